/*
 * Static helpers plus two charset constants: one closes a resource while swallowing checked
 * failures, the other empties a directory tree depth first.
 */
package app.io;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class IoUtils {
    static final Charset US_ASCII;
    static final Charset UTF_8;

    static {
        AppMethodBeat.x(4559);
        US_ASCII = Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        AppMethodBeat.B(4559);
    }

    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null.
     */
    static void closeQuietly(Closeable closeable) {
        AppMethodBeat.x(4556);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                AppMethodBeat.B(4556);
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.B(4556);
    }

    static void deleteRecursively(File directory) throws IOException {
        AppMethodBeat.x(4551);
        File[] files = directory.listFiles();
        // listFiles() returns null when the path is not a directory or cannot be listed, and that
        // case is reported as an IOException.
        if (files == null) {
            IOException iOException = new IOException("not a readable directory: " + directory);
            AppMethodBeat.B(4551);
            throw iOException;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                // Children are removed before their parent so delete() sees an empty directory;
                // the directory passed in at the top is kept.
                deleteRecursively(file);
            }
            // The first failed delete stops the walk, and whatever was already removed stays
            // removed.
            if (!file.delete()) {
                IOException iOException = new IOException("failed to delete file: " + file);
                AppMethodBeat.B(4551);
                throw iOException;
            }
        }
        AppMethodBeat.B(4551);
    }
}
