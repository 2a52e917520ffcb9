// Stand-in for the disc-player mod's sound of a plain disc, which follows its player.
package net.garvovo.personalplayer.sound;

import net.minecraft.class_1101;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public class PersonalDiscPlayerSoundInstance extends class_1101 {
    public static PersonalDiscPlayerSoundInstance instance;
    private final class_1657 playerEntity;

    public PersonalDiscPlayerSoundInstance(class_3414 soundEvent, class_1657 playerEntity, class_1799 stack,
            int randomInteger, boolean repeat, float volume) {
        super(soundEvent, class_3419.field_15247, class_5819.method_43047());
        this.playerEntity = playerEntity;
        field_5446 = repeat;
        field_5442 = volume;
        method_16896();
    }

    @Override
    public void method_16896() {
        field_5439 = playerEntity.method_23317();
        field_5450 = playerEntity.method_23318();
        field_5449 = playerEntity.method_23321();
    }

    public void cancel() {
        method_24876();
    }

    public void play() {
        class_310.method_1551().method_1483().method_4873(this);
    }
}
