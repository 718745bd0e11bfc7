/*
 * Helpers for the primary external storage root. getExternalStorageDirectoryIfUsable fetches the
 * root path and returns it only if it already is a directory or ensureDirectory manages to create
 * it; otherwise it returns null. Exceptions from the path lookup or the existence checks become
 * null or false rather than propagating.
 */
package device;

import android.os.Environment;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;

public class ExternalStorage {

    /**
     * 判断一个路径是否是一个存在的目录
     *
     * @param path 一个路径
     * @return 结果
     */
    public static boolean isExistingDirectory(String path) {
        AppMethodBeat.enter(2842);
        boolean result;
        try {
            File file = new File(path);
            // A path that exists but is a plain file gives false, and any exception, such as one
            // from a null path, also gives false.
            result = file.exists() && file.isDirectory();
        } catch (Exception e) {
            result = false;
        }
        AppMethodBeat.exit(2842);
        return result;
    }

    /**
     * 判断外部存储是否可用
     *
     * @return null说明不可用
     */
    public static String getExternalStorageDirectoryIfUsable() {
        AppMethodBeat.enter(2823);
        String primaryStorageDirectory = getExternalStorageRoot();
        if (primaryStorageDirectory != null && (isExistingDirectory(primaryStorageDirectory) ||
                ensureDirectory(primaryStorageDirectory))) {
            AppMethodBeat.exit(2823);
            return primaryStorageDirectory;
        } else {
            AppMethodBeat.exit(2823);
            return null;
        }
    }

    /**
     * 获取外部存储根路径
     *
     * @return 根路径
     */
    public static String getExternalStorageRoot() {
        AppMethodBeat.enter(2832);
        String mExternalDirectory = null;
        try {
            // Any exception thrown while resolving the Environment directory makes the method
            // return null.
            mExternalDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (Exception e) {
            AppMethodBeat.exit(2832);
            return null;
        }
        AppMethodBeat.exit(2832);
        return mExternalDirectory;
    }

    /**
     * 确保目录存在
     *
     * @param path 目录路径
     * @return 目录是否存在
     */
    public static boolean ensureDirectory(String path) {
        AppMethodBeat.enter(2850);
        // Starts as true, so an existing path counts as success even if it is a plain file; only a
        // missing path triggers mkdirs, and that result is returned.
        boolean result = true;

        File mediaPath = new File(path);
        if (!mediaPath.exists()) {
            result = mediaPath.mkdirs();
        }
        AppMethodBeat.exit(2850);
        return result;
    }

}
