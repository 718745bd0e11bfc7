/*
 * Gives each user id its own preference files and a subdirectory under "users" in the app's files
 * directory, both named after that id. Objects are made only through newUserStorage.
 */
package com.dorvoro.common.data

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * 当前用户个人私有存储，一个环境目录内有多个用户，每个用户享有私有偏好存储和私有文件目录。
 */
class UserStorage private constructor(context: Context, private val userId: String) {

    private val appContext = context.applicationContext

    /**
     * 当前用户的私有文件目录。
     */
    val storageDir = StorageDir(context.filesDir, "users" + File.separator + userId)

    /**
     * 当前用户的私有偏好存储。
     */
    val preference: SharedPreferences
        get() = appContext.getSharedPreferences(userId, Context.MODE_PRIVATE)

    /**
     * 获得指定名称的偏好存储。
     */
    fun getPreference(name: String): SharedPreferences {
        // Named stores are prefixed with the user id, so id "u1" and name "cfg" open the file
        // "u1_cfg". That keeps them apart from the user's default store, which is named just "u1".
        return appContext.getSharedPreferences("${userId}_$name", Context.MODE_PRIVATE)
    }

    /**
     * 获得存储目录 [StorageDir] 对象。
     *
     * @param name 文件相对路径。
     */
    fun getStorageDir(name: String): StorageDir {
        return StorageDir(storageDir, name)
    }

    companion object {
        fun newUserStorage(context: Context, cUserId: String) = UserStorage(context, cUserId)
    }
}
