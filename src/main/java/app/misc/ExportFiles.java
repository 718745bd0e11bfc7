/*
 * Resolves an "export" directory through FileUtils. It either copies a file into that directory,
 * creating the directory first if absent, or only builds the target path without touching disk.
 */
package app.misc;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.FileUtils;

import java.io.File;

public class ExportFiles {
    /**
     * 把文件保存到导出目录
     */
    public static void saveToExportDir(Context context, String path, String filename) {
        AppMethodBeat.x(5730);
        String dir = FileUtils.getDirPath(context, "export");
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        FileUtils.copyFile(path, dir + File.separator + filename);
        AppMethodBeat.B(5730);
    }

    /**
     * 导出目录里一个文件的路径
     */
    public static String getExportPath(Context context, String filename) {
        AppMethodBeat.x(5736);
        // Joins the name with the same separator that saveToExportDir uses, so a name passed to
        // both yields the path the copy was written to.
        String path = FileUtils.getDirPath(context, "export");
        String result = path + File.separator + filename;
        AppMethodBeat.B(5736);
        return result;
    }
}
