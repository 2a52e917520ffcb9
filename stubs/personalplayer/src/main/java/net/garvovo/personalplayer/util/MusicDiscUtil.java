// Stand-in for the disc-player mod's helper: the song of a disc's jukebox component.
package net.garvovo.personalplayer.util;

import net.minecraft.class_1799;
import net.minecraft.class_3414;
import net.minecraft.class_9334;

public class MusicDiscUtil {
    public static class_3414 getSoundEvent(class_1799 disc) {
        return disc.method_57824(class_9334.field_52175).song();
    }
}
