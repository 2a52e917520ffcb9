// The start: the stand-in loader (-javaagent, see README) starts the game with this mod; then one turn: a URL
// record in the disc player, used (download, then play), and dropped.
import com.vinurl.VinURL;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.garvovo.personalplayer.component.DiscPlayerContentsComponent;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.minecraft.*;

/**
 * The game's pieces are wired by hand: the player becomes the client's player, and the loaded disc
 * player goes into its first inventory slot before the item is used. Output at each step shows the
 * registered packs, the messages the player received, the ids of the sounds playing, and what
 * still plays after the drop.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        FabricLoaderImpl.launch();
        System.out.println("Registered packs: " + ResourceManagerHelper.PACKS);

        class_310 client = class_310.method_1551();
        class_1657 player = new class_1657(new class_1937(true));
        client.field_1724 = player;
        Path song = Files.writeString(Files.createTempFile("song", ".ogg"), "OggS");
        class_2487 nbt = new class_2487();
        nbt.put(VinURL.URL_KEY, song.toUri().toString());
        class_1799 record = new class_1799(VinURL.CUSTOM_RECORD);
        record.method_57379(class_9334.field_49628, new class_9279(nbt));
        class_1799 discPlayer = new class_1799(ModItems.PERSONAL_DISC_PLAYER);
        discPlayer.method_57379(ModDataComponentTypes.DISC_PLAYER_CONTENTS, new DiscPlayerContentsComponent(List.of(record)));
        player.method_31548().field_7547.set(0, discPlayer);

        System.out.println("Use the disc player holding a record of " + song.toUri());
        discPlayer.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
        // Polls every 10 ms, at most 500 times (about five seconds), until some sound plays.
        for (int i = 0; i < 500 && client.method_1483().getPlaying().isEmpty(); i++) {
            Thread.sleep(10);
        }
        System.out.println("Messages: " + player.messages);
        System.out.println("Playing: " + client.method_1483().getPlaying().stream().map(class_1101::method_4775).toList());
        // getPlaying() already hides sounds marked done; the tick also removes them from the list.
        player.method_7328(discPlayer, false);
        client.method_1483().tick();
        System.out.println("Dropped; playing: " + client.method_1483().getPlaying());
    }
}
