// Stand-in for Minecraft's Player (class_1657): messages received and the items in hand.
package net.minecraft;

import dev.architectury.event.events.common.InteractionEvent;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final List<class_2561> messages = new ArrayList<>();
    private final class_1799[] hands = {new class_1799(null, 0), new class_1799(null, 0)};

    public class_1657(class_1937 level) {
        super(new class_1299<>("player"), level);
    }

    /**
     * actionBar is ignored; Minecraft shows such messages above the hotbar.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
        messages.add(message);
    }

    public void method_43496(class_2561 message) {
        messages.add(message);
    }

    public List<class_2561> getMessages() {
        return messages;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    /** Using the item in hand on an entity fires the interaction event. */
    public void method_7287(class_1297 entity, class_1268 hand) {
        InteractionEvent.INTERACT_ENTITY.invoker().interact(this, entity, hand);
    }
}
