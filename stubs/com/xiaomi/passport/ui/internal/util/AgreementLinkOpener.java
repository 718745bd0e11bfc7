// Stand-in for the Passport SDK's AgreementLinkOpener: opens an agreement link in the passport web
// page.
package com.xiaomi.passport.ui.internal.util;

import android.content.Context;

import com.xiaomi.passport.jsb.PassportJsbWebViewPageConfig;
import com.xiaomi.passport.ui.internal.PassportJsbWebViewActivity;

public class AgreementLinkOpener {
    public static void open(Context context, String url) {
        context.startActivity(PassportJsbWebViewActivity.makeIntent(context,
                new PassportJsbWebViewPageConfig.Builder().url(url).build()));
    }
}
