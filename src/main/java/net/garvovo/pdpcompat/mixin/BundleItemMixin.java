/*
 * Takes over onStackClicked of the class it mixes into when clickType equals field_27013 and the
 * clicked slot holds a personal disc player. The player is inserted through a contents builder, an
 * insert or fail sound plays, the rebuilt contents are written back and the original method is
 * cancelled. When the insertion succeeds on the client and the moved stack's RANDOM_INTEGER
 * matches the running MovingFileSoundInstance, that file sound is stopped. This way, a disc player
 * that has been stored keeps no sound going.
 */
package net.garvovo.pdpcompat.mixin;

import net.garvovo.pdpcompat.sound.MovingFileSoundInstance;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_5536;
import net.minecraft.class_5537;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5537.class)
public abstract class BundleItemMixin {
    @Shadow protected abstract void method_64502(class_1657 player);

    @Inject(method = "onStackClicked", at = @At("HEAD"), cancellable = true)
    private void updatedOnStackClicked(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        if (clickType == class_5536.field_27013 && slot.method_7677().method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
            class_9276 bundleContentsComponent = stack.method_57824(class_9334.field_49650);
            // Without a contents component nothing is inserted, but returning false still cancels
            // the original method.
            if (bundleContentsComponent == null) {
                cir.setReturnValue(false);
            } else {
                class_9276.class_9277 builder = new class_9276.class_9277(bundleContentsComponent);
                // The token is read from the slot stack before the builder call. It identifies
                // which disc player stack owns the shared file sound.
                int randomInteger = slot.method_7677().method_57824(ModDataComponentTypes.RANDOM_INTEGER);
                if (builder.method_57431(slot, player) > 0) {
                    this.playInsertSound(player);
                    if (player.method_37908().method_8608() && MovingFileSoundInstance.instance != null) {
                        // Only the sound started from this exact stack is stopped. For example,
                        // token 4711 on the slot stack against an instance holding 9 leaves that
                        // other sound playing.
                        if (randomInteger == MovingFileSoundInstance.instance.getRandomInteger()) {
                            MovingFileSoundInstance.instance.cancel();
                            MovingFileSoundInstance.instance = null;
                        }
                    }
                } else {
                    this.playInsertFailSound(player);
                }

                // The built contents are stored back on the clicked stack whether or not the
                // insertion succeeded, and then the original method is cancelled with true.
                stack.method_57379(class_9334.field_49650, builder.method_57435());
                this.method_64502(player);
                cir.setReturnValue(true);
            }
        }
    }

    @Unique
    private static void playInsertSound(class_1297 entity) {
        // Pitch is 0.8 plus 0.4 times the random float, so a draw of 0.5 gives 1.0.
        entity.method_5783(class_3417.field_34376, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
    }

    @Unique
    private static void playInsertFailSound(class_1297 entity) {
        entity.method_5783(class_3417.field_52372, 1.0F, 1.0F);
    }
}
