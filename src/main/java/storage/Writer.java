/* Persists session data under root/<session>/: files session-id, keys, internal-keys and events. */
package storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public final class Writer {
    public final File root;

    public Writer(File root) {
        this.root = root;
    }

    public void writeSessionId(String session, String id) {
        write(session, "session-id", id + "\n");
    }

    public void writeMap(String session, boolean internal, Map<?, ?> map) {
        StringBuilder text = new StringBuilder();
        map.forEach((k, v) -> text.append(k).append('=').append(v).append('\n'));
        write(session, internal ? "internal-keys" : "keys", text.toString());
    }

    public void writeList(String session, List<?> list) {
        StringBuilder text = new StringBuilder();
        list.forEach(e -> text.append(e).append('\n'));
        write(session, "events", text.toString());
    }

    private void write(String session, String name, String text) {
        File dir = new File(root, session);
        try {
            Files.createDirectories(dir.toPath());
            Files.writeString(new File(dir, name).toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
