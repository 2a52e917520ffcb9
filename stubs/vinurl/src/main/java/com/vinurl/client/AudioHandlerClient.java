// Stand-in for VinURL's audio handler: cached files in VinURL's folder of the game directory, and their download.
package com.vinurl.client;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.loader.api.FabricLoader;

public class AudioHandlerClient {
    public static File fileNameToFile(String fileName) {
        return FabricLoader.getInstance().getGameDir().resolve("vinurl").resolve(fileName).toFile();
    }

    // Copies what the URL serves to <fileName>.ogg; completes false on any failure.
    public static CompletableFuture<Boolean> downloadAudio(String url, String fileName) {
        return CompletableFuture.supplyAsync(() -> {
            File file = fileNameToFile(fileName + ".ogg");
            try (InputStream in = URI.create(url).toURL().openStream()) {
                Files.createDirectories(file.toPath().getParent());
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
