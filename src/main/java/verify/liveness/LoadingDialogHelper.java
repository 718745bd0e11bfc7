package verify.liveness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.xiaomi.jr.common.utils.ThreadUtils;

/**
 * The one loading dialog of a verification run. Callers on any thread may show and dismiss it;
 * the dialog itself lives on the main thread and shows only over an activity.
 */
public class LoadingDialogHelper {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        ThreadUtils.postToMain(() -> {
            dismissNow();
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog = ProgressDialog.show(context, null, message, true, false);
            }
        });
    }

    /** Runs a verification step off the main thread while the dialog stays as it is. */
    public static void runInBackground(Runnable task) {
        ThreadUtils.execute(task);
    }

    public static void dismiss() {
        ThreadUtils.postToMain(LoadingDialogHelper::dismissNow);
    }

    private static void dismissNow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
