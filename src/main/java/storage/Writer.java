/* Writes session data to files under root/<session>/, a line per value. */
package storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Each public method writes one named file under root/<session>; writing the same name again
 * replaces its whole content.
 */
public final class Writer {
    public final File root;

    public Writer(File root) {
        this.root = root;
    }

    public void writeSessionId(String session, String id) {
        write(session, "session-id", List.of(id));
    }

    public void writeMap(String session, boolean internal, Map<?, ?> map) {
        // The internal flag only picks the file name, internal-keys or keys; the entries are
        // written the same way, one key=value line each, so {k=1} gives the line k=1.
        write(session, internal ? "internal-keys" : "keys", map.entrySet());
    }

    public void writeList(String session, List<?> list) {
        write(session, "events", list);
    }

    /**
     * Creates root/session first, which is no error if it already exists, then writes one
     * String.valueOf line per element; an IOException is rethrown unchecked.
     */
    private void write(String session, String name, Collection<?> lines) {
        File dir = new File(root, session);
        try {
            Files.createDirectories(dir.toPath());
            Files.write(new File(dir, name).toPath(), lines.stream().map(String::valueOf).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
