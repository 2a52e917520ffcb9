// Stand-in for Minecraft's CrafterScreenHandler with its 10 own slots.
package net.minecraft;

public class class_8881 extends class_1703 {
    public class_8881(class_1661 playerInventory) {
        super(null, 10, playerInventory);
    }
}
