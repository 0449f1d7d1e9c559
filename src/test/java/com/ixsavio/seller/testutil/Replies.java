/*
 * JUnit rule that overwrites reply files in a classpath data folder for one test and restores them
 * afterwards. set writes the JSON and keeps each file's contents from before its first change;
 * after writes those contents back or deletes files that did not exist before.
 */
package com.ixsavio.seller.testutil;

import org.junit.rules.ExternalResource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Replies one test gives the backend stand-in on top of its data folder (for data that must be
 * today's, or that would clash with the folder's): written before the screen opens, put back after.
 */
public class Replies extends ExternalResource {

    private final String folder;
    /**
     * The contents from before the first change of each file; null means the file did not exist.
     */
    private final Map<Path, byte[]> originals = new HashMap<>();

    public Replies(String folder) {
        this.folder = folder;
    }

    public void set(String path, String json) throws Exception {
        // For example folder backend/returns and path v3/getReturnList.POST give
        // v3/getReturnList.POST.json inside that folder on the classpath; the folder itself must
        // already be there.
        Path file = Paths.get(getClass().getClassLoader().getResource(folder).toURI()).resolve(path + ".json");
        // Only the first set on a file records it, so several sets in one test still restore the
        // contents from before the test.
        if (!originals.containsKey(file))
            originals.put(file, Files.exists(file) ? Files.readAllBytes(file) : null);
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected void after() {
        try {
            for (Map.Entry<Path, byte[]> original : originals.entrySet()) {
                if (original.getValue() == null)
                    Files.delete(original.getKey());
                else
                    Files.write(original.getKey(), original.getValue());
            }
        } catch (Exception e) {
            // Wrapped as unchecked because after() cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
