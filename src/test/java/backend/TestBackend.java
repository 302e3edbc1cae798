package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** One backend replacement for the whole test run, on loopback; the app is pointed at it. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(Paths.get("stubs/backend/data.json"),
                        Files.createTempDirectory("backend").resolve("state.json"), 0, 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        server.pointAppHere();
        return server;
    }
}
