/*
 * Stores and checks the lock pattern and its per-scene switches. The enable flags live in the
 * mifi_pattern_pref preferences with one key per scene, and a scene counts as enabled only when
 * its flag is set and a non-empty key file exists. A pattern becomes one byte per cell
 * (row*3+column) and is then hashed. When the mibi key file exists it is the file that gets
 * checked, with SHA-1; otherwise the mifi file is checked with SHA-256. savePattern writes only
 * the SHA-256 mifi file and removes the mibi file once that write reads back equal. Wrong-attempt
 * counts and the stealthy flag are kept in the same preferences.
 */
package com.xiaomi.jr.guard.lockpattern;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.guard.GuardManager;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.guard.lockpattern.LockPatternView.Cell;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtils {
    public static String getPatternPrefKey(String scene) {
        AppMethodBeat.enter(40621);
        // Only "app" and "card_folder" map to keys; any other scene, including null, gives null.
        String key = "app".equals(scene) ? "enable_pattern_password" : null;
        if ("card_folder".equals(scene)) {
            key = "enable_pattern_password_guard_card_folder";
        }
        AppMethodBeat.exit(40621);
        return key;
    }

    public static List<String> getPatternPrefKeys() {
        AppMethodBeat.enter(40626);
        // A new list is built on each call, so callers can change it without affecting others.
        ArrayList arrayList = new ArrayList();
        arrayList.add("enable_pattern_password");
        arrayList.add("enable_pattern_password_guard_card_folder");
        AppMethodBeat.exit(40626);
        return arrayList;
    }

    public static boolean isAnyPatternEnabled(Context context) {
        AppMethodBeat.enter(40679);
        List<String> patternPrefKeys = getPatternPrefKeys();
        boolean enabled = false;
        boolean flagSet = false;
        int i = 0;
        // The loop stops at the first set flag, so flagSet is true if any scene key is set.
        while (i < patternPrefKeys.size()) {
            flagSet = SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", patternPrefKeys.get(i), false);
            if (flagSet) {
                break;
            }
            i++;
        }
        // A set flag alone is not enough: with no non-empty key file, no scene is enabled.
        boolean hasStoredPattern = hasStoredPattern(context);
        if (flagSet && hasStoredPattern) {
            enabled = true;
        }
        AppMethodBeat.exit(40679);
        return enabled;
    }

    public static boolean isPatternEnabled(Context context, String scene) {
        AppMethodBeat.enter(40635);
        boolean flagSet = SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", getPatternPrefKey(scene), false);
        // All scenes share one key file, so the file check is the same for every scene.
        boolean hasStoredPattern = hasStoredPattern(context);
        boolean enabled = flagSet && hasStoredPattern;
        AppMethodBeat.exit(40635);
        return enabled;
    }

    public static void setPatternEnabled(Context context, String scene, boolean enabled) {
        AppMethodBeat.enter(40665);
        // A null or empty scene changes nothing and skips the GuardManager scene check.
        if (TextUtils.isEmpty(scene)) {
            AppMethodBeat.exit(40665);
            return;
        }
        String patternPrefKey = getPatternPrefKey(scene);
        // A scene without a key of its own, such as "other", writes the value to every scene key.
        if (!TextUtils.isEmpty(patternPrefKey)) {
            SharedPrefsUtils.putBoolean(context, "mifi_pattern_pref", patternPrefKey, enabled);
        } else {
            List<String> patternPrefKeys = getPatternPrefKeys();
            for (int i = 0; i < patternPrefKeys.size(); i++) {
                SharedPrefsUtils.putBoolean(context, "mifi_pattern_pref", patternPrefKeys.get(i), enabled);
            }
        }
        // All flags are read again after the write to see whether any scene still uses the
        // pattern.
        List<String> patternPrefKeys = getPatternPrefKeys();
        boolean anyFlagSet = false;
        int i = 0;
        while (true) {
            if (i >= patternPrefKeys.size()) {
                break;
            }
            anyFlagSet = SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", patternPrefKeys.get(i), false);
            if (anyFlagSet) {
                break;
            }
            i++;
        }
        // Disabling the last set flag clears the stored pattern. savePattern(null) reopens the
        // mifi file, which truncates it, and deletes the mibi file, so hasStoredPattern then
        // returns false.
        if (!enabled && !anyFlagSet) {
            savePattern(context, null);
        }
        // Runs after every change that passes the empty-scene check, whether it enables or
        // disables.
        GuardManager.getInstance().checkScene(context);
        AppMethodBeat.exit(40665);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Util
    ///////////////////////////////////////////////////////////////////////////
    private static Object lock = new Object();
    /**
     * Key-file names under getFilesDir(). If the mibi file exists, verifyPattern and checkPattern
     * check it in place of the mifi file.
     */
    public static String mibiAccessKeyFileName = "mibi_access.key";
    public static String mifiAccessKeyFileName = "mifi_access.key";
    /**
     * Inverse of encodePattern: each byte b gives row b/3 and column b%3, so byte 7 gives
     * Cell(2,1). Bytes 0 to 8 are ASCII, so they survive the round trip through the default
     * charset.
     */
    public static List<Cell> decodePattern(String pattern) {
        List<Cell> stringCellList = new ArrayList<>();
        byte[] patternBytes = pattern.getBytes();

        for (int i = 0; i < patternBytes.length; i++) {
            byte patternByte = patternBytes[i];
            int row = patternByte / 3;
            int col = patternByte % 3;
            stringCellList.add(Cell.of(row, col));
        }
        return stringCellList;
    }

    public static boolean hasStoredPattern(Context context) {
        // File.length() is 0 for a missing file, so a missing file and an empty one both count as
        // no pattern.
        boolean result = new File(context.getFilesDir(), mifiAccessKeyFileName).length() > 0L
                || new File(context.getFilesDir(), mibiAccessKeyFileName).length() > 0L;
        return result;
    }

    public static void setStealthyEnabled(Context context, boolean stealthy) {
        SharedPrefsUtils.putBoolean(context, "mifi_pattern_pref", "enable_pattern_stealthy", stealthy);
    }

    public static void setWrongAttemptCount(Context context, int count) {
        SharedPrefsUtils.putInt(context, "mifi_pattern_pref", "pattern_wrong_attempt", count);
    }

    /**
     * A null pattern gives an empty string. For example, cells (0,0), (1,1) and (2,2) encode to
     * the bytes 0, 4 and 8.
     */
    public static String encodePattern(List<Cell> pattern) {
        String result = "";
        if (pattern == null) {
            return result;
        }

        final int patternSize = pattern.size();
        byte[] res = new byte[patternSize];

        for (int i = 0; i < patternSize; i++) {
            Cell cell = pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }

        result = new String(res);

        return result;
    }

    private static byte[] readFileBytes(Context context, String fileName) {
        // Reads and writes through these two helpers run one at a time on the same lock object.
        synchronized (lock) {
            byte[] bs = null;
            FileInputStream fis = null;
            BufferedInputStream bis = null;

            try {
                fis = context.openFileInput(fileName);
                bis = new BufferedInputStream(fis);
                // The array is sized from the file length. If the file is missing, openFileInput
                // throws before this line and the method returns null.
                bs = new byte[(int) context.getFileStreamPath(fileName).length()];
                bis.read(bs);
            } catch (Exception e) {
                MifiLog.d("exception in LockPatternUtils.readBytes: " + e.toString());
            } finally {

                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    MifiLog.d("IOException on bis close in LockPatternUtils.readBytes: " + e.toString());
                }

                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    MifiLog.d("IOException on fis close in LockPatternUtils.readBytes: " + e.toString());
                }
            }

            return bs;
        }
    }

    public static boolean verifyPattern(Context context, List<Cell> pattern) {
        boolean result = false;
        // Whether the mibi file exists, not what it holds, decides both the file that is read and
        // the hash that is used.
        boolean isNewMifiAccessKey = hasMibiKeyFile(context);
        final byte[] bytes = readFileBytes(context, isNewMifiAccessKey ? mibiAccessKeyFileName : mifiAccessKeyFileName);
        // A missing or unreadable key file counts as a mismatch.
        if (bytes == null) {
            return result;
        }

        final byte[] passwordHashNew = hashPattern(pattern, isNewMifiAccessKey);
        result = Arrays.equals(bytes, passwordHashNew);

        return result;
    }

    /**
     * newHash true selects SHA-1 and false selects SHA-256. If the digest is unavailable, the raw
     * cell bytes are returned in place of a hash.
     */
    public static byte[] hashPattern(List<Cell> pattern, boolean newHash) {
        if (pattern == null) {
            return null;
        }

        final int patternSize = pattern.size();
        byte[] res = new byte[patternSize];

        for (int i = 0; i < patternSize; i++) {
            Cell cell = pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            MessageDigest md = MessageDigest.getInstance(newHash ? "SHA-1" : "SHA-256");
            byte[] hash = md.digest(res);
            return hash;
        } catch (NoSuchAlgorithmException nsa) {
            return res;
        }
    }

    public static boolean checkPattern(Context context, List<Cell> pattern) {
        boolean result = false;
        boolean isNewMifiAccessKey = hasMibiKeyFile(context);
        final byte[] bytes = readFileBytes(context, isNewMifiAccessKey ? mibiAccessKeyFileName : mifiAccessKeyFileName);
        // Unlike verifyPattern, a missing or unreadable key file counts as a match here.
        if (bytes == null) {
            return true;
        }

        final byte[] passwordHashNew = hashPattern(pattern, isNewMifiAccessKey);
        result = Arrays.equals(bytes, passwordHashNew);
        // A correct pattern checked against the mibi file is saved again, which writes the SHA-256
        // mifi file and deletes the mibi file.
        if (isNewMifiAccessKey && result) {
            savePattern(context, pattern);
        }

        return result;
    }

    public static void resetWrongAttempts(Context context) {
        // Clears the counter, which ends isLockedOut, and also removes the lock_time entry.
        SharedPrefsUtils.removeKey(context, "mifi_pattern_pref", "pattern_wrong_attempt");
        SharedPrefsUtils.removeKey(context, "mifi_pattern_pref", "lock_time");
    }

    private static boolean hasMibiKeyFile(Context context) {
        File mibiAccessKeyFile = new File(context.getFilesDir(), mibiAccessKeyFileName);
        return mibiAccessKeyFile.exists();
    }

    public static void deleteKeyFiles(Context context) {
        File mibiAccessKeyFile = new File(context.getFilesDir(), mibiAccessKeyFileName);
        FileUtils.delete(mibiAccessKeyFile);
        File mifiAccessKeyFile = new File(context.getFilesDir(), mifiAccessKeyFileName);
        FileUtils.delete(mifiAccessKeyFile);
    }

    public static void savePattern(Context context, List<Cell> pattern) {
        //不管是否为新匹配算法，都写旧的文件，仅写旧的accessKey
        File mibiAccessKeyFile = new File(context.getFilesDir(), mibiAccessKeyFileName);
        byte[] bytes = hashPattern(pattern, false);
        writeFileBytes(context, mifiAccessKeyFileName, bytes);
        // The mibi file is deleted only when clearing with null or when the new mifi content reads
        // back equal. A failed write keeps the mibi file, so checks still use it.
        if (bytes == null || Arrays.equals(readFileBytes(context, mifiAccessKeyFileName), bytes)) {
            FileUtils.delete(mibiAccessKeyFile);
        }
    }

    private static void writeFileBytes(Context context, String fileName, byte[] data) {
        synchronized (lock) {
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;

            try {
                // MODE_PRIVATE replaces any existing content instead of appending to it.
                fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                bos = new BufferedOutputStream(fos);
                bos.write(data);
                bos.flush();
            } catch (Exception e) {
                MifiLog.d("exception in LockPatternUtils.writeBytes: " + e.toString());
            } finally {

                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    MifiLog.d("IOException on bos close in LockPatternUtils.writeBytes: " + e.toString());
                }

                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    MifiLog.d("IOException on fos close in LockPatternUtils.writeBytes: " + e.toString());
                }
            }
        }
    }

    public static boolean isLockedOut(Context context) {
        // Five or more wrong attempts lock the user out; a count of 4 still allows another try.
        return getWrongAttemptCount(context) >= 5;
    }

    public static int getWrongAttemptCount(Context context) {
        // Returns 0 when no count has been stored, for example after resetWrongAttempts.
        return SharedPrefsUtils.getInt(context, "mifi_pattern_pref", "pattern_wrong_attempt", 0);
    }


    public static boolean isStealthyEnabled(Context context) {
        // Stealthy mode is off unless it has been set explicitly.
        return SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", "enable_pattern_stealthy", false);
    }
}
