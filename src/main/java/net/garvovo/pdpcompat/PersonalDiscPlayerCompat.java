/*
 * Mod entry point. At startup it looks up two other mods by id, and for each one that is loaded it
 * registers a matching built-in resource pack shipped inside this mod, switched on by default. The
 * two checks are independent, so either pack, both or neither may be registered.
 */
package net.garvovo.pdpcompat;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersonalDiscPlayerCompat implements ModInitializer {
    public static final String MOD_ID = "pdpcompat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Loading " + MOD_ID);
        // getModContainer returns an empty Optional when the mod is absent, so null here means
        // dwdsb is not loaded and its pack is skipped.
        final ModContainer modContainerDWDSB = FabricLoader.getInstance()
                .getModContainer("dwdsb")
                .orElse(null);
        if (modContainerDWDSB != null) {
            // The pack id is namespaced by MOD_ID, which gives pdpcompat:dwdsb. The pack is served
            // from this mod's own container, which is present because this code runs from it.
            ResourceManagerHelper.registerBuiltinResourcePack(
                    class_2960.method_60655(MOD_ID, "dwdsb"),
                    FabricLoader.getInstance().getModContainer(MOD_ID).get(),
                    ResourcePackActivationType.DEFAULT_ENABLED
            );
        }
        //VinURL
        final ModContainer modContainerVinURL = FabricLoader.getInstance()
                .getModContainer("vinurl")
                .orElse(null);
        // Same pattern as above, giving pack id pdpcompat:vinurl only when vinurl is loaded.
        if (modContainerVinURL != null) {
            ResourceManagerHelper.registerBuiltinResourcePack(
                    class_2960.method_60655(MOD_ID, "vinurl"),
                    FabricLoader.getInstance().getModContainer(MOD_ID).get(),
                    ResourcePackActivationType.DEFAULT_ENABLED
            );
        }
    }

}
