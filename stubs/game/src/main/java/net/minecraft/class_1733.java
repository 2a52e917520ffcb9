// Stand-in for Minecraft's ShulkerBoxScreenHandler with its 27 own slots.
package net.minecraft;

public class class_1733 extends class_1703 {
    public class_1733(class_1661 playerInventory) {
        super(null, 27, playerInventory);
    }
}
