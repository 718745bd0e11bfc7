/*
 * Stand-in for the secure-keyboard SDK's native file log (library cfcaMLog), which no registry
 * serves: lines are appended to one file, which starts over once it passes its size limit.
 */
package com.lorvatix.mobile.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileLog {
    private static File file;
    private static long maxSize;

    public static synchronized void reset() {
        file = null;
        maxSize = 0;
    }

    public static synchronized void open(String path, long maxBytes) {
        file = new File(path);
        maxSize = maxBytes;
    }

    public static synchronized void write(String line) {
        if (file == null) {
            return;
        }
        boolean append = file.length() < maxSize;
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException ignored) {
            // A log that cannot be written is dropped, as the native log does.
        }
    }
}
