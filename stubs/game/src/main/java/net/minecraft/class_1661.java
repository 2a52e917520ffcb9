// Stand-in for Minecraft's PlayerInventory: the 36 main slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    /**
     * Main slots only; Minecraft also searches armor and offhand.
     */
    public boolean method_7379(class_1799 stack) {
        return field_7547.stream().anyMatch(held -> !held.method_7960() && class_1799.areItemsAndComponentsEqual(held, stack));
    }
}
