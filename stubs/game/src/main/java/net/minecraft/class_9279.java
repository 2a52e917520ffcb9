// Stand-in for Minecraft's NbtComponent (custom data).
package net.minecraft;

public record class_9279(class_2487 nbt) {
    public class_2487 method_57461() {
        class_2487 copy = new class_2487();
        copy.putAll(nbt);
        return copy;
    }
}
