// Stand-in for Minecraft's BundleContentsComponent and its Builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9276(List<class_1799> stacks) {
    public static class class_9277 {
        private final List<class_1799> stacks;

        public class_9277(class_9276 contents) {
            stacks = new ArrayList<>(contents.stacks());
        }

        // Every stand-in item is unstackable, and one unstackable item fills a bundle: the slot's stack moves in
        // while the bundle is empty. Returns how many items were taken.
        public int method_57431(class_1735 slot, class_1657 player) {
            class_1799 stack = slot.method_7677();
            if (!stacks.isEmpty() || stack.method_7960()) {
                return 0;
            }
            stacks.add(stack);
            slot.setStack(class_1799.field_8037);
            return 1;
        }

        public class_9276 method_57435() {
            return new class_9276(List.copyOf(stacks));
        }
    }
}
