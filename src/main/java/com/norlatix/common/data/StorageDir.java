package com.norlatix.common.data;

import java.io.File;

/**
 * A directory of the app's private storage, made when first named.
 */
public class StorageDir extends File {

    public StorageDir(File parent, String child) {
        super(parent, child);
        mkdirs();
    }
}
