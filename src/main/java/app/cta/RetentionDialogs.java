/*
 * Builds a bottom-anchored dialog with three vertically stacked buttons: continue, visitor and
 * exit. Each button goes to a handler that calls the caller's callback and reports the click to
 * analytics. Only the continue path marks the agreement as passed in CtaStore and dismisses the
 * dialog itself. RetentionViewBuilder supplies the body, a scrollable declaration whose visible
 * height is set after the first layout to the prefix of a separate measuring string.
 * showRetentionDialog passes a built dialog to DialogManager under the tag "retention".
 */
package app.cta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.miui.supportlite.view.FadingScrollView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.scaffold.R;

import app.cloudconfig.EnvironmentHolder;

import textlink.TextViewHelper;
import textlink.LinkDialogBinder;

public class RetentionDialogs {

    /**
     * The context must be an Activity, since it is cast. Null is returned when that activity is
     * not available. Any of the three callbacks may be null.
     */
    public static AlertDialog createRetentionDialog(Context context, DialogInterface.OnClickListener agreeCallback, DialogInterface.OnClickListener visitorCallback, DialogInterface.OnClickListener exitCallback) {
        AppMethodBeat.x(4867);
        if (!ActivityChecker.isActivityAvailable((Activity) context)) {
            AppMethodBeat.B(4867);
            return null;
        }

        RetentionViewBuilder retentionViewBuilder = new RetentionViewBuilder();
        String textGoVisitor = context.getString(R.string.go_visitor_full);
        String subText = context.getString(R.string.go_visitor_small);
        final SpannableString spannable = new SpannableString(textGoVisitor);
        // The small part is found by its first occurrence in the full label and must be present
        // there. For example, if it starts at index 10 with length 6, characters 10 to 15 are
        // drawn at 75% of the button's text size.
        int startIndex = textGoVisitor.indexOf(subText);
        spannable.setSpan(new RelativeSizeSpan(0.75f), startIndex, startIndex + subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.cta_retention_title)
                .setView(retentionViewBuilder)
                //继续使用
                .setPositiveButton(R.string.cta_agree_continue, (dialog1, which) -> onRetentionContinue(context, agreeCallback, dialog1, which))
                //先去逛逛
                .setNeutralButton(spannable, (dialog1, which) -> onRetentionVisitor(visitorCallback, dialog1, which))
                //退出应用
                .setNegativeButton(R.string.cta_exit_app, (dialog1, which) -> onRetentionExit(exitCallback, dialog1, which))
                .setButtonOrientation("vertical")
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnShowListener(dialogInterface -> configureDialog(dialogInterface)
        ).create();
        AppMethodBeat.B(4867);
        return dialog;
    }

    @SensorsDataInstrumented
    private static void onRetentionContinue(Context context, DialogInterface.OnClickListener agreeCallback,
                                            DialogInterface dialog1, int which) {
        AppMethodBeat.x(4890);
        CtaStore.markPassed(context);
        if (null != agreeCallback) {
            agreeCallback.onClick(dialog1, which);
        }
        if (null != dialog1) {
            dialog1.dismiss();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
        AppMethodBeat.B(4890);
    }

    @SensorsDataInstrumented
    private static void onRetentionVisitor(DialogInterface.OnClickListener visitorCallback, DialogInterface dialog1, int which) {
        AppMethodBeat.x(4883);
        if (null != visitorCallback) {
            visitorCallback.onClick(dialog1, which);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
        AppMethodBeat.B(4883);
    }

    @SensorsDataInstrumented
    private static void onRetentionExit(DialogInterface.OnClickListener exitCallback, DialogInterface dialog1, int which) {
        AppMethodBeat.x(4877);
        if (null != exitCallback) {
            exitCallback.onClick(dialog1, which);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
        AppMethodBeat.B(4877);
    }

    /**
     * Runs when the dialog is shown. It sets cancelable to false again and lets links in the
     * message view respond to taps.
     */
    private static void configureDialog(DialogInterface dialogInterface) {
        AppMethodBeat.x(4872);
        AlertDialog dialog = (AlertDialog) dialogInterface;
        dialog.setCancelable(false);
        dialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        AppMethodBeat.B(4872);
    }

    //显示弹窗
    public static void showRetentionDialog(Context context, AlertDialog dialog) {
        AppMethodBeat.x(4841);
        // Accepts the result of createRetentionDialog, which is null when the activity was not
        // available.
        DialogManager.showDialog(dialog, context, "retention");
        AppMethodBeat.B(4841);
    }

    /**
     * Content builder for this dialog. It has no checkbox and keeps no state between builds.
     */
    private static class RetentionViewBuilder implements AlertDialog.ViewBuilder {
        /**
         * Measures the height of the text wrapped at desiredWidth, using the same font size and
         * spacing as the agreement dialog's measurement.
         */
        private int measureTextHeight(Context context, String text, int desiredWidth) {
            AppMethodBeat.x(4814);
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setLineSpacing(0f, 1.1f);
            textView.setLetterSpacing(0.1f);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int result =  textView.getMeasuredHeight();
            AppMethodBeat.B(4814);
            return result;
        }

        @Override
        public View build(AlertDialog dialog) {
            AppMethodBeat.x(4797);
            final Context context = dialog.getContext();
            @SuppressLint("InflateParams") View content = LayoutInflater.from(context).inflate(R.layout.retention_view, null, false);
            final FadingScrollView scrollView = (FadingScrollView) content.findViewById(R.id.retention_fading_scroll);
            final TextView declaration = (TextView) content.findViewById(R.id.retention_declaration);
            declaration.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The shown text is formatted with the package name and environment. The height comes
            // instead from a separate measuring string, cut before the first occurrence of the
            // target string, which must occur in it.
            String declarationFullText = context.getString(R.string.cta_retention_declaration,
                    context.getPackageName(), EnvironmentHolder.getEnvironment());
            TextViewHelper.setTextWithLinks(declaration, declarationFullText);
            String declarationHaveTitle = context.getString(R.string.cta_retention_declaration_measure);
            declarationHaveTitle = declarationHaveTitle.substring(0, declarationHaveTitle.indexOf(context.getString(R.string.impunity_declaration_target_char)));
            // A final copy lets the anonymous listener capture the reassigned value.
            final String finalDeclarationHaveTitle = declarationHaveTitle;
            // Sizing is deferred until layout because the width is 0 before then. The listener
            // removes itself after one resize.
            declaration.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppMethodBeat.x(4766);
                    ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                    layoutParams.height = measureTextHeight(context, finalDeclarationHaveTitle, declaration.getWidth());
                    scrollView.setLayoutParams(layoutParams);
                    scrollView.requestLayout();
                    declaration.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    AppMethodBeat.B(4766);
                }
            });

            LinkDialogBinder.bind(declaration, dialog);
            AppMethodBeat.B(4797);
            return  content;
        }

    }
}
