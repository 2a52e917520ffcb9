/*
 * Hooks the start of appendTooltip on every item but acts only on the VinURL custom record. When
 * that stack has no field_49628 component, it adds a "No URL" line, which lands before any lines
 * the original method appends because the hook runs at its head. When the component exists, the
 * URL is read but no line is added, and the original method is never cancelled.
 */
package net.garvovo.pdpcompat.mixin;

import com.vinurl.VinURL;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1792.class)
public class ItemMixin {
    @Inject(method = "appendTooltip", at = @At("HEAD"), cancellable = true)
    public void appendVinURLTooltip(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type, CallbackInfo ci) {
        if (stack.method_31574(VinURL.CUSTOM_RECORD)) {
            if (stack.method_57824(class_9334.field_49628) != null) {
                class_9279 nbt = stack.method_57824(class_9334.field_49628);
                String s = nbt.method_57461().get(VinURL.URL_KEY);
            } else {
                tooltip.add(class_2561.method_43470("No URL"));
            }
        }
    }
}
