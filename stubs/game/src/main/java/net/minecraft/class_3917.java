// Stand-in for Minecraft's ScreenHandlerType: the two chest types.
package net.minecraft;

public class class_3917<T> {
    public static final class_3917<?> field_17326 = new class_3917<>();
    public static final class_3917<?> field_17327 = new class_3917<>();
}
