// Stand-in for the disc-player mod's contents component: the stacks in a disc player.
package net.garvovo.personalplayer.component;

import java.util.List;

import net.minecraft.class_1799;

public record DiscPlayerContentsComponent(List<class_1799> stacks) {
    public boolean isEmpty() {
        return stacks.isEmpty();
    }

    public class_1799 get(int index) {
        return stacks.get(index);
    }
}
