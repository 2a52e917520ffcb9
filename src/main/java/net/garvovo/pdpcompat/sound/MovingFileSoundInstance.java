/*
 * Builds a sound tied to one player and one item stack, whose identifier comes from the given file
 * name. The constructor stores the player, stack and playback settings and starts the position at
 * the player's coordinates. Each call to method_16896 either cancels the sound or copies the
 * player's current coordinates into it. play submits the instance through the client's
 * method_1483, and cancel calls method_24876.
 */
package net.garvovo.pdpcompat.sound;

import net.minecraft.class_1101;
import net.minecraft.class_1111;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_5862;

/**
 * This class is used to create a moving sound instance that can be attached to a
 * given player.
 */

public class MovingFileSoundInstance extends class_1101 {
    private final String fileName;
    private final class_1657 playerEntity;
    private final class_1799 stack;
    private final int randomInteger;
    public static MovingFileSoundInstance instance;
    private final class_3414 soundEvent;

    public MovingFileSoundInstance(class_3414 soundEvent, String fileName, class_1111 sound, class_1657 playerEntity,
            class_1799 stack, int randomInteger, boolean repeat, float volume) {
        super(soundEvent, class_3419.field_15247, class_5819.method_43047());
        this.playerEntity = playerEntity;
        this.stack = stack;
        this.field_5444 = sound;
        this.randomInteger = randomInteger;
        this.soundEvent = soundEvent;
        this.fileName = fileName;
        this.field_5446 = repeat;
        this.field_5442 = volume;
        // The position starts at the player's coordinates, so the sound begins at the player
        // before any update runs.
        this.field_5439 = this.playerEntity.method_23317();
        this.field_5450 = this.playerEntity.method_23318();
        this.field_5449 = this.playerEntity.method_23321();
    }

    public class_1111 method_4776() {
        // Uses the identifier from method_4775, and its two middle values come from method_4781
        // and method_4782 through class_5862.method_33908.
        return new class_1111(this.method_4775(),
            class_5862.method_33908(this.method_4781()),
            class_5862.method_33908(this.method_4782()),
            1, class_1111.class_1112.field_5473, true, false, 64);
    }

    public class_2960 method_4775() {
        // For example, the file name "song.ogg" gives the identifier vinurl:customsound/song.ogg.
        return class_2960.method_60655("vinurl", "customsound/" + this.fileName);
    }

    public class_1146 method_4783(class_1144 soundManager) {
        // The soundManager argument is not used, so the same identifier is returned every time.
        return new class_1146(this.method_4775(), null);
    }

    public class_1799 getStack() {
        return this.stack;
    }

    public int getRandomInteger() {
        return this.randomInteger;
    }

    @Override
    public void method_16896() {
        // This cancels only when both checks hold: method_7379 is false for the stack on the
        // player's method_31548, and method_1434 is true on field_1869.
        if (!this.playerEntity.method_31548().method_7379(this.stack) && class_310.method_1551().field_1690.field_1869.method_1434()) {
            this.cancel();
        }

        // Neither check returns early, so the coordinates can still be copied after the first
        // check cancels.
        if (this.playerEntity.method_29504()) {
            this.cancel();
        } else {
            this.field_5439 = this.playerEntity.method_23317();
            this.field_5450 = this.playerEntity.method_23318();
            this.field_5449 = this.playerEntity.method_23321();
        }
    }

    public void cancel() {
        this.method_24876();
    }

    public void play() {
        class_310.method_1551().method_1483().method_4873(this);
    }
}
