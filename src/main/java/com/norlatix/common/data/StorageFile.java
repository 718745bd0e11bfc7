/*
 * Saves and loads one object to a file with Java serialization, logging failures and reporting
 * them as null or false instead of throwing.
 */
package com.norlatix.common.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.util.WalletLog;

/**
 * A file in the user's data folder holding one serialized object: written whole, read back
 * whole; a file that is missing or cannot be read gives null.
 */
public class StorageFile {
    private static final String TAG = "StorageFile";
    private final File file;

    public StorageFile(String path) {
        file = new File(path);
    }

    public boolean exists() {
        return file.exists();
    }

    public Object readObject() {
        // A missing file fails here as an IOException, so it reads as null, just like a stored
        // null or a class that can no longer be found.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            WalletLog.debugWithTagAndThrowable(TAG, "read " + file + " failed", e);
            return null;
        }
    }

    public boolean writeObject(Object object) {
        File parent = file.getParentFile();
        // Parent folders are made first; if they cannot be made, nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // The file is opened afresh, dropping its old content before the object is written.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            WalletLog.debugWithTagAndThrowable(TAG, "write " + file + " failed", e);
            return false;
        }
    }
}
