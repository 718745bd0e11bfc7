// Stand-in for the Passport SDK's PassportPageIntent: the account web pages for finding a password
// and registering, opened in the passport web page (placeholder host).
package com.xiaomi.passport.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.accountsdk.account.URLs;
import com.xiaomi.passport.jsb.PassportJsbWebViewPageConfig;
import com.xiaomi.passport.ui.internal.PassportJsbWebViewActivity;

public class PassportPageIntent {
    private static Intent page(Context context, Uri.Builder url) {
        return PassportJsbWebViewActivity.makeIntent(context,
                new PassportJsbWebViewPageConfig.Builder().url(url.build().toString()).build());
    }

    public static Intent getFindPasswordPageIntent(Context context, String extBannerBiz) {
        Uri.Builder url = Uri.parse(URLs.ACCOUNT_DOMAIN + "/pass/forgetPassword").buildUpon();
        if (extBannerBiz != null) {
            url.appendQueryParameter("bannerBiz", extBannerBiz);
        }
        return page(context, url);
    }

    public static Intent getRegisterPageIntent(Context context, String sid, String region, String extBannerBiz) {
        Uri.Builder url = Uri.parse(URLs.ACCOUNT_DOMAIN + "/pass/register").buildUpon();
        if (sid != null) {
            url.appendQueryParameter("sid", sid);
        }
        if (region != null) {
            url.appendQueryParameter("region", region);
        }
        if (extBannerBiz != null) {
            url.appendQueryParameter("bannerBiz", extBannerBiz);
        }
        return page(context, url);
    }
}
