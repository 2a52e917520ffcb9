// Stand-in for Minecraft's PlayerScreenHandler with its 9 own slots.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 playerInventory) {
        super(null, 9, playerInventory);
    }
}
