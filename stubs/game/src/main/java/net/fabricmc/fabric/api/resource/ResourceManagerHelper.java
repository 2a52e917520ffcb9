// Stand-in for Fabric API's ResourceManagerHelper: built-in resource packs that mods ship, listed in PACKS.
package net.fabricmc.fabric.api.resource;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

public interface ResourceManagerHelper {
    Map<class_2960, ResourcePackActivationType> PACKS = new LinkedHashMap<>();

    // Registers the container's resourcepacks/<path> when it holds a pack.mcmeta.
    static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, ResourcePackActivationType activationType) {
        if (container.findPath("resourcepacks/" + id.path() + "/pack.mcmeta").isEmpty()) {
            return false;
        }
        PACKS.put(id, activationType);
        return true;
    }
}
