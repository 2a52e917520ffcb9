// Stand-in for Minecraft's Generic3x3ContainerScreenHandler with its 9 own slots.
package net.minecraft;

public class class_1716 extends class_1703 {
    public class_1716(class_1661 playerInventory) {
        super(null, 9, playerInventory);
    }
}
