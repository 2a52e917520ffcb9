// Stand-in for Minecraft's SoundEvents: the ones the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_34376 = of("item.bundle.insert");
    public static final class_3414 field_52372 = of("item.bundle.insert_fail");
    public static final class_3414 field_14962 = of("field_14962");

    private static class_3414 of(String id) {
        return new class_3414(class_2960.method_60655("minecraft", id));
    }
}
