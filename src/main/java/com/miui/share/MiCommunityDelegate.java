/*
 * Shares text to the com.xiaomi.vipaccount app. It is available only when that app is installed
 * and the intent carries a MIME type and non-empty EXTRA_TEXT. Sharing forces text/plain, appends
 * the URL extra to the text, launches the app and reports an unknown result at once.
 */
package com.miui.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

class MiCommunityDelegate extends ShareDelegate {
    @Override // com.miui.share.ShareDelegate
    protected String getPackageName() {
        return "com.xiaomi.vipaccount";
    }

    @Override // com.miui.share.ShareDelegate
    public boolean isShareAvailable(Intent intent) {
        AppMethodBeat.x(75929);
        if (!super.isShareAvailable(intent)) {
            AppMethodBeat.B(75929);
            return false;
        }
        String type = intent.getType();
        if (type == null) {
            AppMethodBeat.B(75929);
            return false;
        }
        boolean available = !TextUtils.isEmpty(intent.getStringExtra("android.intent.extra.TEXT"));
        AppMethodBeat.B(75929);
        return available;
    }

    @Override // com.miui.share.ShareDelegate
    protected boolean shareIntent(Intent intent) {
        AppMethodBeat.x(75916);
        // Checked again because the intent here is the overlay-resolved one from share().
        if (!isShareAvailable(intent)) {
            AppMethodBeat.B(75916);
            return false;
        }
        // Changes the received intent object itself, including its type and text.
        intent.setType("text/plain");
        String url = intent.getStringExtra("com.miui.share.extra.url");
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("android.intent.extra.TEXT", intent.getStringExtra("android.intent.extra.TEXT") + " " + url);
        }
        ShareUtils.shareIntent(ShareUtils.newShareIntent(intent), getPackageName(), null, this.mActivity);
        // Reported right after launch, so listeners always see "unknown" for this target.
        ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_MI_COMMUNITY, ShareIntent.RESULT_CODE_SHARE_RESULT_UNKNOWN);
        AppMethodBeat.B(75916);
        return true;
    }

    MiCommunityDelegate(Bundle shareConfiguration) {
        super(ShareType.SHARE_FLAG_MI_COMMUNITY, shareConfiguration);
    }
}
