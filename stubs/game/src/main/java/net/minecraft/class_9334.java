// Stand-in for Minecraft's DataComponentTypes: the ones the mod reads.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>();
    public static final class_9331<class_9276> field_49650 = new class_9331<>();
    public static final class_9331<class_9793> field_52175 = new class_9331<>();
}
