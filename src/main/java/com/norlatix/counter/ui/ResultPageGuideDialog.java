/*
 * Shows a guide dialog after a payment result, built from a GuideDialogInfo passed to the
 * constructor, with a title, an optional subtitle, message and image, a close button, and an
 * agreement line with a switch. Tapping the agreement title opens its url and tells the listener;
 * tapping close dismisses and reports cancel. Any change of the switch, on or off, schedules a 100
 * ms timer whose ResultPageGuideDialogConfirmAction dismisses the dialog and reports confirm.
 * Calling show also starts a 120-second timer that closes the dialog, and onStop cancels that
 * timer. A fragment recreated from saved state has no GuideDialogInfo and closes itself.
 */
package com.norlatix.counter.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.counter.R;
import com.norlatix.counter.data.GuideDialogInfo;

import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import widget.ViewUtils;

import app.util.EmptyCheckUtils;
import app.util.WalletLog;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 支付结果页引导弹窗
 */
public class ResultPageGuideDialog extends DialogFragment{


    /**
     * Set only by the constructor and never written to the saved state, so it is null after the
     * framework recreates the fragment.
     */
    private GuideDialogInfo guideInfo;

    /**
     * Holds only the 120-second auto-dismiss subscription, so onStop and startAutoDismissTimer can
     * cancel it.
     */
    private Subscription timer;
    /**
     * Package-private so that ResultPageGuideDialogConfirmAction can read it when the switch timer
     * fires.
     */
    OnDialogListener listener;

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null guideInfo comes from the no-argument constructor. The dialog is dismissed and the
        // default Dialog is returned, because no layout can be filled.
        if (guideInfo == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        @SuppressLint("InflateParams")
        View view = View.inflate(getActivity(), R.layout.norlatix_counter_result_guide_dialog, null);
        //标题
        TextView title = view.findViewById(R.id.title);
        if (EmptyCheckUtils.isCharSequenceNotEmpty(guideInfo.title)) {
            title.setText(guideInfo.title);
        }
        //副标题
        TextView subTitle = view.findViewById(R.id.sub_title);
        if (EmptyCheckUtils.isCharSequenceNotEmpty(guideInfo.subtitle)) {
            subTitle.setText(guideInfo.subtitle);
            subTitle.setVisibility(View.VISIBLE);
        } else {
            subTitle.setVisibility(View.GONE);
        }
        //引导文案
        TextView message = view.findViewById(R.id.message);
        if (EmptyCheckUtils.isCharSequenceNotEmpty(guideInfo.message)) {
            message.setText(guideInfo.message);
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
        //引导图片
        ImageView guideImage = view.findViewById(R.id.fp_image);
        // A resource id of 0 means that no image was given, so the image view is hidden.
        if (guideInfo.imageResId != 0) {
            guideImage.setVisibility(View.VISIBLE);
            guideImage.setImageResource(guideInfo.imageResId);
        } else {
            guideImage.setVisibility(View.GONE);
        }
        //dialog关闭按钮
        View close = view.findViewById(R.id.dialog_close_bt);
        ViewUtils.initView(close);
        close.setOnClickListener(cancelListener);

        //协议及开关区域，协议标题和链接都存在时才展示
        if (EmptyCheckUtils.isCharSequenceNotEmpty(guideInfo.agreementTitle) &&
                EmptyCheckUtils.isCharSequenceNotEmpty(guideInfo.url)) {
            //开关引导文案
            TextView fpText = view.findViewById(R.id.fp_guide_text);
            if (EmptyCheckUtils.isCharSequenceNotEmpty(guideInfo.guideText)) {
                fpText.setText(guideInfo.guideText);
                // The theme dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                float fontSize = ViewUtils.getAttrDimension(activity, R.attr.font_16);
                fpText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
            }
            //协议文案
            TextView fpAgreementText = view.findViewById(R.id.fp_agreement_text);
            // The agreement title is formatted into the resource string, and its position is then
            // looked up so that only that part becomes clickable.
            String agreementTextString  = getResources().getString(R.string.norlatix_counter_fp_agreement_text, guideInfo.agreementTitle);
            SpannableStringBuilder ssb = new SpannableStringBuilder(agreementTextString);
            // 设置点击效果和样式
            int st = agreementTextString.indexOf(guideInfo.agreementTitle);
            // The span covers exactly the title. For example, a 4-character title found at index 6
            // gives the exclusive range 6 to 10.
            int ed = st + guideInfo.agreementTitle.length();
            ssb.setSpan(new ClickableSpan() {
                              @Override
                              public void onClick(View view) {
                                  Bundle bundle = new Bundle();
                                  bundle.putString("title", guideInfo.agreementTitle);
                                  bundle.putString("url", guideInfo.url);
                                  // Passes the title and url in the bundle along with request code
                                  // 110, then logs the tap and notifies the listener.
                                  EntryManager.getInstance().openUrlFromFragment("norlatix.agreement",
                                          ResultPageGuideDialog.this, guideInfo.url, bundle, 110);

                                  WalletLog.debugWithTag("UserRetentionDialog", "click agreement detail");
                                  if (listener != null) {
                                      listener.onAgreementClicked();
                                  }
                              }

                              // Does not call super, so ClickableSpan's default link colour and
                              // underline are not applied. Only this colour is set.
                              @Override
                              public void updateDrawState(TextPaint ds) {
                                  // 去掉下划线或其他样式
                                  ds.setColor(getResources().getColor(R.color.norlatix_agreement_box));
                              }
                          },
                    st, ed,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置 TextView
            fpAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // The LinkMovementMethod set just above is what lets taps on the span reach its
            // onClick.
            fpAgreementText.setText(ssb);
            //开关
            Switch fpSwitch = view.findViewById(R.id.fp_guide_switch);
            fpSwitch.setOnCheckedChangeListener(this::onAgreementSwitchChanged);
        } else {
            // The dialog is still built and returned below, but dismiss has already been requested
            // because the agreement area cannot be shown.
            dismiss();
            WalletLog.errorWithTag("UserRetentionDialog","agreementText  is null");
        }

        // Not cancelable, so the back key and outside taps do not close the dialog. It closes only
        // through the close button, the switch or the 120-second timer.
        AlertDialog dialog = builder.setView(view).setLayoutType(2).setCancelable(false).create();
        return dialog;
    }

    /**
     * Dismisses before notifying, so the listener runs after the close has been requested.
     */
    private final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WalletLog.debugWithTag("UserRetentionDialog","CancelOnClickListener  onClick");
            ResultPageGuideDialog.this.dismiss();
            if (listener != null) {
                listener.onCancelClicked();
            }
        }
    };


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * The 100 ms delay is not kept in timer, so onStop does not cancel it.
     */
    private void onAgreementSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        WalletLog.debugWithTag("UserRetentionDialog","ConfirmOnClickListener  onClick");
        // 延时 dismiss
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultPageGuideDialogConfirmAction(ResultPageGuideDialog.this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the 120-second timer is cancelled here. Nothing restarts it unless show is called
        // again.
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
    }


    /**
     * The auto-dismiss timer starts only through this overload of show.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        startAutoDismissTimer();
    }

    private void startAutoDismissTimer() {
        // Cancels any earlier timer so that repeated show calls do not stack several 120-second
        // countdowns.
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }

        timer = Observable.timer(120, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Allows state loss because the timer can fire after the host's state has
                        // been saved.
                        dismissAllowingStateLoss();
                    }
                });
    }

    public interface OnDialogListener {
        void onConfirmClicked();
        void onAgreementClicked();
        void onCancelClicked();
    }

    /**
     * This is the only way to supply guideInfo. The dialog needs it to build its content.
     */
    public ResultPageGuideDialog(GuideDialogInfo guideInfo) {
        this.guideInfo = guideInfo;
    }

    /**
     * Used when the framework recreates the fragment. guideInfo stays null in that case, which
     * leads onCreateDialog to dismiss.
     */
    public ResultPageGuideDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment was recreated. Its GuideDialogInfo and listener were
        // not restored, so it closes itself.
        if (savedInstanceState != null) {
            //非正常销毁，主动关闭dialog
            dismiss();
        }
    }

    /**
     * Must be set before the user acts. Every callback checks for null and does nothing without a
     * listener.
     */
    public void setOnDialogListener(OnDialogListener dialogLister) {
        this.listener = dialogLister;
    }
}
