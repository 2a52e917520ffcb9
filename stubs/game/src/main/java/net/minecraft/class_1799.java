// Stand-in for Minecraft's ItemStack: an item and its components, which start as the item's defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) {
        this.item = item;
        components = item == null ? new HashMap<>() : new HashMap<>(item.components);
    }

    /**
     * Gives null for the empty stack; Minecraft's gives air.
     */
    public class_1792 method_7909() {
        return item;
    }

    /**
     * No count here: only a null item is empty.
     */
    public boolean method_7960() {
        return item == null;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    public static boolean areItemsAndComponentsEqual(class_1799 left, class_1799 right) {
        return left.item == right.item && left.components.equals(right.components);
    }
}
