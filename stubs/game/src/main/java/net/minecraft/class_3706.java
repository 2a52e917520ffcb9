// Stand-in for Minecraft's SmokerScreenHandler.
package net.minecraft;

public class class_3706 extends class_3858 {
    public class_3706(class_1661 playerInventory) {
        super(playerInventory);
    }
}
