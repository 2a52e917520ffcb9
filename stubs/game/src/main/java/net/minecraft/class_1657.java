// Stand-in for Minecraft's PlayerEntity: inventory, main hand, received messages, dropping and death.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_1657 extends class_1297 {
    public final List<class_2561> messages = new CopyOnWriteArrayList<>();
    private final class_1661 inventory = new class_1661();
    private float health = 20.0F;

    public class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    // The selected hotbar slot is always the first one.
    public class_1799 method_6047() {
        return inventory.field_7547.get(0);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public void method_56078(class_3414 sound) {
        method_5783(sound, 1.0F, 1.0F);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        inventory.field_7547.replaceAll(held -> held == stack ? class_1799.field_8037 : held);
        return new class_1542(stack);
    }

    public void setHealth(float health) {
        // Stored without clamping, unlike Minecraft, which keeps health between zero and the
        // maximum.
        this.health = health;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }
}
