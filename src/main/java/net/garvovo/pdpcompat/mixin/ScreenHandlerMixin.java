/*
 * Client-side hooks on the head of insertItem and internalOnSlotClick of the class it mixes into.
 * They stop the shared MovingFileSoundInstance when a personal disc player that holds a disc and
 * whose RANDOM_INTEGER matches the instance's token is moved. For direct clicks, a table of
 * handler kinds and slot-index ceilings decides which indices count. Handlers of class class_1723
 * are skipped by both hooks, and neither hook cancels the move or clears the stack's token.
 */
package net.garvovo.pdpcompat.mixin;

import net.garvovo.pdpcompat.sound.MovingFileSoundInstance;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.item.custom.PersonalDiscPlayerItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1716;
import net.minecraft.class_1722;
import net.minecraft.class_1723;
import net.minecraft.class_1733;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3705;
import net.minecraft.class_3706;
import net.minecraft.class_3858;
import net.minecraft.class_3917;
import net.minecraft.class_8881;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {
    @Shadow public abstract class_1799 method_34255();

    /**
     * Read as the handler's type in internalOnSlotClick. When it is null, only the instanceof
     * tests below can match.
     */
    @Shadow @Final @Nullable
    private class_3917<?> field_17493;

    @Shadow public abstract class_3917<?> method_17358();

    // Stop the file sound when a playing disc player is moved by shift-click
    @Inject(method = "insertItem", at = @At("HEAD"))
    private void insertDiscPlayer(class_1799 stack, int startIndex, int endIndex, boolean fromLast, CallbackInfoReturnable<Boolean> cir) {
        class_1703 screenHandler = ((class_1703)(Object)this);

        // class_1723 handlers return early, so moves inside them never stop the sound.
        if (screenHandler instanceof class_1723) return;

        if (stack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
            int randomInteger = stack.method_57824(ModDataComponentTypes.RANDOM_INTEGER);
            if (PersonalDiscPlayerItem.hasDisc(stack)) {
                // insertItem receives no player, so the client check goes through
                // class_310.method_1551() instead of a world.
                if (class_310.method_1551().method_18854() && MovingFileSoundInstance.instance != null) {
                    if (randomInteger == MovingFileSoundInstance.instance.getRandomInteger()) {
                        MovingFileSoundInstance.instance.cancel();
                        MovingFileSoundInstance.instance = null;
                    }
                }
            }
        }
    }

    // Stop the file sound when a playing disc player is clicked into a container's own slots
    @Inject(method = "internalOnSlotClick", at = @At("HEAD"))
    private void internalOnSlotClickUpdated(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        class_1703 screenHandler = ((class_1703)(Object)this);

        // The stack checked is the one returned by method_34255, not the stack in the clicked
        // slot. It must be a disc player for anything to happen.
        class_1799 itemStack = method_34255();
        class_3917<?> screenHandlerType = field_17493;

        if (screenHandler instanceof class_1723) return;

        // Index -999 never stops the sound, whatever the handler kind.
        if (itemStack.method_31574(ModItems.PERSONAL_DISC_PLAYER) && slotIndex != -999) {
            // Each clause pairs a handler kind with the highest index that counts. For example, a
            // field_17326 handler stops the sound for index 26 but not for 27, and the three
            // grouped kinds share the ceiling 2.
            if (
                    (screenHandlerType == class_3917.field_17327 && slotIndex <= 53)
                    || (screenHandlerType == class_3917.field_17326 && slotIndex <= 26)
                    || (screenHandler instanceof class_1716 && slotIndex <= 8)
                    || (screenHandler instanceof class_1706 && slotIndex <= 2)
                    || (screenHandler instanceof class_1733 && slotIndex <= 26)
                    || (screenHandler instanceof class_1714 && slotIndex <= 9)
                    || (screenHandler instanceof class_8881 && slotIndex <= 9)
                    || (((screenHandler instanceof class_3858)
                    || (screenHandler instanceof class_3705)
                    || (screenHandler instanceof class_3706))
                    && slotIndex <= 2)
                    || (screenHandler instanceof class_1722 && slotIndex <= 4)
            ) {
                int randomInteger = itemStack.method_57824(ModDataComponentTypes.RANDOM_INTEGER);
                if (PersonalDiscPlayerItem.hasDisc(itemStack)) {
                    if (player.method_37908().method_8608() && MovingFileSoundInstance.instance != null) {
                        if (randomInteger == MovingFileSoundInstance.instance.getRandomInteger()) {
                            MovingFileSoundInstance.instance.cancel();
                            MovingFileSoundInstance.instance = null;
                        }
                    }
                }
            }
        }
    }
}
