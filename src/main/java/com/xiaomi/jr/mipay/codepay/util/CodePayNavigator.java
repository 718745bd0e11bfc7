package com.xiaomi.jr.mipay.codepay.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.entry.EntryManager;
import com.xiaomi.jr.mipay.codepay.ui.BaseFragment;
import com.xiaomi.jr.mipay.codepay.ui.CodePayCheckSmsFragment;
import com.xiaomi.jr.mipay.codepay.ui.FragmentStackActivity;

/**
 * Moves between the code-pay confirm pages. The SMS check is a page of the same stack; other ids
 * are wallet entries. The request code travels in the extras as "__mifi_request_code".
 */
public class CodePayNavigator {
    private CodePayNavigator() {
    }

    public static void openDeeplink(BaseFragment from, String id, Bundle extra) {
        if (TextUtils.equals(id, "norlatix.codepayCheckSms") && from.getActivity() instanceof FragmentStackActivity) {
            ((FragmentStackActivity) from.getActivity()).pushFragment(CodePayCheckSmsFragment.class.getName(), extra);
        } else {
            int requestCode = extra == null ? -1 : extra.getInt("__mifi_request_code", -1);
            EntryManager.getInstance().enterByIdFromFragment(id, from, extra, requestCode);
        }
    }

    /** Ends the page with an OK and result, which goes to the page (or caller) that opened it. */
    public static void finishWithResult(BaseFragment page, Intent result) {
        page.setResult(Activity.RESULT_OK, result);
        page.notifyStackActivity();
    }
}
