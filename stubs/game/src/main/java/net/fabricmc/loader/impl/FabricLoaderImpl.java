// Stand-in for Fabric Loader: a Java agent that finds each fabric.mod.json at a classpath root, registers its mixin
// configs and weaves game and mod classes as they load; launch() starts the game and calls the main entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_310;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * premain fills mods and locations before any game class loads, and the agent's transformer then
 * weaves only classes whose code source is in locations; launch() has to follow it and constructs
 * the client before the entrypoints run.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private final Map<String, Mod> mods = new LinkedHashMap<>();
    // Where the game's and the mods' classes come from; only these are woven.
    private final Set<String> locations = new HashSet<>();

    private record Mod(JsonObject metadata, Path root) implements ModContainer {
        @Override
        public Optional<Path> findPath(String file) {
            Path path = root.resolve(file);
            return Files.exists(path) ? Optional.of(path) : Optional.empty();
        }
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        INSTANCE.locations.add(class_310.class.getProtectionDomain().getCodeSource().getLocation().toString());
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonObject metadata;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                metadata = new JsonParser().parse(reader).getAsJsonObject();
            }
            // A folder holding fabric.mod.json, or a jar: "jar:file:/x.jar!/".
            String location = url.toString().replace("fabric.mod.json", "");
            Path root;
            if (location.startsWith("jar:")) {
                location = location.substring("jar:".length(), location.length() - "!/".length());
                root = FileSystems.newFileSystem(Path.of(URI.create(location))).getPath("/");
            } else {
                root = Path.of(URI.create(location));
            }
            INSTANCE.locations.add(location);
            INSTANCE.mods.put(metadata.get("id").getAsString(), new Mod(metadata, root));
            if (metadata.has("mixins")) {
                for (JsonElement config : metadata.getAsJsonArray("mixins")) {
                    // Each mixins entry is read as a string here; Fabric Loader also accepts an
                    // object naming a config and an environment.
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((LoaderMixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                try {
                    if (name == null || domain == null || domain.getCodeSource() == null
                            || !INSTANCE.locations.contains(domain.getCodeSource().getLocation().toString())) {
                        return null;
                    }
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static void launch() throws ReflectiveOperationException {
        new class_310();
        for (Mod mod : INSTANCE.mods.values()) {
            JsonObject entrypoints = mod.metadata().getAsJsonObject("entrypoints");
            // Only main entrypoints run here; Fabric Loader on a client also runs the client
            // entrypoints after them.
            if (entrypoints != null && entrypoints.has("main")) {
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
                }
            }
        }
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public Path getGameDir() {
        return Path.of("").toAbsolutePath();
    }
}
