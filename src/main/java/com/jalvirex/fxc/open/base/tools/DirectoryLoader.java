package com.jalvirex.fxc.open.base.tools;

import android.os.Environment;

import java.io.IOException;

public class DirectoryLoader {
    /** The external storage's root, without a trailing separator; fails when it is not mounted. */
    public static String getExtSDCardPath() throws IOException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("external storage is not mounted");
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
