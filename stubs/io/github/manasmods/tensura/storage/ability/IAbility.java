// Stand-in for Tensura's ability storage: nine presets of three slots, one of them active.
package io.github.manasmods.tensura.storage.ability;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;

import java.util.Arrays;
import java.util.List;

public class IAbility extends Storage {
    private final AbilitySlot[][] presets = new AbilitySlot[9][3];
    private int activePreset;

    public IAbility(StorageHolder holder) {
        super(holder);
        for (AbilitySlot[] preset : presets) {
            Arrays.fill(preset, new AbilitySlot(null, 0));
        }
    }

    public int getActivePreset() {
        return activePreset;
    }

    public void setActivePreset(int preset) {
        activePreset = preset;
    }

    public List<AbilitySlot> getAbilitySlots() {
        return List.of(presets[activePreset]);
    }

    public AbilitySlot getAbilitySlot(int slot) {
        return getAbilitySlot(activePreset, slot);
    }

    public AbilitySlot getAbilitySlot(int preset, int slot) {
        return presets[preset][slot];
    }

    public void setAbilitySlot(int preset, int slot, ManasSkill skill, int mode) {
        presets[preset][slot] = new AbilitySlot(skill, mode);
    }
}
