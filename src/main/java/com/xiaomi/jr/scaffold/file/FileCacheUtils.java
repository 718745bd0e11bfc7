package com.xiaomi.jr.scaffold.file;

import android.content.Context;

import java.io.File;

/**
 * Where the app caches the files it fetches for viewing: one directory in its cache, a file per
 * name.
 */
public class FileCacheUtils {
    public static String getCacheFilePath(Context context, String fileName) {
        File dir = new File(context.getCacheDir(), "files");
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
