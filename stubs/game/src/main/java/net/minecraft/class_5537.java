// Stand-in for Minecraft's BundleItem: the click and content-change hooks.
package net.minecraft;

public class class_5537 extends class_1792 {
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    protected void method_64502(class_1657 player) {
    }
}
