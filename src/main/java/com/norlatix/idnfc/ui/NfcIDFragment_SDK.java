/*
 * Runs an NFC identity-card read from a fragment screen. On creation it copies processId and
 * carrierSn from the launching intent into Session2, builds the prompt dialog and the card reader,
 * and asks the presenter for a process id. Tags that arrive by new intents go to the reader, which
 * reports progress as messages on seHandler. A successful read stores the name and asks the
 * presenter to decode, and the presenter's gotoResult or errResult then ends the flow or shows a
 * dialog. Every dialog button posts a code to mainHandler, which turns it into exit, NFC settings,
 * re-request, re-enable or unbind.
 */
package com.norlatix.idnfc.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltefen.idocr.sdk.VelteFenSE;
import com.veltefen.idocr.sdk.VelteFenSEFactory;
import com.veltefen.idocr.sdk.VelteFenSESDK;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.data.GlideImageLoader;
import com.norlatix.common.ui.pub.BaseNfcAdapterFragment;
import com.norlatix.idnfc.R;
import com.norlatix.idnfc.presenter.DialogCallback;
import com.norlatix.idnfc.presenter.NfcContract;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import app.crypto.Session2;
import app.nfc.NfcDotJsonUtil;
import app.nfc.NfcUtils;
import app.stat.MiStatistics;
import app.util.WalletLog;
import nfc.NfcPresenter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NfcIDFragment_SDK extends BaseNfcAdapterFragment implements NfcContract.NfcView {

    /**
     * Numeric codes posted to seHandler by the VelteFenSE SDK; only these three are handled.
     */
    private static final String LOG_TAG = NfcIDFragment_SDK.class.getSimpleName();
    /**
     * Handling for these codes: start shows the loader and blocks back; success is handled once
     * per read and triggers decoding; failure hides the loader and offers a re-read dialog.
     */
    public static final int READ_CARD_START = 10000001;   // 开始读卡

    public static final int READ_CARD_SUCCESS = 30000003; // 读卡成功


    public static final int READ_CARD_FAILED = 90000009;  // 读卡失败
    /**
     * Asset file name; showLoader prefixes it with the asset path scheme so the image loader reads
     * the animation from the app's bundled assets.
     */
    private final String gifPath = "norlatix_gif_loading.gif";

    /**
     * One instance serves every dialog on this screen, and showDialog reconfigures it each time.
     * It is built here or lazily in showDialog when doActivityCreated returned early.
     */
    private NfcPromptDialog promptDialog;
    private VelteFenSE velteFenSE = null;
    /**
     * Set from the data argument of errResult for code 100009 and read by MainHandler code 4;
     * while empty, no deep link is opened.
     */
    private String cleanBindUrl = "";

    /**
     * Blocks a second READ_CARD_SUCCESS from decoding again; only errResult clears it, so a new
     * read is accepted only after an error.
     */
    private boolean cardReadDone = false;

    /**
     * Connection settings handed to VelteFenSEFactory; mode stays 1 throughout this class.
     */
    private String host = "";
    private String appId = "";
    private int mode = 1;
    private int port = 0;

    private ImageView loadingView;

    /**
     * Both handlers run on the main looper and hold the fragment only weakly, so a message handled
     * after the fragment is collected is logged and dropped.
     */
    private Handler mainHandler = new MainHandler(this);
    private final Handler seHandler = new SeHandler(this);

    @Override
    public IPresenter onCreatePresenter() {
        return new NfcPresenter();
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.open_eID);
        // host, port and appId must be set before initVelteFenSE, which passes them to the factory.
        if (CommonConstants.isDebugFlag) {
            appId = "TEST_APP_ID";
            host = "testnidocr.veltefen.com";
            port = 26814;
        } else {
            appId = "APP_ID";
            host = "cloudreader.m-eid.cn";
            port = 52302;
        }
        Bundle data = getActivity().getIntent().getExtras();
        // Without extras, neither the dialog nor velteFenSE is created: showDialog builds the
        // dialog on demand, and tag intents are only logged.
        if (data == null) {
            return;
        }
        // processId becomes the Session2 account id and carrierSn the auth token; gotoResult later
        // returns that account id to the caller.
        String processId = data.getString("processId");
        String carrierSn = data.getString("carrierSn");
        Session2.getInstance().setAccountId(processId);
        Session2.getInstance().setAuthToken(carrierSn);
        promptDialog = new NfcPromptDialog(getActivity());
        promptDialog.create();
        initVelteFenSE();
        // Records the opening analytics point before the request; the presenter answers through
        // gotoProcessId, which posts code 3.
        sendDot(NfcDotJsonUtil.buildDotStatusJson("DOT_1"));
        ((NfcContract.Presenter) getPresenter()).requestProcessId();
    }

    @Override
    public void doBackPressed() {
        // Code 0 broadcasts a cancel, sets RESULT_OK with status "cleanBind" and finishes the
        // activity.
        sendDot(NfcDotJsonUtil.buildDotStatusJson("DOT_2"));
        mainHandler.sendEmptyMessage(0);
        super.doBackPressed();
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        // Pending SDK and button messages are dropped before the reader is released, so queued
        // messages do not run against this torn-down screen.
        if (promptDialog != null) {
            promptDialog.destroy();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (seHandler != null) {
            seHandler.removeCallbacksAndMessages(null);
        }
        if (velteFenSE != null) {
            velteFenSE.release();
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.norlatix_eid_nfc, container, false);
        // showLoader and closeLoader use this view, so they rely on inflation having run first.
        loadingView = contentView.findViewById(R.id.icon_load);
        return contentView;
    }

    @Override
    public void doNewActivityIntent(Intent intent) {
        super.doNewActivityIntent(intent);
        // A tag is read only when both the reader and the extra exist; otherwise the intent is
        // just logged.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (velteFenSE != null && tag != null) {
            velteFenSE.readCard(tag);
        } else {
            WalletLog.debugWithTag(LOG_TAG, "NfcAdapter.EXTRA_TAG fail");
        }
    }

    @Override
    public void doPause() {
        super.doPause();
        // Paired with recordPageStart in doResume under the same page name, so each visible period
        // is timed.
        MiStatistics.recordPageEnd(getActivity(), "nfcId");
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "nfcId");
        // Checked on every resume, so returning from NFC settings re-checks. "1" shows a
        // one-button dialog whose confirm posts 0 and exits. "2" posts 1 on confirm to open
        // settings and 0 on cancel. Any other value shows nothing.
        String text = NfcUtils.getNfcState(getActivity().getApplicationContext());
        if ("1".equals(text)) {   // 不支持
            showDialog(buildDialogParams("", getResources().getString(R.string.noSupp_NFC_txt),
                    "", getResources().getString(R.string.dialog_sure_txt)), 0, 0);
        } else if ("2".equals(text)) {  // 未开启
            showDialog(buildDialogParams("", getResources().getString(R.string.set_open_NFC_txt),
                    getResources().getString(R.string.dialog_cancel_txt), getResources().getString(R.string.dialog_sure_txt)), 1, 0);
        }
    }

    @Override
    public void errResult(int errorCode, String message, String data) {
        // Presenter callbacks can arrive after the activity is gone; they are ignored then.
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        // Reset so the next successful read is handled again.
        cardReadDone = false;
        closeLoader();
        // 100009 keeps data as the unbind link and confirm posts 4. 100011, 200005 and 100001
        // confirm with 2, which requests a new process id. 100002 and 200004 show one button that
        // exits. Any other code only closes the loader.
        if (errorCode == 100009) {   // 身份证已被其他帐号绑定，需先解绑
            cleanBindUrl = data;
            showDialog(buildDialogParams(getResources().getString(R.string.mi_id_bind), message,
                    getResources().getString(R.string.dialog_cancel_txt), getResources().getString(R.string.clean_id_txt)), 4, 0);
        } else if (errorCode == 100011) {
            showDialog(buildDialogParams(getResources().getString(R.string.ver_id_out), message, getResources().getString(R.string.dialog_cancel_txt),
                    getResources().getString(R.string.reRead_confirm_txt)), 2, 0);
        } else if (errorCode == 200005) {
            showDialog(buildDialogParams(getResources().getString(R.string.read_id_fail), getResources().getString(R.string.reRead_NFC_txt),
                    getResources().getString(R.string.dialog_cancel_txt), getResources().getString(R.string.reRead_confirm_txt)), 2, 0);
        } else if (errorCode == 100001) {
            showDialog(buildDialogParams(getResources().getString(R.string.read_id_fail), getResources().getString(R.string.reMove_NFC_txt),
                    getResources().getString(R.string.dialog_cancel_txt), getResources().getString(R.string.reRead_confirm_txt)), 2, 0);
        } else if (errorCode == 100002 || errorCode == 200004) {
            showDialog(buildDialogParams("", message, "", getResources().getString(R.string.dialog_sure_txt)), 0, 0);
        }
    }

    @Override
    public void gotoProcessId(String processId) {
        // The processId argument is not used; code 3 makes mainHandler call enableReload on the
        // main looper.
        mainHandler.sendEmptyMessage(3);
    }

    @Override
    public void gotoResult() {
        // Returns RESULT_OK with status "suc" and the account id that doActivityCreated stored
        // from the intent.
        WalletLog.debugWithTag(LOG_TAG, "gotoResult called");
        closeLoader();
        Intent intent = new Intent();
        intent.putExtra("status", "suc");
        intent.putExtra("processId", Session2.getInstance().getAccountId());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void initVelteFenSE() {
        try {
            String velteFenVersion = VelteFenSESDK.getSDKVersion();
            WalletLog.debugWithTag(LOG_TAG, "velteFenVersion==" + velteFenVersion);
            // The flow continues with velteFenSE null if the factory returns null or throws.
            velteFenSE = VelteFenSEFactory.getVelteFenSE(seHandler, getActivity(), appId, host, 9989, mode, port);
            if (velteFenSE == null) {
                showToast("init VelteFenSE fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeLoader() {

        // Reverses showLoader: hides and clears the animation and lets the user go back again.
        loadingView.setVisibility(View.INVISIBLE);
        GlideImageLoader.clear(getActivity(), loadingView);
        setCanBack(true);
    }

    private static class SeHandler extends Handler {

        private WeakReference<NfcIDFragment_SDK> fragmentRef;

        SeHandler(NfcIDFragment_SDK fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletLog.debugWithTag(LOG_TAG, "msg.what==" + msg.what);
            // The fragment may already be collected when the SDK posts; then the message is only
            // logged.
            if (fragmentRef.get() == null) {
                WalletLog.debugWithTag(LOG_TAG, "SEHandler handleMessage, but fragment is null");
                return;
            }
            switch (msg.what) {
                case READ_CARD_START: //开始读卡
                    WalletLog.debugWithTag(LOG_TAG, "read card start");
                    fragmentRef.get().showLoader();
                    break;
                case READ_CARD_SUCCESS: //读卡成功
                    NfcIDFragment_SDK fragment = fragmentRef.get();
                    // Duplicate success messages for one read return here without a toast,
                    // analytics point or second decode.
                    if (fragment.cardReadDone) {
                        return;
                    }
                    fragment.cardReadDone = true;
                    WalletLog.debugWithTag(LOG_TAG, "read card success");
                    fragment.showToast(fragment.getResources().getString(R.string.read_card_finish));
                    fragment.sendDot(NfcDotJsonUtil.buildDotStatusJson("DOT_3"));
                    // msg.obj is cast to String and stored as the user name before cloud decoding
                    // starts.
                    String name = (String) msg.obj;
                    Session2.getInstance().setUserName(name);
                    ((NfcContract.Presenter) fragment.getPresenter()).yunDecode();  //云端解密
                    break;
                case READ_CARD_FAILED: //读卡失败
                    // arg1 carries the SDK error code, which is only logged; the re-read dialog
                    // posts 2 on confirm and 0 on cancel.
                    fragment = fragmentRef.get();
                    int errCode = msg.arg1;
                    WalletLog.debugWithTag(LOG_TAG, "read card fail，errCode == " + errCode);
                    fragment.sendDot(NfcDotJsonUtil.buildDotStatusJson("DOT_4"));
                    fragment.closeLoader();
                    Resources resource = fragment.getResources();
                    fragment.showDialog(fragment.buildDialogParams(resource.getString(R.string.read_id_fail), resource.getString(R.string.reRead_NFC_txt),
                            resource.getString(R.string.dialog_cancel_txt), resource.getString(R.string.reRead_confirm_txt)), 2, 0);
                    break;
                default:
            }

        }
    }

    private void showLoader() {
        // Back navigation stays blocked until closeLoader runs, from errResult, gotoResult or a
        // failure message.
        loadingView.setVisibility(View.VISIBLE);
        GlideImageLoader.with(getActivity())
                .load("file:///android_asset/" + gifPath)
                .placeholder(R.drawable.norlatix_loading_first_frame)
                .into(loadingView);
        setCanBack(false);
    }

    /**
     * Confirm posts successWhat and cancel posts cancelWhat, then the dialog closes. The dialog is
     * set non-cancelable, so only its buttons close it.
     */
    private void showDialog(final Map params, final int successWhat, final int cancelWhat) {
        if (promptDialog == null) {
            promptDialog = new NfcPromptDialog(getActivity());
            promptDialog.create();
        }
        promptDialog.configure(params, Gravity.BOTTOM, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                mainHandler.sendEmptyMessage(successWhat);
                promptDialog.cancel();
            }

            @Override
            public void onCancel() {
                mainHandler.sendEmptyMessage(cancelWhat);
                promptDialog.cancel();
            }
        });
        promptDialog.show();
    }

    private static class MainHandler extends Handler {

        private WeakReference<NfcIDFragment_SDK> fragmentRef;

        MainHandler(NfcIDFragment_SDK fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                WalletLog.debugWithTag(LOG_TAG, "NFCHandler handleMessage, but fragment is null");
                return;
            }
            switch (msg.what) {
                // Codes 0 and 4 both set status "cleanBind" and finish; 4 first opens the unbind
                // deep link when one is stored.
                case 0: //退出
                    Activity activity = fragmentRef.get().getActivity();
                    NfcUtils.sendCancelBroadcast(activity);
                    Intent intent = new Intent();
                    intent.putExtra("status", "cleanBind");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;
                case 1: //跳转去设置
                    // After the user returns, doResume checks the NFC state again.
                    fragmentRef.get().startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    break;
                case 2: //重新读卡
                    ((NfcContract.Presenter) fragmentRef.get().getPresenter()).requestProcessId();
                    break;
                case 3: // 启用重新读卡
                    fragmentRef.get().enableReload();
                    break;
                case 4: // 清解绑定
                    activity = fragmentRef.get().getActivity();
                    if (!TextUtils.isEmpty(fragmentRef.get().cleanBindUrl)) {
                        DeeplinkUtils.openDeeplink(activity, null, fragmentRef.get().cleanBindUrl, null, null);
                    }
                    intent = new Intent();
                    intent.putExtra("status", "cleanBind");
                    activity.setResult(Activity.RESULT_OK, intent);
                    NfcUtils.sendCancelBroadcast(activity);
                    activity.finish();
                    break;
                default:
            }
        }
    }

    /**
     * Keys must match those NfcPromptDialog.configure reads; an empty cancelText hides the cancel
     * button, giving a one-button dialog.
     */
    private Map buildDialogParams(String title, String message, String cancelText, String confirmText) {
        Map map = new HashMap();
        map.put("titleStr", title);
        map.put("msgStr", message);
        map.put("cancelStr", cancelText);
        map.put("confirmStr", confirmText);
        return map;
    }

    /**
     * Each analytics point is forwarded to the presenter, so this needs the presenter from
     * onCreatePresenter.
     */
    private void sendDot(String dotName) {
        ((NfcContract.Presenter) getPresenter()).sendAnalytics(dotName);
    }
}
