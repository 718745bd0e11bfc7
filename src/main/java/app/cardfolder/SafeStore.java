/*
 * Stores bitmaps as encrypted JPEG files under a private directory, each named by a
 * caller-supplied code. It uses a key generated by CipherUtil, and that key is kept in shared
 * preferences only in its KeyStoreUtil-encrypted form. init must run first: on first use it
 * creates and stores the key, and on later launches it decrypts the stored one. It also makes sure
 * the blob directory exists and sets the flag that loadBitmap and saveBitmap check before touching
 * files. Log calls go through MifiLogAspect using closures and join points built from static
 * parts.
 */
package app.cardfolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import crypto.CipherUtil;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SafeStore {

    // Static join point parts for the MifiLog calls routed through MifiLogAspect
    private static JoinPoint.StaticPart initLogPart;
    private static JoinPoint.StaticPart recycledLogPart;

    static {
        initJoinPoints();
    }

    private static Context appContext;

    private static String prefsName = "safe_store";
    private static String blobDirName = "safe_store_blob";
    private static String keyPrefName = "__en_key";
    /**
     * The plain key lives only in memory; preferences hold its encrypted form.
     */
    private static String secretKey;
    /**
     * Set to true only when both the key and the blob directory are available.
     */
    private static boolean initialized;

    private static void initJoinPoints() {
        Factory factory = new Factory("SafeStore.java", SafeStore.class);
        initLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 59);
        // Differs from the init part in the logging method and the position argument.
        recycledLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 106);
    }

    static final void logDebug(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logInfo(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.i(message, options);
    }

    /**
     * A repeat call after success returns false, so false does not always mean failure. After a
     * failed init the flag stays false, so a later call tries again.
     */
    public static boolean init(Context context) {
        if (initialized) {
            return false;
        }
        appContext = context.getApplicationContext();
        // Gives the keystore singleton the application context before any encrypt or decrypt call.
        KeyStoreUtil.getInstance().setContext(appContext);

        String key = SharedPrefsUtils.getString(context, prefsName, keyPrefName);
        // On first use, if encryption fails nothing is stored and secretKey stays null, so init
        // returns false.
        if (TextUtils.isEmpty(key)) {
            String testKey = CipherUtil.generateKey();
            key = KeyStoreUtil.getInstance().encrypt(testKey);
            if (key != null) {
                SharedPrefsUtils.putString(context, prefsName, keyPrefName, key);
                secretKey = testKey;
            }
        } else {
            // A failed decryption leaves secretKey null and makes init return false.
            secretKey = KeyStoreUtil.getInstance().decrypt(key);
        }

        File baseDir = new File(context.getFilesDir(), blobDirName);
        boolean hasDir = true;
        if (!baseDir.exists()) {
            hasDir = baseDir.mkdirs();
        }

        // Example: the key decrypts but mkdirs fails, so initialized is false and the message
        // reports false.
        initialized = secretKey != null && hasDir;
        String message = "init keystore success: " + initialized;
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(initLogPart, null, null, message, options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        Object[] closureState = {message, options, joinPoint};
        try {
            aspect.aroundCallAutoTaggedMifiLog(new InitLogClosure(closureState).linkClosureAndJoinPoint(0));
        } catch (Throwable logError) {
            // the log advice throws nothing of its own
        }
        return initialized;
    }

    /**
     * Returns null when init has not succeeded or no file exists for the code; options go straight
     * to the decoder.
     */
    public static Bitmap loadBitmap(String code, BitmapFactory.Options options) {
        if (!initialized) {
            return null;
        }

        // The code is used directly as the file name inside the blob directory.
        File file = FileUtils.getFile(appContext, blobDirName + File.separator + code);
        byte[] data = FileUtils.readBytes(file);
        if (data != null) {
            data = CipherUtil.decrypt(data, secretKey);
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        return null;
    }

    public static boolean saveBitmap(String code, Bitmap bitmap) {
        if (!initialized) {
            return false;
        }

        // A recycled bitmap cannot be encoded, so it is logged at debug level and reported as a
        // failed save.
        if (bitmap.isRecycled()) {
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(recycledLogPart, null, null, "bitmap is recycled", options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] closureState = {"bitmap is recycled", options, joinPoint};
            try {
                aspect.aroundCallAutoTaggedMifiLog(new RecycledBitmapLogClosure(closureState).linkClosureAndJoinPoint(0));
            } catch (Throwable logError) {
                // the log advice throws nothing of its own
            }
            return false;
        }

        // Encoded as JPEG, then encrypted with the key from init; the result of the file write is
        // returned.
        byte[] data = BitmapUtils.bitmapToJpegBytes(bitmap);
        data = CipherUtil.encrypt(data, secretKey);
        File file = FileUtils.getFile(appContext, blobDirName + File.separator + code);
        return FileUtils.writeBytes(file, data);
    }
}
