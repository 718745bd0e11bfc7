package com.xiaomi.jr.guard.lockpattern;

import android.content.Context;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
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

///////////////////////////////////////////////////////////////////////////
// Util
///////////////////////////////////////////////////////////////////////////
public class LockPatternUtils2 {
    private static Object lock = new Object();
    public static String mibiAccessKeyFileName = "mibi_access.key";
    public static String mifiAccessKeyFileName = "mifi_access.key";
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
        synchronized (lock) {
            byte[] bs = null;
            FileInputStream fis = null;
            BufferedInputStream bis = null;

            try {
                fis = context.openFileInput(fileName);
                bis = new BufferedInputStream(fis);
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
        boolean isNewMifiAccessKey = hasMibiKeyFile(context);
        final byte[] bytes = readFileBytes(context, isNewMifiAccessKey ? mibiAccessKeyFileName : mifiAccessKeyFileName);
        if (bytes == null) {
            return result;
        }

        final byte[] passwordHashNew = hashPattern(pattern, isNewMifiAccessKey);
        result = Arrays.equals(bytes, passwordHashNew);

        return result;
    }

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
        if (bytes == null) {
            return true;
        }

        final byte[] passwordHashNew = hashPattern(pattern, isNewMifiAccessKey);
        result = Arrays.equals(bytes, passwordHashNew);
        if (isNewMifiAccessKey && result) {
            savePattern(context, pattern);
        }

        return result;
    }

    public static void resetWrongAttempts(Context context) {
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
        if (bytes == null || Arrays.equals(readFileBytes(context, mifiAccessKeyFileName), bytes)) {
            FileUtils.delete(mibiAccessKeyFile);
        }
    }

    private static void writeFileBytes(Context context, String fileName, byte[] data) {
        synchronized (lock) {
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;

            try {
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
        return getWrongAttemptCount(context) >= 5;
    }

    public static int getWrongAttemptCount(Context context) {
        return SharedPrefsUtils.getInt2(context, "mifi_pattern_pref", "pattern_wrong_attempt", 0);
    }


    public static boolean isStealthyEnabled(Context context) {
        return SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", "enable_pattern_stealthy", false);
    }
}
