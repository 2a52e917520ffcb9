// Stand-in for Minecraft's HopperScreenHandler with its 5 own slots.
package net.minecraft;

public class class_1722 extends class_1703 {
    public class_1722(class_1661 playerInventory) {
        super(null, 5, playerInventory);
    }
}
