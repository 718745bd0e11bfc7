/*
 * Stand-in for the Alipay SDK's OpenAuthTask (not served by any registry): the open
 * authorization (such as a withholding agreement) is signed in the Alipay app. When that app can
 * take the authorization link it is opened with it; otherwise the callback hears NOT_INSTALLED.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int SYS_ERR = 4000;
    public static final int NOT_INSTALLED = 4001;

    public enum BizType {
        Invoice,
        AccountAuth,
        Deduct
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    private final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the Alipay app on the authorization of bizType with params; it returns to the app
     * through scheme.
     */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        Uri.Builder link = Uri.parse("alipays://platformapi/startapp").buildUpon()
                .appendQueryParameter("bizType", bizType.name())
                .appendQueryParameter("returnScheme", scheme);
        for (Map.Entry<String, String> param : params.entrySet()) {
            link.appendQueryParameter(param.getKey(), param.getValue());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, link.build());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onResult(NOT_INSTALLED, "Alipay is not installed", new Bundle());
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callback.onResult(NOT_INSTALLED, "Alipay is not installed", new Bundle());
        }
    }
}
