// Stand-in for Minecraft's AbstractFurnaceScreenHandler with its 3 own slots.
package net.minecraft;

public abstract class class_3858 extends class_1703 {
    protected class_3858(class_1661 playerInventory) {
        super(null, 3, playerInventory);
    }
}
