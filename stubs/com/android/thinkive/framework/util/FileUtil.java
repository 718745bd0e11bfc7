// Stand-in for the Thinkive framework's FileUtil (not served): deletes a file or a folder tree.
package com.android.thinkive.framework.util;

import java.io.File;

public class FileUtil {
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
