/*
 * Client-only hooks on the personal disc player's use and inventoryTick that add playback of
 * VinURL custom records. The first disc in the main-hand player's contents picks the path: a
 * custom record with a URL plays a cached or freshly downloaded .ogg named by the URL's SHA-256
 * hash through MovingFileSoundInstance; a custom record without a URL stops everything and warns;
 * and any other disc plays through PersonalDiscPlayerSoundInstance. Both sound classes keep one
 * shared static instance, and each start here first cancels the other kind. Each start draws a
 * random token, sends it in a RandomIntegerPayload and hands it to the instance. Stacks are later
 * matched to the playing sound by comparing their RANDOM_INTEGER with that token.
 */
package net.garvovo.pdpcompat.mixin;

import com.vinurl.VinURL;
import com.vinurl.client.AudioHandlerClient;
import com.vinurl.client.VinURLClient;

import net.garvovo.pdpcompat.sound.MovingFileSoundInstance;
import net.garvovo.personalplayer.component.DiscPlayerContentsComponent;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.custom.PersonalDiscPlayerItem;
import net.garvovo.personalplayer.network.RandomIntegerPayload;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.MusicDiscUtil;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1111;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5819;
import net.minecraft.class_5862;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.apache.commons.codec.digest.DigestUtils;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(PersonalDiscPlayerItem.class)
public class PersonalDiscPlayerItemMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void vinurlUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Contents come from the main-hand stack. Null or empty contents skip the hook entirely,
        // leaving the original use to run.
        DiscPlayerContentsComponent discPlayerContents = user.method_6047().method_57824(ModDataComponentTypes.DISC_PLAYER_CONTENTS);
        if (discPlayerContents != null && !discPlayerContents.isEmpty()) {
            class_1799 disc = discPlayerContents.get(0);
            // A first disc without the field_52175 component starts no sound, yet the return value
            // set further down still cancels the original use.
            if (disc != null && (disc.method_57824(class_9334.field_52175) != null)) {
                // All sound handling is gated on method_8608 of the user's world. When it is
                // false, only the return values below are set.
                if (user.method_37908().method_8608()) {
                    if (disc.method_31574(VinURL.CUSTOM_RECORD) && disc.method_57824(class_9334.field_49628) != null) {
                        class_9279 nbt = disc.method_57824(class_9334.field_49628);
                        if (nbt != null) {
                            String url = nbt.method_57461().get(VinURL.URL_KEY);
                            // The file name is the 64-character hex SHA-256 of the URL, so the
                            // same URL always maps to the same cached file: <hash>.ogg on disk and
                            // vinurl:customsound/<hash> as the sound id.
                            String fileName = DigestUtils.sha256Hex(url);
                            if (!url.isEmpty()) {
                                // Playback starts at once when downloading is switched off or the
                                // .ogg already exists. Otherwise the download branch below runs
                                // first.
                                if (!VinURLClient.CONFIG.DownloadEnabled() || AudioHandlerClient.fileNameToFile(fileName + ".ogg").exists()) {
                                    // The same fresh token goes into the payload and into the new
                                    // instance, so later checks on a stack's RANDOM_INTEGER can
                                    // find this sound.
                                    int randomInteger = class_5819.method_43047().method_43054();
                                    new RandomIntegerPayload(98, randomInteger).sendPacket();
                                    // A running disc sound from the other class is stopped first,
                                    // so the two kinds do not overlap.
                                    if (PersonalDiscPlayerSoundInstance.instance != null) {
                                        PersonalDiscPlayerSoundInstance.instance.cancel();
                                        PersonalDiscPlayerSoundInstance.instance = null;
                                    }
                                    // Use toggles playback: with no file sound it starts one, and
                                    // with one running it stops it and clears the main-hand
                                    // stack's RANDOM_INTEGER to 0.
                                    if (MovingFileSoundInstance.instance == null) {
                                        MovingFileSoundInstance.instance = new MovingFileSoundInstance(MusicDiscUtil.getSoundEvent(disc), fileName,
                                                new class_1111(class_2960.method_60655("vinurl", "customsound/" + fileName), class_5862.method_33908(1), class_5862.method_33908(1), 1, class_1111.class_1112.field_5473, true, false, 64),
                                                user, user.method_6047(), randomInteger, true, 1.0F
                                        );
                                        MovingFileSoundInstance.instance.play();
                                    } else {
                                        MovingFileSoundInstance.instance.cancel();
                                        MovingFileSoundInstance.instance = null;
                                        user.method_6047().method_57379(ModDataComponentTypes.RANDOM_INTEGER, 0);
                                    }
                                } else {
                                    user.method_7353(class_2561.method_43470("Downloading music, please wait a moment..."), false);
                                    // downloadAudio completes later, so the callback re-checks the
                                    // shared instances at that time instead of relying on the
                                    // state seen when use was called.
                                    AudioHandlerClient.downloadAudio(url, fileName).thenAccept(result -> {
                                        if (result) {
                                            user.method_7353(class_2561.method_43470("Download complete!"), false);
                                            int randomInteger = class_5819.method_43047().method_43054();
                                            new RandomIntegerPayload(98, randomInteger).sendPacket();
                                            if (PersonalDiscPlayerSoundInstance.instance != null) {
                                                PersonalDiscPlayerSoundInstance.instance.cancel();
                                                PersonalDiscPlayerSoundInstance.instance = null;
                                            }
                                            if (MovingFileSoundInstance.instance == null) {
                                                MovingFileSoundInstance.instance = new MovingFileSoundInstance(MusicDiscUtil.getSoundEvent(disc), fileName,
                                                        new class_1111(class_2960.method_60655("vinurl", "customsound/" + fileName), class_5862.method_33908(1), class_5862.method_33908(1), 1, class_1111.class_1112.field_5473, true, false, 64),
                                                        user, user.method_6047(), randomInteger, true, 1.0F
                                                );
                                                MovingFileSoundInstance.instance.play();
                                            } else {
                                                // Unlike the immediate path, a file sound that
                                                // appeared meanwhile is replaced by the new one
                                                // instead of being toggled off.
                                                MovingFileSoundInstance.instance.cancel();
                                                MovingFileSoundInstance.instance = new MovingFileSoundInstance(MusicDiscUtil.getSoundEvent(disc), fileName,
                                                        new class_1111(class_2960.method_60655("vinurl", "customsound/" + fileName), class_5862.method_33908(1), class_5862.method_33908(1), 1, class_1111.class_1112.field_5473, true, false, 64),
                                                        user, user.method_6047(), randomInteger, true, 1.0F
                                                );
                                                MovingFileSoundInstance.instance.play();
                                            }
                                        } else {
                                            // On failure the user gets a message and the
                                            // field_14962 sound, and no instance is touched.
                                            user.method_7353(class_2561.method_43470("Failed to download music!"), false);
                                            user.method_56078(class_3417.field_14962);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // A custom record lacking the field_49628 component cannot be played, so any
                    // running sound of either kind is stopped and the stack's token is reset to 0.
                    if (disc.method_31574(VinURL.CUSTOM_RECORD) && disc.method_57824(class_9334.field_49628) == null) {
                        user.method_7353(class_2561.method_43470("No URL on disc!"), false);
                        user.method_56078(class_3417.field_14962);
                        if (MovingFileSoundInstance.instance != null) {
                            MovingFileSoundInstance.instance.cancel();
                            MovingFileSoundInstance.instance = null;
                            user.method_6047().method_57379(ModDataComponentTypes.RANDOM_INTEGER, 0);
                        }
                        if (PersonalDiscPlayerSoundInstance.instance != null) {
                            PersonalDiscPlayerSoundInstance.instance.cancel();
                            PersonalDiscPlayerSoundInstance.instance = null;
                            user.method_6047().method_57379(ModDataComponentTypes.RANDOM_INTEGER, 0);
                        }
                    }
                    // Any other disc uses the personal player's own sound, after a running file
                    // sound is stopped.
                    if (!disc.method_31574(VinURL.CUSTOM_RECORD)) {
                        if (MovingFileSoundInstance.instance != null) {
                            MovingFileSoundInstance.instance.cancel();
                            MovingFileSoundInstance.instance = null;
                        }

                        // A token is drawn on every use but only sent and stored when a sound
                        // starts. Stopping clears the stack's value to 0 instead.
                        int randomInteger = class_5819.method_43047().method_43054();

                        if (PersonalDiscPlayerSoundInstance.instance == null) {
                            new RandomIntegerPayload(98, randomInteger).sendPacket();
                            PersonalDiscPlayerSoundInstance.instance = new PersonalDiscPlayerSoundInstance(MusicDiscUtil.getSoundEvent(disc),
                                    user, user.method_6047(), randomInteger, true, 1.0F
                            );
                            PersonalDiscPlayerSoundInstance.instance.play();
                        } else {
                            PersonalDiscPlayerSoundInstance.instance.cancel();
                            PersonalDiscPlayerSoundInstance.instance = null;
                            user.method_6047().method_57379(ModDataComponentTypes.RANDOM_INTEGER, 0);
                        }
                    }
                }
                cir.setReturnValue(class_1269.field_5812);
            }
            // Whenever the main-hand contents are non-empty, the original use is cancelled, even
            // when no disc branch ran.
            cir.setReturnValue(class_1269.field_52422);
        }
    }

    /**
     * Runs for each personal disc player stack during inventory ticks. On the client, a stack that
     * no longer holds a disc but whose token still matches the file sound stops that sound and
     * clears its token. For example, a discless stack holding 4711 stops an instance holding 4711.
     */
    @Inject(method = "inventoryTick", at = @At("HEAD"), cancellable = true)
    private void vinurlInventoryTick(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected, CallbackInfo ci) {
        if (world.method_8608()) {
            if (MovingFileSoundInstance.instance != null && (!PersonalDiscPlayerItem.hasDisc(stack))) {
                if (MovingFileSoundInstance.instance.getRandomInteger() == stack.method_57824(ModDataComponentTypes.RANDOM_INTEGER)) {
                    MovingFileSoundInstance.instance.cancel();
                    MovingFileSoundInstance.instance = null;
                    stack.method_57379(ModDataComponentTypes.RANDOM_INTEGER, 0);
                }
            }
        }
    }
}
