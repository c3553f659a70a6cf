// Stand-in for Tensura's ability packet: only its actions.
package io.github.manasmods.tensura.network.c2s;

public class RequestAbilityModeChangePacket {
    public enum Action { CHANGE_MODE, CHANGE_PRESET, CHANGE_ABILITY, TOGGLE_ABILITY }
}
