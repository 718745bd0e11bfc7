/*
 * Small file helpers that make a directory, delete recursively, and read or write whole files as
 * UTF-8 text, returning false or null on failure instead of throwing.
 */
package com.xiaomi.mirec.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    public static boolean createOrExistsDir(File dir) {
        // True when the directory already exists or mkdirs creates it; false for null or when a
        // plain file already holds that path.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        // A null or missing file counts as already deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles is null for plain files, so only directories recurse; children's results are
        // ignored, and a child left behind makes the final delete of its directory return false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static String readFile2String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeFileFromString(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        try {
            // Parent directories are made first so that writing into a new folder works; the file
            // itself is created or overwritten.
            createOrExistsDir(file.getParentFile());
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
