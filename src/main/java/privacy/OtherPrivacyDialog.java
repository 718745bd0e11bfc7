/*
 * Shows a consent dialog for ID verification (type 0) or face verification (other types) that the
 * user closes with its buttons, not by cancel or an outside touch. It also records analytics for
 * exposure, button clicks and checkbox changes, and saves consent per verification type. show
 * builds the dialog through createDialog and hands it to DialogManager. AgreementViewBuilder
 * supplies the content, and its checkbox gates the confirm button. The open dialog and the last
 * reported checkbox state live in static fields shared by all the callbacks, so only the most
 * recently created dialog is tracked.
 */
package privacy;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.notify.StatTracker;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.ui.R;

import java.util.HashMap;
import java.util.Map;

import textlink.LinkDialogBinder;
import textlink.TextViewHelper;

public class OtherPrivacyDialog {
    /**
     * The most recently created dialog. The button handlers dismiss it through this field, build
     * binds links to it, and it is set back to null after a dismissal.
     */
    private static AlertDialog dialog;
    /**
     * Last checkbox state reported to analytics, so a change callback with an unchanged value
     * sends no duplicate event. It is reset to false in build and on dismiss.
     */
    private static boolean agreed;

    /**
     * One AgreementViewBuilder instance serves as the dialog body and is also passed to the
     * confirm handler so that handler can read the checkbox. Each listener forwards context and id
     * so the handlers can choose the analytics area and the preference key.
     */
    private static AlertDialog createDialog(Context context, final int id, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        AppMethodBeat.enter(80338);
        AgreementViewBuilder view = new AgreementViewBuilder(id);
        final AlertDialog dialog1 = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.id_verify_privacy_title)
                .setPositiveButton(R.string.privacy_confirm_btn_txt, (dialog, which) -> onConfirmClick(context, id, view, onClickListener, dialog, which))
                .setNegativeButton(R.string.privacy_cancel_btn_txt, (dialog, which) -> onCancelClick(context, id, onClickListener2, dialog, which))
                .setCanceledOnTouchOutside(false)
                .setView(view)
                .setOnShowListener(dialog -> trackExpose(context, id, dialog))
                .setOnDismissListener((dialog) -> onDismiss(dialog))
                .create();
        // Stored statically so the button handlers and AgreementViewBuilder.build can reach the
        // dialog without a reference being passed to them.
        dialog = dialog1;
        AppMethodBeat.exit(80338);
        return dialog1;
    }

    private static String getScreenArea(Context context, final int id) {
        AppMethodBeat.enter(80344);
        // Only id 0 counts as ID verification. Every other value, for example 2, reports the face
        // area, which matches the face-hint switch in build.
        String s = (id == 0 ? context.getString(R.string.stat_other_privacy_id_area) : context.getString(R.string.stat_other_privacy_face_area));
        AppMethodBeat.exit(80344);
        return s;
    }

    /**
     * Confirm takes effect only when the agreement box is checked. Then consent is saved as true
     * under the type's key in the user_profile preferences, the caller's listener runs, and the
     * dialog is dismissed if it is still showing. When the box is unchecked, only a toast appears:
     * nothing is saved and no listener is called. The click is tracked in both cases.
     */
    @SensorsDataInstrumented
    private static void onConfirmClick(Context context, final int id, AgreementViewBuilder view, final DialogInterface.OnClickListener onClickListener, DialogInterface dialog, final int which) {
        AppMethodBeat.enter(80400);
        Map<String, String> arg = new HashMap<>();
        arg.put("screen_area", getScreenArea(context, id));
        arg.put("element_id", context.getString(R.string.stat_other_privacy_confirm));
        StatTracker.track("$AppClick", arg);
        if (view.agreeBox.isChecked()) {
            SharedPrefsUtils.putBoolean(context, "user_profile", getPrivacyTag(id), true);
            if (onClickListener != null) {
                onClickListener.onClick(dialog, which);
            }

            // The caller's listener has already run while the dialog was still up. The null and
            // isShowing checks make a repeated dismissal do nothing.
            if (null != OtherPrivacyDialog.dialog && OtherPrivacyDialog.dialog.getDialog() != null
                    && OtherPrivacyDialog.dialog.getDialog().isShowing()) {
                OtherPrivacyDialog.dialog.dismissAllowingStateLoss();
                OtherPrivacyDialog.dialog = null;
            }
        } else {
            Utils.showToast(context, R.string.privacy_toast, Toast.LENGTH_SHORT);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.exit(80400);
    }

    /**
     * Cancel never saves consent. Unlike confirm, it always calls the listener and dismisses the
     * dialog, whatever the checkbox state.
     */
    @SensorsDataInstrumented
    private static void onCancelClick(Context context, final int id, final DialogInterface.OnClickListener onClickListener, DialogInterface dialog, final int which) {
        AppMethodBeat.enter(80373);
        Map<String, String> arg = new HashMap<>();
        arg.put("screen_area", getScreenArea(context, id));
        arg.put("element_id", context.getString(R.string.stat_other_privacy_cancel));
        StatTracker.track("$AppClick", arg);
        if (onClickListener != null) {
            onClickListener.onClick(dialog, which);
        }
        if (null != OtherPrivacyDialog.dialog && OtherPrivacyDialog.dialog.getDialog() != null
                && OtherPrivacyDialog.dialog.getDialog().isShowing()) {
            OtherPrivacyDialog.dialog.dismissAllowingStateLoss();
            OtherPrivacyDialog.dialog = null;
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.exit(80373);
    }

    /**
     * Runs from the show listener. Exposure events carry only the screen area and no element id.
     */
    private static void trackExpose(Context context, final int id, DialogInterface dialog) {
        AppMethodBeat.enter(80356);
        Map<String, String> arg = new HashMap<>();
        arg.put("screen_area", getScreenArea(context, id));
        StatTracker.track("AppExpose", arg);
        AppMethodBeat.exit(80356);
    }

    /**
     * Clears both statics on any dismissal, so a later show starts with no stale dialog reference
     * and with the checkbox state at false.
     */
    private static void onDismiss(DialogInterface dialogInterface) {
        dialog = null;
        agreed = false;
    }

    /**
     * Each call builds a fresh dialog and overwrites the static reference. The tag other_privacy
     * is passed to DialogManager with the dialog.
     */
    public static void show(Context context, final int id, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        AppMethodBeat.enter(80323);
        AlertDialog dialog = createDialog(context, id, onClickListener, onClickListener2);
        DialogManager.showDialog(dialog, context, "other_privacy");
        AppMethodBeat.exit(80323);
    }

    /**
     * Maps the verification type to the preference key that confirm writes. The checks run out of
     * numeric order, and any value outside 0 to 3, for example 5 or -1, falls through to the last
     * key.
     */
    private static String getPrivacyTag(int verifyType) {
        if (0 == verifyType) {
            return "id_verify_privacy";
        } else if (1 == verifyType) {
            return "face_verify_privacy";
        } else if (3 == verifyType) {
            return "face_verify_privacy_v3";
        } else if (2 == verifyType) {
            return "face_verify_privacy_tencent";
        } else {
            return "face_verify_privacy_baidu";
        }
    }

    /**
     * Builds the dialog body and exposes its checkbox through agreeBox, which stays null until
     * build runs.
     */
    static class AgreementViewBuilder implements AlertDialog.ViewBuilder {
        public CheckBox agreeBox;
        private final int verifyType;

        public AgreementViewBuilder(int verifyType) {
            this.verifyType = verifyType;
        }

        @Override
        public View build(final AlertDialog dialog) {
            AppMethodBeat.enter(80278);
            // Resets the shared flag, so the first change on this view is compared against false.
            agreed = false;
            final Context context = dialog.getContext();
            final View content = LayoutInflater.from(context).inflate(R.layout.user_privacy_dialog, null, false);
            TextView privacyTxt = content.findViewById(R.id.id_privacy_message_textview);
            privacyTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
            String privacy = context.getString(R.string.support_verify_privacy);
            // Face verification types show face-specific hints instead of the ID ones
            if (verifyType != 0) {
                ((TextView) content.findViewById(R.id.privacy_title)).setText(R.string.face_privacy_hint);
                ((ImageView) content.findViewById(R.id.privacy_picture_hint1_icon)).setImageResource(R.drawable.face_privacy_light_hint);
                ((TextView) content.findViewById(R.id.privacy_picture_hint1_txt)).setText(R.string.face_privacy_light_hint);
                ((ImageView) content.findViewById(R.id.privacy_picture_hint2_icon)).setImageResource(R.drawable.face_privacy_phone_hint);
                ((TextView) content.findViewById(R.id.privacy_picture_hint2_txt)).setText(R.string.face_privacy_phone_hint);
                ((ImageView) content.findViewById(R.id.privacy_picture_hint3_icon)).setImageResource(R.drawable.face_privacy_face_hint);
                ((TextView) content.findViewById(R.id.privacy_picture_hint3_txt)).setText(R.string.face_privacy_face_hint);
            }
            // The link text is the same string for every type; only the title and hint images
            // differ.
            TextViewHelper.setTextWithLinks(privacyTxt, privacy);
            CheckBox agreeBox = content.findViewById(R.id.id_privacy_user_agreement_checkbox);
            agreeBox.setOnCheckedChangeListener((view, checked) -> onAgreeChanged(context, view, checked));
            this.agreeBox = agreeBox;
            // Reads the static dialog field at the time build runs, so the message's links are
            // bound to whichever dialog is stored there at that moment.
            LinkDialogBinder.bind(privacyTxt, OtherPrivacyDialog.dialog);
            AppMethodBeat.exit(80278);
            return content;
        }

        /**
         * Emits an analytics event only when checked differs from the shared agreed flag, and then
         * stores the new value. For example, with agreed false, checking the box logs the
         * agreement-confirm element and sets agreed to true; another true callback then logs
         * nothing. The auto-track view click is recorded on every call.
         */
        @SensorsDataInstrumented
        private void onAgreeChanged(Context context, CompoundButton view, boolean checked) {
            AppMethodBeat.enter(80305);
            if (agreed != checked) {
                agreed = checked;
                Map<String, String> arg = new HashMap<>();
                arg.put("screen_area", getScreenArea(context, verifyType));
                arg.put("element_id", context.getString(checked ? R.string.stat_other_privacy_agreement_confirm : R.string.stat_other_privacy_agreement_cancel));
                StatTracker.track("$AppClick", arg);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.exit(80305);
        }
    }
}
