// Stand-in for the disc-player mod's packet: delivered at once, it tags the sending player's main-hand stack.
package net.garvovo.personalplayer.network;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.minecraft.class_310;

public record RandomIntegerPayload(int id, int randomInteger) {
    public void sendPacket() {
        class_310.method_1551().field_1724.method_6047().method_57379(ModDataComponentTypes.RANDOM_INTEGER, randomInteger);
    }
}
