package cn.telvotec.service.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.data.SessionManager;
import com.norlatix.common.exception.ServerErrorCodeException;
import com.norlatix.eid.common.EidInstance;
import com.norlatix.eid.presenter.TaskCallback;
import com.norlatix.eid.task.GeneralTask;
import com.norlatix.fingerprint.listener.FingerCallBackListener;
import com.xiaomi.jr.R;
import com.xiaomi.jr.account.XiaomiAccountManager;

import app.fingerprint3.FingerprintUtils;

import rx.Subscription;

/**
 * What the eID service asks of the user (extra "appAuth"): "login" signs in; "open" opens the
 * eID on this phone with the issuer and reports on "android.net.conn.EID.AUTH"; any other value
 * names the app and provider ("app-provider") whose sign request the user confirms with a
 * fingerprint, reported on "android.net.conn.FUNGER.AUTH" with keyType "2" when it passed.
 */
public class EidOnlineAuthActivity extends Activity implements TaskCallback, FingerCallBackListener {
    private static final String AUTH_ACTION_EID = "android.net.conn.EID.AUTH";
    private static final String AUTH_ACTION_FUNGER = "android.net.conn.FUNGER.AUTH";
    private static final String KEY_PASSED = "2";
    private static final String KEY_FAILED = "1";

    private String mAuthAction;
    private Subscription mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appAuth = getIntent().getStringExtra("appAuth");
        if ("login".equals(appAuth)) {
            XiaomiAccountManager.getInstance().login(this, null);
            finish();
        } else if ("open".equals(appAuth)) {
            mAuthAction = AUTH_ACTION_EID;
            new AlertDialog.Builder(this).setMessage(R.string.eid_open_message)
                    .setPositiveButton(R.string.eid_open, (dialog, which) -> {
                        // The requests name the element by the serial read here.
                        EidInstance.getInstance(this).geteIDcarrierSn();
                        runTask(GeneralTask.TYPE_FIVE, null);
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(KEY_FAILED))
                    .setOnCancelListener(dialog -> answer(KEY_FAILED)).show();
        } else {
            mAuthAction = AUTH_ACTION_FUNGER;
            String[] app = TextUtils.isEmpty(appAuth) ? new String[]{""} : appAuth.split("-", 2);
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.eid_sign_message, app[0], app.length > 1 ? app[1] : ""))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(KEY_FAILED))
                    .setOnCancelListener(dialog -> answer(KEY_FAILED)).show();
            if (FingerprintUtils.isFingerprintAvailable(this)) {
                FingerprintUtils.startAuthentication(this, 0);
            } else {
                answer(KEY_FAILED);
            }
        }
    }

    /** Runs one step of the eID open; its result, or the refused one, comes to goResult. */
    private void runTask(String type, String packet) {
        GeneralTask task = new GeneralTask(SessionManager.getSession(this));
        task.addParam("keyType", type);
        if (packet != null) {
            task.addParam("phPacket", packet);
        }
        mTask = task.start().subscribe(this::goResult, error -> goResult(error instanceof ServerErrorCodeException
                ? (GeneralTask.Result) ((ServerErrorCodeException) error).getResult() : null));
    }

    /** The open: a process for the element, the issuer's token, then its two apply steps. */
    @Override
    public void goResult(GeneralTask.Result result) {
        EidInstance eid = EidInstance.getInstance(this);
        if (result == null || result.errCode != 200 && !(GeneralTask.TYPE_FIVE.equals(result.type) && result.errCode == 200001)) {
            answer(KEY_FAILED);
        } else if (GeneralTask.TYPE_FIVE.equals(result.type)) {
            runTask(GeneralTask.TYPE_ONE, null);
        } else if (GeneralTask.TYPE_ONE.equals(result.type)) {
            runTask(GeneralTask.TYPE_THREE, eid.getApplyPacket1());
        } else if (GeneralTask.TYPE_THREE.equals(result.type)) {
            String packet = eid.getApplyPacket2(result.certCmd);
            if (packet == null) {
                answer(KEY_FAILED);
            } else {
                runTask(GeneralTask.TYPE_FOUR, packet);
            }
        } else {
            answer(KEY_PASSED);
        }
    }

    @Override
    public void onAuthSuccess() {
        answer(KEY_PASSED);
    }

    /** A finger that did not match: the user may try again. */
    @Override
    public void onAuthFail() {
    }

    @Override
    public void onAuthError() {
        answer(KEY_FAILED);
    }

    /** Tells the waiting service once, then closes. */
    private void answer(String keyType) {
        if (mAuthAction == null) {
            return;
        }
        sendBroadcast(new Intent(mAuthAction).setPackage(getPackageName()).putExtra("keyType", keyType));
        mAuthAction = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mTask != null) {
            mTask.unsubscribe();
        }
        FingerprintUtils.cancelAuthentication();
        answer(KEY_FAILED);
        super.onDestroy();
    }
}
