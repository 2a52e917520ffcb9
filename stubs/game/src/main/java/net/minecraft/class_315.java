// Stand-in for Minecraft's GameOptions: the drop key.
package net.minecraft;

public class class_315 {
    public final class_304 field_1869 = new class_304();
}
