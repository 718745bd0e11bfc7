/*
 * Login activity that sends taps on links under one fixed agreement URL prefix to
 * AgreementLinkOpener and passes every other URL, including null, to the parent's handling.
 */
package com.xiaomi.passport.ui.internal

import android.os.Bundle
import android.view.View
import com.xiaomi.passport.ui.internal.util.AgreementLinkOpener
import com.xiaomi.passport.ui.page.AccountLoginActivity

class MiFiAccountLoginActivity : AccountLoginActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun handleUrlClick(view: View?, url: String?) {
        // The null check runs first, so startsWith never sees null.
        if (url != null && url.startsWith("https://finance.example/uc/s/app_setting/agreements/")) {
            // 处理特定 URL 的点击
            AgreementLinkOpener.open(this, url)
        } else {
            // 其他 URL 保持默认行为
            super.handleUrlClick(view, url)
        }
    }
}
