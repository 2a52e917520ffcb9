// Stand-in for the disc-player mod's item: its own use and inventory tick, and whether a stack holds a disc.
package net.garvovo.personalplayer.item.custom;

import net.garvovo.personalplayer.component.DiscPlayerContentsComponent;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PersonalDiscPlayerItem extends class_1792 {
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return super.method_7836(world, user, hand);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
    }

    public static boolean hasDisc(class_1799 stack) {
        DiscPlayerContentsComponent contents = stack.method_57824(ModDataComponentTypes.DISC_PLAYER_CONTENTS);
        return contents != null && !contents.isEmpty();
    }
}
