// Stand-in for Minecraft's MinecraftClient: its player, options, sound manager and thread.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public class_1657 field_1724;
    private final class_1144 soundManager = new class_1144();
    private final Thread thread = Thread.currentThread();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
