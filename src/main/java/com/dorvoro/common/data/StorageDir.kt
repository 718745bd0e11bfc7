package com.dorvoro.common.data

import java.io.File

/**
 * A folder of the app's private storage, made on first use.
 */
class StorageDir(parent: File, name: String) {
    val dir: File = File(parent, name)

    constructor(parent: StorageDir, name: String) : this(parent.dir, name)

    fun getFile(name: String): File {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, name)
    }
}
