// Stand-in for Minecraft's Slot: one index of an inventory.
package net.minecraft;

import java.util.List;

public class class_1735 {
    private final List<class_1799> inventory;
    private final int index;

    public class_1735(List<class_1799> inventory, int index) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 method_7677() {
        return inventory.get(index);
    }

    /**
     * Unlike Minecraft's Slot, marks no inventory dirty.
     */
    public void setStack(class_1799 stack) {
        inventory.set(index, stack);
    }
}
