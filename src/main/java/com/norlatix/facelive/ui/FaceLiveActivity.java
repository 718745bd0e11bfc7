/*
 * Runs the face-verification flow and reports its outcome to the caller. On creation it either
 * shows a guide dialog or directly asks the presenter for face parameters with flag 1. The view
 * callbacks then show the authorisation or face dialogs, toggle progress, start verification in
 * doFace or close. SDK results and face-dialog buttons are turned into handler messages, and
 * handleMessage does the follow-up work by code. Back, close and the link message set RESULT_OK
 * with status cleanId and send the cancel broadcast, while declining authorisation just finishes.
 */
package com.norlatix.facelive.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.eid.EidUtils2;
import app.eid.FaceDotUtil;
import app.face.FaceAuthPresenter;
import app.util.AmountFormatter;
import app.util.WalletLog;
import app.verification.VerificationLauncher;

import dialog.FaceDialogHelper;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.pub.BaseActivity;
import com.norlatix.common.component.ProgressDialogFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.facelive.R;
import com.norlatix.facelive.data.FaceAuthResponse;
import com.norlatix.idnfc.presenter.DialogCallback;
import com.norlatix.facelive.presenter.FaceContract;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import faceverify.FaceVerifyResult;

import guide.InnerScreenTipListener;
import guide.OuterScreenTipListener;

import java.util.Map;

/**
 * 人脸识别
 * step 1 : query faceAuth info should show dialog
 * step 2 : 宿主app显示授权弹框
 * step 3 : 调用Eid扫脸组件，启动扫脸
 * step 4 : 返回结果上传服务端校验
 */
public class FaceLiveActivity extends BaseActivity implements FaceContract.FaceView {

    private final String TAG = FaceLiveActivity.class.getSimpleName();

    /**
     * Built on first display and reused with a new message afterwards. dismissProgressDialog sets
     * it to null, so the next show builds a fresh one.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Holds only the guide dialog so that doDestroy can dismiss it; the authorisation dialog lives
     * in a local.
     */
    private AlertDialog alertDialog;

    /**
     * Created on the first showFaceDialog call and reused afterwards.
     */
    private FaceDialogHelper faceDialog;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the activity. The codes are: 0 closes with cleanId, 1 reports DOT_3 and retries, 2 opens the
     * optional url and then returns cleanId, 3 shows progress, 4 uploads a result, and 5 toasts a
     * failure and finishes. Codes 3, 4 and 5 come from showProgressDialog and handleFaceResult.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.x(15082);
            super.handleMessage(msg);
            Bundle params = msg.getData();
            switch (msg.what) {
                case 0:
                    handleClose();
                    break;
                case 1:
                    String dotJson = FaceDotUtil.buildFaceDotJson("DOT_3");
                    ((FaceAuthPresenter) getPresenter()).sendAnalytics(dotJson);
                    ((FaceAuthPresenter) getPresenter()).retryFace();
                    break;
                case 2:
                    String url = msg.getData().getString("url");
                    // A missing or empty url skips the deeplink, but the activity still returns
                    // cleanId and finishes.
                    if (!TextUtils.isEmpty(url)) {
                        DeeplinkUtils.openDeeplink(FaceLiveActivity.this, null, url, null, null);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("status", "cleanId");
                    setResult(RESULT_OK, intent);
                    EidUtils2.sendCancelBroadcast(FaceLiveActivity.this);
                    finish();
                    break;
                case 3:
                    String message = msg.getData().getString("title");
                    directShowProgressDialog(message);
                    break;
                case 4:
                    String processId = params.getString("processId");
                    String pass = params.getString("pass");
                    String paramData = params.getString("data");
                    String sign = params.getString("sign");
                    submitFaceResult(processId, pass, paramData, sign);
                    break;
                case 5:
                    String failMsg = params.getString("msgStr");
                    // failMsg is the SDK's error text. It can be null or empty when only
                    // verifyResult was missing, and the activity finishes in every case.
                    AmountFormatter.showToast(FaceLiveActivity.this, failMsg);
                    finish();
                    break;
                default:
                    break;
            }
            AppMethodBeat.B(15082);
        }
    };

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(15134);
        // The inner-screen check takes precedence over the outer-screen one. Either guide dialog's
        // button later queries with flag 1, so flag 1 is requested once on every path.
        super.handleCreate(savedInstanceState);
        // 需要屏幕提示时先弹提示框，否则直接查询人脸参数
        if (InnerScreenTipListener.isInnerScreenEnabled(this)) {
            showGuideDialog(getString(R.string.user_guide_inner_tip));
        } else if (OuterScreenTipListener.isOuterScreenEnabled(this)) {
            showGuideDialog(getString(R.string.user_guide_normal_tip));
        } else {
            requestFaceAuth("1");
        }
        AppMethodBeat.B(15134);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(15169);
        // The activity casts getPresenter() both to FaceAuthPresenter and to
        // FaceContract.Presenter, so the instance built here has to satisfy both types.
        FaceAuthPresenter presenter = new FaceAuthPresenter();
        AppMethodBeat.B(15169);
        return presenter;
    }

    @Override
    protected void doDestroy() {
        AppMethodBeat.x(15185);
        super.doDestroy();
        // Clears every pending message, including a progress dialog still waiting out its 500 ms
        // delay, so none of them runs after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        AppMethodBeat.B(15185);
    }

    /**
     * 发起扫脸操作
     */
    @Override
    public void doFace(@Nullable final FaceAuthResponse faceDto) {
        AppMethodBeat.x(15156);
        // A null response, or parameters rejected by isFaceParamsValid, ends the activity with a
        // server-error toast and no result set here. B is called before the return so that it
        // pairs with x, as on the normal path.
        if (faceDto == null || !AmountFormatter.isFaceParamsValid(
                faceDto.getPass(), faceDto.getPartnerId(), faceDto.getData(), faceDto.getSign())) {
            AmountFormatter.showToast(this, R.string.norlatix_error_server);
            WalletLog.errorWithTag(TAG, "face param is invalid");
            finish();
            AppMethodBeat.B(15156);
            return;
        }
        // The callback does no UI work itself. handleFaceResult turns it into handler message 4 or
        // 5, and faceDto is captured so that its processId travels with the upload.
        VerificationLauncher.startVerification(
                this,
                faceDto.getPass(),
                faceDto.getPartnerId(),
                faceDto.getData(),
                faceDto.getSign(),
                "EID_FACE",
                (context, verifyResult, errorMsg) -> handleFaceResult(faceDto, context, verifyResult, errorMsg)
        );
        AppMethodBeat.B(15156);
    }

    private void handleFaceResult(final FaceAuthResponse faceDto,
            final Context context, FaceVerifyResult verifyResult, String errorMsg) {
        AppMethodBeat.x(15331);
        // Success needs both an empty errorMsg and a non-null result. For example, a null errorMsg
        // with a result goes to code 4, while a non-empty errorMsg goes to code 5 even when a
        // result is present.
        if (TextUtils.isEmpty(errorMsg) && verifyResult != null) {
            WalletLog.debugWithTag(TAG, "face verify success");
            Message msg = handler.obtainMessage(4);
            Bundle b = msg.getData();
            b.putString("processId", faceDto.getProcessId());
            b.putString("pass", verifyResult.pass);
            b.putString("data", verifyResult.data);
            b.putString("sign", verifyResult.sign);
            msg.sendToTarget();
        } else {
            WalletLog.debugWithTag(TAG, "start face failed: " + errorMsg);
            Message msg = handler.obtainMessage(5);
            msg.getData().putString("msgStr", errorMsg);
            msg.sendToTarget();
        }
        AppMethodBeat.B(15331);
    }

    @Override
    protected void doBackPressed() {
        AppMethodBeat.x(15179);
        // Back behaves like handleClose and handler code 0: it broadcasts the cancel, reports
        // RESULT_OK with status cleanId, and finishes.
        EidUtils2.sendCancelBroadcast(this);
        Intent intent = new Intent();
        intent.putExtra("status", "cleanId");
        setResult(RESULT_OK, intent);
        finish();
        AppMethodBeat.B(15179);
    }

    @Override
    public void handleClose() {
        AppMethodBeat.x(15237);
        EidUtils2.sendCancelBroadcast(this);
        Intent intent = new Intent();
        intent.putExtra("status", "cleanId");
        setResult(RESULT_OK, intent);
        finish();
        AppMethodBeat.B(15237);
    }

    @Override
    protected void doNewIntent(Intent intent) {
        AppMethodBeat.x(15173);
        super.doNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest intent instead of
        // the launching one.
        setIntent(intent);
        AppMethodBeat.B(15173);
    }

    /**
     * 将人脸验证得到的pass，data，sign发出上传请求
     *
     * @param processId 流程标识
     * @param pass      人脸验证返回的pass
     * @param data      数据
     * @param sign      数据签名
     */
    private void submitFaceResult(String processId, String pass, String data, String sign) {
        AppMethodBeat.x(15164);
        ((FaceAuthPresenter) getPresenter()).uploadFaceResult(processId, pass, data, sign);
        AppMethodBeat.B(15164);
    }

    /**
     * 请求人脸参数
     *
     * @param flag 查询传1，同意授权流程传2
     */
    private void requestFaceAuth(String flag) {
        // Casts to the contract interface. Flag 1 comes from creation and from the guide button;
        // flag 2 comes only from onAuthConfirm.
        AppMethodBeat.x(15195);
        ((FaceContract.Presenter) getPresenter()).queryFaceAuth(flag);
        AppMethodBeat.B(15195);
    }

    /**
     * 显示授权弹框
     */
    @Override
    public void showAuthDialog() {
        AppMethodBeat.x(15218);
        final String agreementName = getString(R.string.norlatix_face_auth_agreement);
        String content = getString(R.string.face_Author_message, agreementName);
        SpannableString colorMessage = new SpannableString(content);
        // The span covers just the agreement name inside the formatted message. For example, if
        // the name starts at index 10 and has 6 characters, start is 10 and the exclusive end is
        // 16.
        int start = content.indexOf(agreementName);
        int end = start + agreementName.length();
        colorMessage.setSpan(new ClickableSpan() {

            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                AppMethodBeat.x(15093);
                // Tapping the name opens the agreement page through the entry id
                // norlatix.faceAgreement, with no bundle and request code -1.
                EntryManager.getInstance().openUrlFromActivity(
                        "norlatix.faceAgreement",
                        FaceLiveActivity.this,
                        "https://files.example/card/agreement/face-info-pro-declare.html",
                        null,
                        -1
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                AppMethodBeat.B(15093);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                AppMethodBeat.x(15097);
                // Only the colour is set and super is not called, so ClickableSpan's default link
                // colour and underline are not applied.
                ds.setColor(getResources().getColor(R.color.airstar_color_blue));
                AppMethodBeat.B(15097);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Confirm queries again with flag 2, and cancel finishes without setting a result.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.face_Author))
                .setMessage(colorMessage)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.dialog_sure_txt),
                        (dialog, which) -> onAuthConfirm(dialog, which))
                .setNegativeButton(getResources().getString(R.string.dialog_cancel_txt),
                        (dialog, which) -> onAuthCancel(dialog, which));
        AlertDialog tipDialog = builder.create();
        tipDialog.show();
        AppMethodBeat.B(15218);
    }

    /**
     * 展示人脸提示弹框
     *
     * @param map            弹框内容
     * @param confirmWhat    确定
     * @param cancelWhat     取消
     */
    @Override
    public void showFaceDialog(Map map, final int confirmWhat, final int cancelWhat) {
        AppMethodBeat.x(15231);
        if (faceDialog == null) {
            faceDialog = FaceDialogHelper.create(this);
        }
        // One Message is prepared before the dialog opens and carries the url that code 2 needs.
        // Whichever button is pressed sets what to its own code and sends that same message.
        final Message dialogMessage = handler.obtainMessage();
        // map.get("url") must be a String or null, otherwise the cast throws ClassCastException.
        dialogMessage.getData().putString("url", (String) map.get("url"));
        faceDialog.showDialog(map, Gravity.BOTTOM, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                AppMethodBeat.x(15107);
                dialogMessage.what = confirmWhat;
                dialogMessage.sendToTarget();
                faceDialog.dismiss();
                AppMethodBeat.B(15107);
            }

            @Override
            public void onCancel() {
                AppMethodBeat.x(15109);
                dialogMessage.what = cancelWhat;
                dialogMessage.sendToTarget();
                faceDialog.dismiss();
                AppMethodBeat.B(15109);
            }
        });
        faceDialog.show();
        AppMethodBeat.B(15231);
    }

    protected void showProgressDialog(int resId) {
        AppMethodBeat.x(15260);
        String message = getString(resId);
        showProgressDialog(message);
        AppMethodBeat.B(15260);
    }

    protected void showProgressDialog(String message) {
        AppMethodBeat.x(15270);
        final Message msg = handler.obtainMessage(3);
        msg.getData().putString("title", message);
        // The 500 ms delay means a short request shows no dialog. If dismissProgressDialog runs
        // 300 ms later, removeMessages(3) drops the queued message before it fires.
        handler.sendMessageDelayed(msg, 500);
        AppMethodBeat.B(15270);
    }

    protected void directShowProgressDialog(String message) {
        AppMethodBeat.x(15284);
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment.ProgressDialogFragmentBuilder()
                    .setMessage(message)
                    .build();
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setMessage(message);
        }
        progressDialog.show(getSupportFragmentManager(), "loading");
        AppMethodBeat.B(15284);
    }

    protected void dismissProgressDialog() {
        AppMethodBeat.x(15294);
        // Cancels any delayed code 3 first, otherwise a dialog could appear after the work it
        // covers has ended.
        handler.removeMessages(3);
        if (progressDialog != null) {
            // dismissAllowingStateLoss avoids the exception that dismiss raises once the activity
            // state has been saved.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
        AppMethodBeat.B(15294);
    }

    /**
     * 同意授权
     */
    @SensorsDataInstrumented
    private void onAuthConfirm(DialogInterface dialog, int which) {
        AppMethodBeat.x(15307);
        requestFaceAuth("2");
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(15307);
    }

    /**
     * 取消授权，退出当前界面
     */
    @SensorsDataInstrumented
    private void onAuthCancel(DialogInterface dialog, int which) {
        AppMethodBeat.x(15301);
        // Finishes without setResult, so the caller sees the default cancelled result unless one
        // was set earlier, and no cancel broadcast is sent.
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(15301);
    }

    /**
     * 提示弹框
     *
     * @param tip 弹框内容
     */
    private void showGuideDialog(String tip) {
        AppMethodBeat.x(15146);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.face_verify))
                .setMessage(tip)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.norlatix_i_know),
                        (dialog, which) -> onGuideConfirm(dialog, which));
        alertDialog = builder.create();
        alertDialog.show();
        AppMethodBeat.B(15146);
    }

    /**
     * 提示弹框确认事件，点击知道啦按钮
     */
    @SensorsDataInstrumented
    private void onGuideConfirm(DialogInterface dialog, int which) {
        AppMethodBeat.x(15334);
        // The guide dialog's only button goes on to query the face parameters.
        requestFaceAuth("1");
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(15334);
    }

    @Override
    public void handleProgress(int what, boolean show) {
        AppMethodBeat.x(15252);
        // The what argument is ignored. Showing goes through the 500 ms delayed path, and hiding
        // cancels that message or dismisses the dialog.
        if (show) {
            showProgressDialog(R.string.norlatix_loading);
        } else {
            dismissProgressDialog();
        }
        AppMethodBeat.B(15252);
    }

    @Override
    public void setResult(int resultCode, Bundle data) {
        AppMethodBeat.x(15247);
        // A Bundle overload of setResult: all of the bundle's entries become extras of a new
        // result intent.
        Intent intent = new Intent();
        intent.putExtras(data);
        setResult(resultCode, intent);
        AppMethodBeat.B(15247);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
