// Stand-in for Minecraft's World: whether it is the client's, and its random.
package net.minecraft;

public class class_1937 {
    private final boolean client;
    private final class_5819 random = class_5819.method_43047();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_5819 method_8409() {
        return random;
    }
}
