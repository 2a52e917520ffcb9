// Stand-in for Minecraft's CraftingScreenHandler with its 10 own slots.
package net.minecraft;

public class class_1714 extends class_1703 {
    public class_1714(class_1661 playerInventory) {
        super(null, 10, playerInventory);
    }
}
