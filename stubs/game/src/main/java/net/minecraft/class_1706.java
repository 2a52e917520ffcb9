// Stand-in for Minecraft's AnvilScreenHandler with its 3 own slots.
package net.minecraft;

public class class_1706 extends class_1703 {
    public class_1706(class_1661 playerInventory) {
        super(null, 3, playerInventory);
    }
}
