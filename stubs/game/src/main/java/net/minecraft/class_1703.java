// Stand-in for Minecraft's ScreenHandler: its type, its own slots followed by the player's 36, and the cursor stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private final class_3917<?> field_17493;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int size, class_1661 playerInventory) {
        field_17493 = type;
        List<class_1799> inventory = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
        for (int i = 0; i < size; i++) {
            field_7761.add(new class_1735(inventory, i));
        }
        for (int i = 0; i < playerInventory.field_7547.size(); i++) {
            field_7761.add(new class_1735(playerInventory.field_7547, i));
        }
    }

    public class_3917<?> method_17358() {
        return field_17493;
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    // Puts the stack into the first empty slot of the range.
    public boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        // Unlike Minecraft, this stub never merges into matching stacks or shrinks the given
        // stack; it places it whole.
        for (int i = 0; i < endIndex - startIndex; i++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - i : startIndex + i);
            if (slot.method_7677().method_7960()) {
                slot.setStack(stack);
                return true;
            }
        }
        return false;
    }

    // A click on a slot swaps its stack with the cursor stack.
    public void method_30010(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex >= 0) {
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 stack = slot.method_7677();
            slot.setStack(cursorStack);
            cursorStack = stack;
        }
    }
}
