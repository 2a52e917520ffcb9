// Stand-in for the disc-player mod's component types.
package net.garvovo.personalplayer.component;

import net.minecraft.class_9331;

public class ModDataComponentTypes {
    public static final class_9331<Integer> RANDOM_INTEGER = new class_9331<>();
    public static final class_9331<DiscPlayerContentsComponent> DISC_PLAYER_CONTENTS = new class_9331<>();
}
