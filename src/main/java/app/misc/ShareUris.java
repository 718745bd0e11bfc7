package app.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;

public class ShareUris {
    /**
     * 获取分享文件的 Uri
     * @param context In 当前 Activity
     * @param path In 要分享的文件路径
     * @return Out 获取到的 URI
     */
    public static Uri getFileUri(Context context, String path) {
        AppMethodBeat.x(5753);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final String authority = context.getPackageName() + ".fileprovider";
            Uri uri = FileProvider.getUriForFile(context, authority, new File(path));
            AppMethodBeat.B(5753);
            return uri;
        }

        Uri uri = Uri.fromFile(new File(path));
        AppMethodBeat.B(5753);
        return uri;
    }

    /**
     * 授权 Uri
     * @param uri In 要授权的 Uri
     * @param context In 当前 Activity
     * @param intent In 要使用的 Intent
     */
    public static void grantUriPermission(Uri uri, Context context, Intent intent) {
        AppMethodBeat.x(5761);
        // The read flag is only added on N and later, and only when an intent is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // On O and later, read access is also granted directly to one fixed package, whether
            // or not an intent is given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        AppMethodBeat.B(5761);
    }

    /**
     * 取消 Uri 授权
     * @param context In 当前 Activity
     * @param uri In 要撤销的 Uri
     */
    public static void revokeUriPermission(Context context, Uri uri) {
        AppMethodBeat.x(5765);
        // Undoes only the direct O+ grant to that package; the read flag on the intent is not
        // touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.revokeUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        AppMethodBeat.B(5765);
    }
}
