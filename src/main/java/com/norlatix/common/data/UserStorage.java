/*
 * Maps a user id to per-user storage: SharedPreferences files and a files directory named by the
 * MD5 hex of the id instead of the raw id. The constructor renames the old id-named directory
 * under files/users to the key-named one, and each preferences accessor first calls migrateFile to
 * rename the old id-named XML in shared_prefs. When a rename fails, the code falls back to the
 * id-named location, so data that could not be moved is still read from where it lies.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;

/**
 * 存储用户对应的 SharedPreferences 或者文件
 */
public class UserStorage {
    private Context appContext;

    private String userId;

    /**
     * MD5 hex of userId; names the migrated directory and preference files.
     */
    private String userKey;

    private StorageDir storageDir;

    private UserStorage(Context context, String userId) {
        AppMethodBeat.x(20229);
        appContext = context.getApplicationContext();
        this.userId = userId;
        userKey = CryptoUtils.md5Hex(userId);

        // migrate root dir
        boolean renamed = true;
        // renamed starts as true, so a user with no old directory goes straight to the key-named
        // path, e.g. files/users/42 is replaced by files/users/ followed by the MD5 hex of "42".
        File oldRootDir = new File(context.getFilesDir(), "users" + File.separator + userId);
        if (oldRootDir.exists()) {
            // rename root dir directory from user id to user key
            try {
                // renameTo usually reports failure by returning false rather than throwing, so
                // both its result and the catch block can leave renamed false.
                renamed = oldRootDir.renameTo(new File(
                        context.getFilesDir(), "users" + File.separator + userKey));
            } catch (Exception e) {
                Log.d("UserStorage", "rename root dir failed");
                renamed = false;
            }
        }
        // On failure the id-named directory stays in use, so files already in it remain reachable.
        if (renamed) {
            storageDir = new StorageDir(context.getFilesDir(), "users" + File.separator + userKey);
        } else {
            storageDir = new StorageDir(context.getFilesDir(), "users" + File.separator + userId);
        }
        AppMethodBeat.B(20229);
    }

    /**
     * Builds the XML file name Android uses for a preferences name: a null or empty suffix gives
     * "42.xml", suffix "pay" gives "42_pay.xml".
     */
    private String buildFileName(String userId, String suffix) {
        AppMethodBeat.x(20282);
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(userId);
        if (TextUtils.isEmpty(suffix)) {
            String fileName = nameBuilder.append(".xml").toString();
            AppMethodBeat.B(20282);
            return fileName;
        } else {
            nameBuilder.append("_")
                    .append(suffix)
                    .append(".xml");
            String fileName = nameBuilder.toString();
            AppMethodBeat.B(20282);
            return fileName;
        }
    }

    public static UserStorage of(Context context, String userId) {
        AppMethodBeat.x(20233);
        UserStorage userStorage = new UserStorage(context, userId);
        AppMethodBeat.B(20233);
        return userStorage;
    }

    /**
     * Returns true when the old file was absent or was renamed, and false only when it existed and
     * could not be moved. It runs on every preferences access, so the existence check repeats each
     * time.
     */
    private boolean migrateFile(String suffix) {
        AppMethodBeat.x(20270);
        String oldFileName = buildFileName(userId, suffix);
        String newFileName = buildFileName(userKey, suffix);
        boolean renamed = false;

        // Takes the shared_prefs directory to sit beside the files directory, both under the app's
        // data directory.
        File sharedPrefsDir = new File(appContext.getFilesDir().getParentFile(), "shared_prefs");
        File oldFile = new File(sharedPrefsDir, oldFileName);
        if (oldFile.exists()) {
            try {
                Log.d("UserStorage", "old file exists, rename it");
                renamed = oldFile.renameTo(new File(sharedPrefsDir, newFileName));
            } catch (Exception e) {
                Log.d("UserStorage", "rename failed");
            }
        } else {
            renamed = true;
        }
        Log.d("UserStorage", "rename result: " + renamed);

        AppMethodBeat.B(20270);
        return renamed;
    }

    public SharedPreferences getDefaultPrefs() {
        AppMethodBeat.x(20245);
        if (migrateFile(null)) {
            // The name is passed without ".xml"; it must equal buildFileName(userKey, null) minus
            // the extension for the migrated file to be picked up.
            SharedPreferences prefs = appContext.getSharedPreferences(userKey, Context.MODE_PRIVATE);
            AppMethodBeat.B(20245);
            return prefs;
        } else {
            // old userId exists
            SharedPreferences prefs = appContext.getSharedPreferences(userId, Context.MODE_PRIVATE);
            AppMethodBeat.B(20245);
            return prefs;
        }
    }

    public SharedPreferences getPrefs(String suffix) {
        AppMethodBeat.x(20251);
        if (migrateFile(suffix)) {
            // The name is key + "_" + suffix, which matches buildFileName for a non-empty suffix.
            SharedPreferences prefs = appContext.getSharedPreferences(
                    userKey + "_" + suffix, Context.MODE_PRIVATE);
            AppMethodBeat.B(20251);
            return prefs;
        } else {
            // old userId exists
            SharedPreferences prefs = appContext.getSharedPreferences(
                    userId + "_" + suffix, Context.MODE_PRIVATE);
            AppMethodBeat.B(20251);
            return prefs;
        }
    }

    /**
     * Fixed at construction; later migration results do not change it.
     */
    public StorageDir getStorageDir() {
        return storageDir;
    }
}
