// Stand-in for the disc-player mod's items: the disc player, untagged and empty by default.
package net.garvovo.personalplayer.item;

import java.util.List;

import net.garvovo.personalplayer.component.DiscPlayerContentsComponent;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.custom.PersonalDiscPlayerItem;
import net.minecraft.class_1792;

public class ModItems {
    public static final class_1792 PERSONAL_DISC_PLAYER = new PersonalDiscPlayerItem()
            .component(ModDataComponentTypes.RANDOM_INTEGER, 0)
            .component(ModDataComponentTypes.DISC_PLAYER_CONTENTS, new DiscPlayerContentsComponent(List.of()));
}
