/*
 * Finds paths under the app's private files directory, its external files directory or the
 * "storage" subdirectory, and reads or writes whole files as bytes or UTF-8 text. Every read
 * drains its stream through toByteArray, so the whole content is held in memory. Every write calls
 * prepareFile to create the parent directories before opening the output stream. Several methods
 * only forward to another with the same behaviour. delete removes a tree depth-first, while
 * deleteFiles prunes a tree but keeps the canonical paths it is given.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

/**
 * File helpers. Reads give null and writes give false on any I/O error; writes create missing
 * parent directories first.
 */
public class FileUtils {
    /**
     * The subdirectory of the files directory that resolveFile uses; for example, the name
     * "a.json" gives <filesDir>/storage/a.json.
     */
    private static final String STORAGE_DIR = "storage";

    /**
     * A file under the app's private files directory, for example "app_log/app_log".
     */
    public static File getFile(Context context, String relativePath) {
        // The relative path may contain separators; File only resolves it against filesDir and
        // creates nothing on disk.
        return new File(context.getFilesDir(), relativePath);
    }

    public static String getFilePath(Context context, String relativePath) {
        return getFile(context, relativePath).getAbsolutePath();
    }

    public static String getInternalFile(Context context, String relativePath) {
        return getFilePath(context, relativePath);
    }

    /**
     * A directory that the user can reach (the app's external files directory), or the private
     * one when there is no external storage.
     */
    public static String getDirPath(Context context, String name) {
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // private directory is used instead; that fallback directory is not created here.
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        return dir.getAbsolutePath();
    }

    /**
     * Where the pages' own files are kept by name.
     */
    public static String resolveFile(Context context, String name) {
        // The storage directory is not created here; a later write through writeBytes creates it
        // through prepareFile.
        return new File(new File(context.getFilesDir(), STORAGE_DIR), name).getAbsolutePath();
    }

    public static boolean exists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * Makes the parent directories of filePath so that it can be written.
     */
    public static boolean prepareFile(String filePath) {
        File parent = new File(filePath).getParentFile();
        // Short-circuits in order: a bare file name with no parent counts as ready, an existing
        // directory counts as ready, and otherwise mkdirs decides the result.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    /**
     * Reads in 8 KB chunks until the end of the stream; it does not close in, so the caller keeps
     * ownership of the stream.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] readBytes(File file) {
        // A missing file throws FileNotFoundException, which is an IOException, so it also gives
        // null; try-with-resources closes the stream on both paths.
        try (InputStream in = new FileInputStream(file)) {
            return toByteArray(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readBytes(String path) {
        return readBytes(new File(path));
    }

    public static byte[] readFileBytes(String path) {
        return readBytes(path);
    }

    public static String readString(String path) {
        byte[] bytes = readBytes(path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String readFile(String path) {
        return readString(path);
    }

    public static String readAssetAsString(Context context, String assetName) {
        // The asset name is relative to the root of the APK's assets.
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(toByteArray(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeToFile(File file, InputStream in) {
        // If the parent directories cannot be made, the method returns false without reading from
        // in; in is never closed here.
        if (!prepareFile(file.getAbsolutePath())) {
            return false;
        }
        // FileOutputStream truncates an existing file; if an IOException occurs partway through,
        // the bytes already written stay in the file.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeBytes(File file, byte[] data) {
        // Null data gives false rather than creating an empty file.
        if (data == null || !prepareFile(file.getAbsolutePath())) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeBytes(String path, byte[] data) {
        return writeBytes(new File(path), data);
    }

    public static boolean writeString(String path, String content) {
        return content != null && writeBytes(path, content.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean writeFile(String path, String content) {
        return writeString(path, content);
    }

    public static boolean copyFile(String srcPath, String destPath) {
        // A missing source gives false; this try closes the input stream, because writeToFile does
        // not close it.
        try (InputStream in = new FileInputStream(srcPath)) {
            return writeToFile(new File(destPath), in);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so only directories recurse. Children go first
        // because File.delete fails on a non-empty directory. Their results are ignored, so the
        // return value only reports whether file itself was removed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    /**
     * Deletes everything under dir except the entries whose canonical paths are in preserved; a
     * directory that holds a preserved entry stays.
     */
    public static void deleteFiles(File dir, Set<String> preserved) throws IOException {
        // The result is null when dir is not a directory or cannot be listed, and then there is
        // nothing to prune.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The canonical form resolves ".." and symbolic links, so preserved must hold
            // canonical paths for a match; a relative or non-canonical entry never matches.
            String path = child.getCanonicalPath();
            if (preserved.contains(path)) {
                continue;
            }
            if (child.isDirectory()) {
                // The subdirectory is emptied first and removed only if nothing remains, so a
                // directory that holds a preserved descendant stays.
                deleteFiles(child, preserved);
                String[] left = child.list();
                if (left == null || left.length == 0) {
                    child.delete();
                }
            } else {
                child.delete();
            }
        }
    }
}
