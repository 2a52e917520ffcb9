/*
 * use() loads one disc into the disc player and calls the item's use with the main hand; results
 * are read from the client's playing sounds, the player's recorded messages and sounds, and the
 * stack's RANDOM_INTEGER component. Both sound classes keep their current sound in a static
 * instance field that outlives a test, so joinGame clears both first. Waits go through await,
 * which gives up silently after about five seconds.
 */
package net.garvovo.pdpcompat;

import static org.junit.jupiter.api.Assertions.*;

import com.vinurl.VinURL;
import com.vinurl.client.AudioHandlerClient;
import com.vinurl.client.VinURLClient;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.garvovo.pdpcompat.sound.MovingFileSoundInstance;
import net.garvovo.personalplayer.component.DiscPlayerContentsComponent;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.minecraft.*;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs through the woven mod in the stand-in game, started once; each test gets a new client whose player holds
 * an empty disc player.
 */
class PersonalDiscPlayerCompatTest {
    /**
     * Never downloaded: playCached creates the file this URL's SHA-256 hex names, so using its
     * record finds the file already cached.
     */
    static final String URL = "file:///cached.ogg";
    static final class_2960 CAT = class_2960.method_60655("minecraft", "music_disc.cat");
    final class_1799 noUrl = new class_1799(VinURL.CUSTOM_RECORD);
    final class_5537 bundleItem = new class_5537();
    class_310 client;
    class_1657 player;
    class_1799 discPlayer;

    /** Run in a game of its own by the compat pack test. */
    public static void main(String[] args) throws ReflectiveOperationException {
        FabricLoaderImpl.launch();
        // print, not println, because the parent test compares this output exactly.
        System.out.print(ResourceManagerHelper.PACKS);
    }

    @BeforeEach
    void joinGame() throws ReflectiveOperationException {
        // Launches only while no client instance exists, so the main entrypoints run once per JVM;
        // later tests just replace the client.
        if (class_310.method_1551() == null) {
            FabricLoaderImpl.launch();
        }
        client = new class_310();
        player = new class_1657(new class_1937(true));
        client.field_1724 = player;
        // Both fields are static and would otherwise still hold the previous test's sound.
        MovingFileSoundInstance.instance = null;
        PersonalDiscPlayerSoundInstance.instance = null;
        discPlayer = new class_1799(ModItems.PERSONAL_DISC_PLAYER);
        player.method_31548().field_7547.set(0, discPlayer);
    }

    @Test
    void registersThePackOfEachLoadedModOnly() throws Exception {
        // This game has vinurl and not dwdsb; the other has dwdsb and not vinurl.
        assertEquals("{pdpcompat:vinurl=DEFAULT_ENABLED}", ResourceManagerHelper.PACKS.toString());
        // The child classpath drops every entry naming vinurl and adds the dwdsb stub, then runs
        // this class's main under the same agent, taken from the agent system property; its stderr
        // is discarded, and its stdout must equal the one-pack map.
        String classpath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> !entry.contains("vinurl")).collect(Collectors.joining(File.pathSeparator));
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("agent"), "-cp", classpath + File.pathSeparator + "../stubs/dwdsb",
                getClass().getName()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals("{pdpcompat:dwdsb=DEFAULT_ENABLED}", new String(game.getInputStream().readAllBytes()));
    }

    @Test
    void cachedRecordPlaysTaggedAndASecondUseStopsIt() throws Exception {
        MovingFileSoundInstance sound = playCached();
        assertEquals("vinurl:customsound/" + DigestUtils.sha256Hex(URL), sound.method_4775().toString());
        assertEquals(List.of(sound), playing());
        // The stack's RANDOM_INTEGER value equals the sound's random integer; using the same
        // record again stops the sound and writes 0 there.
        assertEquals(sound.getRandomInteger(), tag());

        use(record(URL));
        assertTrue(sound.isDone());
        assertEquals(0, tag());
    }

    @Test
    void withDownloadsOffARecordPlaysWithoutItsFile() {
        // Downloads are switched back on before any assertion, so a failure here cannot leave them
        // off for later tests.
        VinURLClient.CONFIG.DownloadEnabled(false);
        use(record("file:///never-downloaded.ogg"));
        VinURLClient.CONFIG.DownloadEnabled(true);
        // No file exists for this URL, yet a file sound plays and no message is sent.
        assertEquals(List.of(MovingFileSoundInstance.instance), playing());
        assertEquals(List.of(), player.messages);
    }

    @Test
    void downloadedRecordPlaysInPlaceOfEitherSound(@TempDir Path dir) throws Exception {
        use(disc());
        PersonalDiscPlayerSoundInstance plain = PersonalDiscPlayerSoundInstance.instance;
        String url = Files.writeString(dir.resolve("a.ogg"), "OggS").toUri().toString();
        use(record(url));
        await(() -> plain.isDone() && playing().size() == 1);
        assertEquals("[Downloading music, please wait a moment..., Download complete!]", player.messages.toString());
        // The downloaded copy lands where fileNameToFile puts the URL's SHA-256 hex plus .ogg,
        // with the source's content.
        assertEquals("OggS", Files.readString(AudioHandlerClient.fileNameToFile(DigestUtils.sha256Hex(url) + ".ogg").toPath()));

        MovingFileSoundInstance first = MovingFileSoundInstance.instance;
        // A second downloaded record replaces the first file sound rather than adding to it.
        use(record(Files.writeString(dir.resolve("b.ogg"), "OggS").toUri().toString()));
        await(() -> first.isDone() && playing().size() == 1);
        assertEquals(List.of(MovingFileSoundInstance.instance), playing());

        // The plain disc starts again at the first use.
        use(disc());
        assertEquals(List.of(PersonalDiscPlayerSoundInstance.instance), playing());
    }

    @Test
    void failedDownloadSaysSoAndPlaysNothing(@TempDir Path dir) throws Exception {
        use(record(dir.resolve("missing.ogg").toUri().toString()));
        await(() -> player.messages.size() == 2);
        assertEquals("Failed to download music!", player.messages.get(1).toString());
        // The failure plays field_14962 once through the player, and no sound instance is started.
        assertEquals(List.of(class_3417.field_14962), player.sounds);
        assertEquals(List.of(), playing());
    }

    @Test
    void recordWithoutUrlStopsEitherSound() throws Exception {
        MovingFileSoundInstance file = playCached();
        // A no-URL use stops the file sound; after a plain disc starts, a second no-URL use stops
        // that too, each time with one message and one sound.
        use(noUrl);
        use(disc());
        PersonalDiscPlayerSoundInstance plain = PersonalDiscPlayerSoundInstance.instance;
        use(noUrl);
        assertTrue(file.isDone() && plain.isDone());
        assertEquals(0, tag());
        assertEquals("[No URL on disc!, No URL on disc!]", player.messages.toString());
        assertEquals(List.of(class_3417.field_14962, class_3417.field_14962), player.sounds);
    }

    @Test
    void plainDiscStopsTheFileSoundAndToggles() throws Exception {
        MovingFileSoundInstance file = playCached();
        use(disc());
        PersonalDiscPlayerSoundInstance plain = PersonalDiscPlayerSoundInstance.instance;
        assertTrue(file.isDone());
        assertEquals(CAT, plain.method_4775());
        assertEquals(List.of(plain), playing());
        // The plain disc also sets a non-zero tag; a second use of the same disc toggles it off
        // and writes 0.
        assertNotEquals(0, tag());

        use(disc());
        assertTrue(plain.isDone());
        assertEquals(0, tag());
    }

    @Test
    void takingTheDiscOutStopsTheFileSoundOnTheNextTick() throws Exception {
        MovingFileSoundInstance sound = playCached();
        inventoryTick();
        assertFalse(sound.isDone());
        // The first tick with the disc inside keeps the sound; emptying the contents makes the
        // next inventory tick stop it.
        discPlayer.method_57379(ModDataComponentTypes.DISC_PLAYER_CONTENTS, new DiscPlayerContentsComponent(List.of()));
        inventoryTick();
        assertTrue(sound.isDone());
        assertEquals(0, tag());
    }

    @Test
    void soundFollowsThePlayerUntilDeath() throws Exception {
        MovingFileSoundInstance sound = playCached();
        player.setPosition(1, 2, 3);
        tick();
        assertEquals(List.of(1.0, 2.0, 3.0), List.of(sound.getX(), sound.getY(), sound.getZ()));
        player.setHealth(0);
        tick();
        assertTrue(sound.isDone());
    }

    @Test
    void soundStopsOnceTheStackLeftTheInventoryWithTheDropKeyPressed() throws Exception {
        MovingFileSoundInstance sound = playCached();
        // The sound stops only on a tick that sees the drop key pressed and the stack gone from
        // the inventory: emptying the slot alone, or a tick with the key up, keeps it.
        client.field_1690.field_1869.setPressed(true);
        tick();
        player.method_31548().field_7547.set(0, class_1799.field_8037);
        assertFalse(sound.isDone());
        client.field_1690.field_1869.setPressed(false);
        tick();
        assertFalse(sound.isDone());
        client.field_1690.field_1869.setPressed(true);
        tick();
        assertTrue(sound.isDone());
    }

    @Test
    void playingPlayerClickedIntoABundleGoesInAndStopsUnlessItIsFull() throws Exception {
        MovingFileSoundInstance sound = playCached();
        // A bundle without a contents component refuses the click; one already holding a record
        // returns true yet leaves the sound playing.
        assertFalse(clickInto(bundle(null)));
        assertTrue(clickInto(bundle(new class_9276(List.of(new class_1799(VinURL.CUSTOM_RECORD))))));
        assertFalse(sound.isDone());

        // An empty bundle takes the disc player: it becomes the bundle's only stack, the main hand
        // empties, two sounds play in that order and the sound stops.
        class_1799 bundle = bundle(new class_9276(List.of()));
        assertTrue(clickInto(bundle));
        assertEquals(List.of(discPlayer), bundle.method_57824(class_9334.field_49650).stacks());
        assertTrue(player.method_6047().method_7960());
        assertEquals(List.of(class_3417.field_52372, class_3417.field_34376), player.sounds);
        assertTrue(sound.isDone());
    }

    @Test
    void droppingStopsOnlyThePlayingPlayersSound() throws Exception {
        MovingFileSoundInstance sound = playCached();
        // Dropping another disc player, through either overload, keeps the sound; dropping the one
        // that plays stops it.
        class_1799 other = new class_1799(ModItems.PERSONAL_DISC_PLAYER);
        player.method_7328(other, false);
        player.method_7329(other, true, false);
        assertFalse(sound.isDone());
        player.method_7328(discPlayer, false);
        assertTrue(sound.isDone());

        player.method_31548().field_7547.set(0, discPlayer);
        sound = playCached();
        player.method_7329(discPlayer, true, false);
        assertTrue(sound.isDone());
    }

    @Test
    void shiftClickStopsInAContainerButNotInTheInventoryScreen() throws Exception {
        MovingFileSoundInstance sound = playCached();
        // The same call keeps the sound on the handler built from the player's inventory and on a
        // chest called from a separate thread; only the chest call on this thread stops it.
        new class_1723(player.method_31548()).method_7616(discPlayer, 0, 9, false);
        Thread server = new Thread(() -> chest().method_7616(discPlayer, 0, 27, false));
        server.start();
        server.join();
        assertFalse(sound.isDone());
        chest().method_7616(discPlayer, 0, 27, false);
        assertTrue(sound.isDone());
    }

    @Test
    void clickStopsInTheContainersOwnSlotsOnly() throws Exception {
        MovingFileSoundInstance sound = playCached();
        // A click on slot 26 by a player in a different world keeps the sound; for this player,
        // slots -999 and 27 keep it too, and only the chest's own slot 26 stops it.
        class_1703 chest = chest();
        chest.method_34254(discPlayer);
        chest.method_30010(26, 0, class_1713.field_7790, new class_1657(new class_1937(false)));
        for (int slot : new int[] {-999, 27, 26}) {
            assertFalse(sound.isDone());
            chest.method_34254(discPlayer);
            chest.method_30010(slot, 0, class_1713.field_7790, player);
        }
        assertTrue(sound.isDone());
    }

    @Test
    void customRecordShowsNoUrlWithoutData() {
        // A record carrying a URL adds no tooltip line; one without custom data adds No URL.
        List<class_2561> tooltip = new ArrayList<>();
        VinURL.CUSTOM_RECORD.method_7851(record(URL), null, tooltip, null);
        assertEquals(List.of(), tooltip);
        VinURL.CUSTOM_RECORD.method_7851(noUrl, null, tooltip, null);
        assertEquals("[No URL]", tooltip.toString());
    }

    /**
     * Replaces the contents with just this disc each time, then uses the disc player in the
     * player's world with the main hand.
     */
    void use(class_1799 disc) {
        discPlayer.method_57379(ModDataComponentTypes.DISC_PLAYER_CONTENTS, new DiscPlayerContentsComponent(List.of(disc)));
        discPlayer.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
    }

    static class_1799 record(String url) {
        class_2487 nbt = new class_2487();
        nbt.put(VinURL.URL_KEY, url);
        class_1799 record = new class_1799(VinURL.CUSTOM_RECORD);
        record.method_57379(class_9334.field_49628, new class_9279(nbt));
        return record;
    }

    /**
     * An ad-hoc item whose field_52175 component names the CAT sound, used as a disc without a
     * URL.
     */
    static class_1799 disc() {
        return new class_1799(new class_1792().component(class_9334.field_52175, new class_9793(new class_3414(CAT))));
    }

    /** Uses a URL record whose file is cached. */
    MovingFileSoundInstance playCached() throws Exception {
        // An empty file at the cached path is enough for the use to play without downloading;
        // mkdirs covers a fresh cache directory.
        File file = AudioHandlerClient.fileNameToFile(DigestUtils.sha256Hex(URL) + ".ogg");
        file.getParentFile().mkdirs();
        file.createNewFile();
        use(record(URL));
        return MovingFileSoundInstance.instance;
    }

    int tag() {
        return discPlayer.method_57824(ModDataComponentTypes.RANDOM_INTEGER);
    }

    List<class_1101> playing() {
        return client.method_1483().getPlaying();
    }

    void tick() {
        client.method_1483().tick();
    }

    void inventoryTick() {
        discPlayer.method_7909().method_7888(discPlayer, player.method_37908(), player, 0, true);
    }

    class_1799 bundle(class_9276 contents) {
        class_1799 bundle = new class_1799(bundleItem);
        bundle.method_57379(class_9334.field_49650, contents);
        return bundle;
    }

    boolean clickInto(class_1799 bundle) {
        // Clicks the bundle onto slot 0 of the main inventory, wrapped in a new slot; returns
        // whether the click was handled.
        return bundleItem.method_31565(bundle, new class_1735(player.method_31548().field_7547, 0), class_5536.field_27013, player);
    }

    class_1703 chest() {
        return new class_1703(class_3917.field_17326, 27, player.method_31548()) {
        };
    }

    /**
     * Polls every 10 ms up to 500 times, about five seconds, and returns without failing on
     * timeout, so the assertion that follows reports a missed condition.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }
}
