/*
 * Hooks the head of both dropItem overloads of the class it mixes into. Dropping a personal disc
 * player on the client then stops the shared MovingFileSoundInstance when the dropped stack's
 * RANDOM_INTEGER matches the instance's token. The two handlers run the same check, and neither
 * cancels the drop nor clears the stack's token.
 */
package net.garvovo.pdpcompat.mixin;

import net.garvovo.pdpcompat.sound.MovingFileSoundInstance;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {
    @Inject(method = "dropItem(Lnet/minecraft/item/ItemStack;Z)Lnet/minecraft/entity/ItemEntity;", at = @At(value = "HEAD"))
    public void dropItem(class_1799 stack, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        if (stack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
            // For example, dropping a stack holding token 12 while the instance holds 12 stops the
            // sound. A stack holding 0 after an earlier stop leaves any other sound playing.
            int randomInteger = stack.method_57824(ModDataComponentTypes.RANDOM_INTEGER);
            // The self-cast reaches the player's world. Off the client, or with no file sound
            // running, nothing happens.
            if (((class_1657)(Object)this).method_37908().method_8608() && MovingFileSoundInstance.instance != null) {
                if (randomInteger == MovingFileSoundInstance.instance.getRandomInteger()) {
                    MovingFileSoundInstance.instance.cancel();
                    MovingFileSoundInstance.instance = null;
                }
            }
        }
    }

    /**
     * Same check for the overload with the extra throwRandomly flag, which plays no part here.
     */
    @Inject(method = "dropItem(Lnet/minecraft/item/ItemStack;ZZ)Lnet/minecraft/entity/ItemEntity;", at = @At(value = "HEAD"))
    public void dropItemThrowRandomly(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        if (stack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
            int randomInteger = stack.method_57824(ModDataComponentTypes.RANDOM_INTEGER);
            if (((class_1657)(Object)this).method_37908().method_8608() && MovingFileSoundInstance.instance != null) {
                if (randomInteger == MovingFileSoundInstance.instance.getRandomInteger()) {
                    MovingFileSoundInstance.instance.cancel();
                    MovingFileSoundInstance.instance = null;
                }
            }
        }
    }
}
