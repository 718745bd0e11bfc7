/*
 * Exports the app log to a shareable file and hands it to another app by intent. shareViaSend and
 * shareViaView go through shareWithAction, which dumps and copies the log via collectAppLog and,
 * only if that succeeded, starts an intent carrying the file's URI; the callback then gets the
 * overall result. shareAppLog revokes the URI permission on that same file.
 */
package com.xiaomi.jr.scaffold;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selrerio.apm.trace.core.AppMethodBeat;
import app.misc.ExportFiles;
import app.misc.ShareUris;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;

public class AppLogShare {
    /**
     * Only revokes URI permission on the exported log's URI; it does not collect the log or start
     * any intent.
     */
    public static void shareAppLog(Context context) {
        AppMethodBeat.methodIn(2190);
        ShareUris.revokeUriPermission(context, getAppLogUri(context));
        AppMethodBeat.methodOut(2190);
    }

    private static void shareWithAction(Context context, String action, boolean attachFileAsStream,
            Callback<Boolean> callback) {
        AppMethodBeat.methodIn(2161);
        // Runs when copyLogFile reports; a failed collection skips the intent and passes false
        // straight to the callback, which may be null.
        collectAppLog(context, success -> {
            AppMethodBeat.methodIn(2228);
            if (success) {
                success = startShareIntent(context, action, attachFileAsStream);
            }
            if (callback != null) {
                callback.onResult(success);
            }
            AppMethodBeat.methodOut(2228);
        }
        );
        AppMethodBeat.methodOut(2161);
    }

    public static void shareViaSend(Context context, Callback<Boolean> callback) {
        AppMethodBeat.methodIn(2147);
        shareWithAction(context, Intent.ACTION_SEND, true, callback);
        AppMethodBeat.methodOut(2147);
    }

    public static void shareViaView(Context context, Callback<Boolean> callback) {
        AppMethodBeat.methodIn(2152);
        shareWithAction(context, Intent.ACTION_VIEW, false, callback);
        AppMethodBeat.methodOut(2152);
    }

    private static void collectAppLog(Context context, Callback<Boolean> callback) {
        AppMethodBeat.methodIn(2168);
        ThreadUtils.execute(() -> copyLogFile(context, callback));
        AppMethodBeat.methodOut(2168);
    }

    private static Uri getAppLogUri(Context context) {
        AppMethodBeat.methodIn(2199);
        // Same name that copyLogFile exports under, so the URI points at the copied log.
        String fileName = "app_log.txt";
        Uri uri = ShareUris.getFileUri(context, ExportFiles.getExportPath(context, fileName));
        AppMethodBeat.methodOut(2199);
        return uri;
    }


    private static void copyLogFile(Context context, Callback<Boolean> callback) {
        AppMethodBeat.methodIn(2217);
        // keep at most 1 MB of log
        boolean isCollected = MifiLog.dumpToFile(context, 1024 * 1024);
        if (isCollected) {
            ExportFiles.saveToExportDir(context, FileUtils.getInternalFile(context, "app_log/app_log"), "app_log.txt");
            callback.onResult(true);
        } else {
            Utils.showToast(context, "collect fail");
            callback.onResult(false);
        }
        AppMethodBeat.methodOut(2217);
    }

    private static boolean startShareIntent(Context context, String action,
                                            boolean attachFileAsStream) {
        AppMethodBeat.methodIn(2185);
        Intent intent = new Intent(action);
        // NEW_TASK is required because the context passed in need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("*/*");

        Uri uri = getAppLogUri(context);
        ShareUris.grantUriPermission(uri, context, intent);

        // ACTION_SEND callers pass true and get the URI as EXTRA_STREAM; ACTION_VIEW callers pass
        // false and get it as the intent data.
        if (attachFileAsStream) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setData(uri);
        }

        // Any launch failure, such as no app handling the action, is caught and reported as false.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.methodOut(2185);
            return false;
        }
        AppMethodBeat.methodOut(2185);
        return true;
    }
}
