/*
 * Builds and shows a bottom-anchored agreement dialog with a scrollable declaration, an agreement
 * checkbox and two buttons. buildCtaDialog sets a CtaViewBuilder as the dialog body and sends each
 * button to onDisagreeClick or onAgreeClick. The builder's build method inflates the content and
 * stores the new checkbox in a field that onAgreeClick reads later, so build must run before the
 * positive button can be handled. Agreeing with the box ticked records the pass in CtaStore and
 * calls the caller's listener. showCtaDialog and showDialog pass the dialog to DialogManager under
 * the tag "cta".
 */
package app.cta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.miui.supportlite.view.FadingScrollView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.scaffold.R;

import app.cloudconfig.EnvironmentHolder;

import textlink.TextViewHelper;
import textlink.LinkDialogBinder;

public class CtaDialogs {

    /**
     * Supplies the dialog's content view. One instance is shared between the dialog and the agree
     * handler, which reads agreementCheckBox from it.
     */
    static class CtaViewBuilder implements AlertDialog.ViewBuilder {
        /**
         * Holds the checkbox from the latest build call. It is null until build has run, and its
         * checked state carries over into the next build.
         */
        public CheckBox agreementCheckBox;

        /**
         * Returns the pixel height the text needs when wrapped at desiredWidth, measured on a
         * throwaway TextView with size 16dip, line spacing multiplier 1.1 and letter spacing 0.1.
         * The EXACTLY width spec makes lines wrap at that width. The UNSPECIFIED height spec lets
         * the view report its full wrapped height.
         */
        private int measureTextHeight(Context context, String text, int desiredWidth) {
            AppMethodBeat.x(4624);
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setLineSpacing(0f, 1.1f);
            textView.setLetterSpacing(0.1f);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int result = textView.getMeasuredHeight();
            AppMethodBeat.B(4624);
            return result;
        }

        @Override
        public View build(AlertDialog dialog) {
            AppMethodBeat.x(4608);
            final Context context = dialog.getContext();
            @SuppressLint("InflateParams") View content = LayoutInflater.from(context).inflate(R.layout.cta_view, null, false);
            final FadingScrollView scrollView = (FadingScrollView) content.findViewById(R.id.cta_fading_scroll);
            final TextView declaration = (TextView) content.findViewById(R.id.declaration);
            declaration.setMovementMethod(ScrollingMovementMethod.getInstance());
            final String declarationFullText = context.getString(R.string.impunity_declaration);
            TextViewHelper.setTextWithLinks(declaration, declarationFullText);
            // Only the text before the first occurrence of the target string is measured. That
            // string must appear in the declaration, because indexOf returns -1 otherwise and
            // substring then throws.
            final String declarationHaveTitle = declarationFullText.substring(0, declarationFullText.indexOf(context.getString(R.string.impunity_declaration_target_char)));
            // Sizing waits for a global layout pass because declaration.getWidth() is 0 until the
            // view has been laid out.
            declaration.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppMethodBeat.x(4572);
                    ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                    // The scroll view is made just tall enough for that prefix, so the rest of the
                    // declaration is reached by scrolling.
                    layoutParams.height = measureTextHeight(context, declarationHaveTitle, declaration.getWidth());
                    scrollView.setLayoutParams(layoutParams);
                    scrollView.requestLayout();
                    // Removing the listener makes this a one-time resize. If it stayed registered,
                    // it would run and set the height again on every later layout pass.
                    declaration.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    AppMethodBeat.B(4572);
                }
            });

            final CheckBox tmpCheckbox = (CheckBox) content.findViewById(R.id.agreement_checkbox);
            tmpCheckbox.setMovementMethod(LinkMovementMethod.getInstance());

            // The previous checkbox is read here, before the field is overwritten below, so a
            // rebuilt view keeps the user's tick. On the first build the box starts unchecked.
            if (agreementCheckBox != null) {
                tmpCheckbox.setChecked(agreementCheckBox.isChecked());
            } else {
                tmpCheckbox.setChecked(false);
            }

            // The agreement hint is formatted with the package name and the current environment
            // before its links are applied.
            TextViewHelper.setTextWithLinks((TextView) content.findViewById(R.id.agreement_hint),
                    context.getString(R.string.impunity_agreement,
                            context.getPackageName(),
                            EnvironmentHolder.getEnvironment()));

            // From here on, onAgreeClick checks this newly inflated checkbox rather than any
            // earlier one.
            agreementCheckBox = tmpCheckbox;
            LinkDialogBinder.bind(declaration, dialog);
            AppMethodBeat.B(4608);
            return content;
        }
    }

    /**
     * Uses the plain disagree label (showExit false). It returns null in the same case as
     * buildCtaDialog.
     */
    public static AlertDialog createCtaDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AppMethodBeat.x(4661);
        final AlertDialog dialog = CtaDialogs.buildCtaDialog(context, false, positiveListener, negativeListener);
        AppMethodBeat.B(4661);
        return dialog;
    }

    /**
     * The context must be an Activity, because it is cast before the availability check. When that
     * activity is not available, nothing is built and null is returned. showExit only chooses the
     * negative button's label.
     */
    public static AlertDialog buildCtaDialog(final Context context, boolean showExit, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AppMethodBeat.x(4685);
        if (!ActivityChecker.isActivityAvailable((Activity) context)) {
            AppMethodBeat.B(4685);
            return null;
        }

        final CtaViewBuilder ctaViewBuilder = new CtaViewBuilder();
        // Cancel and outside-touch are both disabled, so the dialog closes only through its button
        // handlers or the caller.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.cta_title)
                .setView(ctaViewBuilder)
                .setNegativeButton(showExit ? R.string.cta_disagree_exit : R.string.cta_disagree, (dialog1, which) -> onDisagreeClick(negativeListener, dialog1, which))
                .setPositiveButton(R.string.cta_agree_continue, (dialog1, which) -> onAgreeClick(ctaViewBuilder, context, positiveListener, dialog1, which))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnShowListener(dialogInterface -> configureDialog(dialogInterface)
        ).create();

        AppMethodBeat.B(4685);
        return dialog;
    }

    @SensorsDataInstrumented
    private static void onDisagreeClick(DialogInterface.OnClickListener negativeListener, DialogInterface dialog, int which) {
        AppMethodBeat.x(4714);
        if (null != negativeListener) {
            negativeListener.onClick(dialog, which);
        }
        if (null != dialog) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(4714);
    }

    @SensorsDataInstrumented
    private static void onAgreeClick(CtaViewBuilder ctaViewBuilder, Context context, DialogInterface.OnClickListener positiveListener, DialogInterface dialog1, int which) {
        AppMethodBeat.x(4706);
        if (ctaViewBuilder.agreementCheckBox.isChecked()) {
            // The pass is marked before the listener runs, so isPassed() already reads true inside
            // positiveListener.
            CtaStore.markPassed(context);

            if (null != positiveListener) {
                positiveListener.onClick(dialog1, which);
            }

            // The broadcast is sent only when the app's own package name equals this fixed value.
            if ("com.norlatix.wallet".equals(context.getPackageName())) {
                sendCtaBroadcast(context);
            }

            if (null != dialog1) {
                dialog1.dismiss();
            }

        } else {
            Utils.showToast(context, R.string.cta_agreement_error, Toast.LENGTH_SHORT);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
        AppMethodBeat.B(4706);
    }

    /**
     * Runs when the dialog is shown. It sets cancelable to false again and gives the message view
     * LinkMovementMethod so taps on its links are handled.
     */
    private static void configureDialog(DialogInterface dialogInterface) {
        AppMethodBeat.x(4696);
        AlertDialog dialog = (AlertDialog) dialogInterface;
        dialog.setCancelable(false);
        dialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        AppMethodBeat.B(4696);
    }

    /**
     * Sends an explicit broadcast to one target package. Because a receiver permission is passed,
     * only receivers holding that permission get it.
     */
    private static void sendCtaBroadcast(Context context) {
        AppMethodBeat.x(4692);
        Intent ctaIntent = new Intent("com.norlatix.action.CTA");
        ctaIntent.setPackage("com.miui.dalmedor");
        context.sendBroadcast(ctaIntent, "com.miui.dalmedor.permission.CTA_CONFIRM");
        AppMethodBeat.B(4692);
    }

    /**
     * 隐私权限协议弹窗
     */
    public static void showCtaDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AppMethodBeat.x(4655);
        // createCtaDialog returns null when the activity is not available, and that null is still
        // passed on to DialogManager.
        AlertDialog dialog = createCtaDialog(context, positiveListener, negativeListener);
        DialogManager.showDialog(dialog, context, "cta");
        AppMethodBeat.B(4655);
    }

    public static void showDialog(Context context, AlertDialog dialog) {
        AppMethodBeat.x(4658);
        // Shows a dialog built earlier, for example by buildCtaDialog with showExit true, under
        // the same "cta" tag as showCtaDialog.
        DialogManager.showDialog(dialog, context, "cta");
        AppMethodBeat.B(4658);
    }
}
