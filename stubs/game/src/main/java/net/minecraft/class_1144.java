// Stand-in for Minecraft's SoundManager: keeps the playing instances, ticks them and drops those done.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_1144 {
    private final List<class_1101> playing = new CopyOnWriteArrayList<>();

    public void method_4873(class_1101 sound) {
        playing.add(sound);
    }

    public void tick() {
        playing.forEach(class_1101::method_16896);
        playing.removeIf(class_1101::isDone);
    }

    public List<class_1101> getPlaying() {
        return playing.stream().filter(sound -> !sound.isDone()).toList();
    }
}
