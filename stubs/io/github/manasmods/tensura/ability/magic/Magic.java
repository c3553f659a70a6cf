// Stand-in for Tensura's Magic: an ability of a magic type, with no acquiring cost.
package io.github.manasmods.tensura.ability.magic;

import io.github.manasmods.tensura.ability.TensuraSkill;

import java.util.Locale;

import net.minecraft.class_2561;

public class Magic extends TensuraSkill {
    private final MagicType type;

    public Magic(MagicType type) {
        this.type = type;
    }

    public MagicType getType() {
        return type;
    }

    public enum MagicType {
        ASPECTUAL, SPIRITUAL, SUMMONING, MISC;

        public class_2561 getName() {
            return class_2561.method_43471("tensura.magic.type." + name().toLowerCase(Locale.ROOT));
        }
    }
}
