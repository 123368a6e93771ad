package com.mintegral.msdk.videocommon.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The resource download manager: downloads a URL to a local file and remembers where it is.
 */
public final class j {
    private static final j instance = new j();
    /**
     * A concurrent map, because b writes on c's worker while a reads on the main thread. get with
     * a null URL throws.
     */
    private final Map<String, String> localPaths = new ConcurrentHashMap<String, String>();

    public static j a() {
        return instance;
    }

    /**
     * The local file of a downloaded URL, or null.
     */
    public final String a(String url) {
        return this.localPaths.get(url);
    }

    /**
     * Downloads the URL to a new local file and returns its path.
     */
    public final String b(String url) throws IOException {
        // The file already exists, hence REPLACE_EXISTING; without it Files.copy throws
        // FileAlreadyExistsException. If opening or copying fails, the empty file stays and the
        // map keeps any earlier path.
        File file = File.createTempFile("mtg_res", null);
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        this.localPaths.put(url, file.getPath());
        return file.getPath();
    }
}
