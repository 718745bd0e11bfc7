/*
 * Forwards a callback id through a chain of screens. The id comes from the "callbackId" extra of
 * the launching intent and is copied onto each intent started here. A later screen can then
 * deliver its result to TkCallbackManager under that id.
 */
package com.jalvirex.fxc.open.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.thinkive.framework.message.TkCallbackManager;

/**
 * 为在回调中增加外部跳转能力的Activity提供支持
 */
public abstract class CallbackCompatActivity extends AppCompatActivity {
    protected String mCallbackId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the launcher passed no id; the methods below then skip every callback step.
        mCallbackId = getIntent().getStringExtra("callbackId");
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (mCallbackId != null) {
            intent.putExtra("callbackId", mCallbackId);
        }
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mCallbackId != null) {
            intent.putExtra("callbackId", mCallbackId);
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    public boolean setCallbackResult(Object result) {
        if (mCallbackId != null) {
            TkCallbackManager.getInstance().excute(mCallbackId, result);
            return true;
        }

        return false;
    }

    /**
     * The screen finishes even when no id exists; the return value only reports whether a result
     * was delivered.
     */
    public boolean finishWithCallback(Object result) {
        boolean success = setCallbackResult(result);
        super.finish();
        return success;
    }
}
