// Stand-in for Tensura's tamable entity: an ownable living entity with a target, ticked by the world.
package io.github.manasmods.tensura.entity.template;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_6025;

public class TensuraTamableEntity extends class_1309 implements class_6025 {
    private class_1309 target;

    public TensuraTamableEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }
}
