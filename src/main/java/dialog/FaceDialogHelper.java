/*
 * Wraps one NfcPromptDialog that is built and created as soon as the helper is made, so configure,
 * show and cancel all act on the same instance. showDialog only configures the dialog; show must
 * follow for it to appear.
 */
package dialog;

import android.content.Context;

import com.norlatix.idnfc.presenter.DialogCallback;
import com.norlatix.idnfc.ui.NfcPromptDialog;

import java.util.Map;

/** The face check's bottom prompt: the eID pages' prompt dialog, built once for its page. */
public class FaceDialogHelper {
    private final NfcPromptDialog dialog;

    private FaceDialogHelper(Context context) {
        dialog = new NfcPromptDialog(context);
        dialog.create();
    }

    public static FaceDialogHelper create(Context context) {
        return new FaceDialogHelper(context);
    }

    public void showDialog(Map map, int gravity, boolean cancelable, DialogCallback callback) {
        dialog.configure(map, gravity, cancelable, callback);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.cancel();
    }
}
