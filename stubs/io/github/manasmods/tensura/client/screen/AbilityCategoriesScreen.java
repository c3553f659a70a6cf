// Stand-in for Tensura's own ability menu: only its ability types.
package io.github.manasmods.tensura.client.screen;

public class AbilityCategoriesScreen {
    public enum AbilityType { SKILL, MAGIC }
}
