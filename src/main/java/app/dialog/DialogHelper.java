/*
 * Shows the two process error dialogs as SimpleDialogFragments through the given FragmentManager,
 * both under the tag "process error". The plain error can be cancelled and offers OK and Cancel;
 * the expired one cannot be cancelled and offers only OK.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.wallet.platform.R;

public class DialogHelper {

    public static void showProcessError(
            FragmentManager fm,
            String message, DialogInterface.OnClickListener listener) {
        AppMethodBeat.x(88903);
        SimpleDialogFragment fragment = new SimpleDialogFragment.Builder(1)
                .setMessage(message)
                .setCancelable(true)
                .create();
        // Only OK reaches the caller's listener; Cancel gets a null listener, so the caller learns
        // nothing of that choice.
        fragment.setPositiveButton(android.R.string.ok, listener);
        fragment.setNegativeButton(android.R.string.cancel, null);
        fragment.show(fm, "process error");
        AppMethodBeat.B(88903);
    }

    public static void showProcessExpiredError(
            FragmentManager fm, Context context,
            DialogInterface.OnClickListener listener
    ) {
        AppMethodBeat.x(88896);
        SimpleDialogFragment fragment = new SimpleDialogFragment.Builder(1)
                .setMessage(context.getString(R.string.norlatix_process_expired))
                .setCancelable(false)
                .create();
        fragment.setPositiveButton(android.R.string.ok, listener);
        fragment.show(fm, "process error");
        AppMethodBeat.B(88896);
    }
}
