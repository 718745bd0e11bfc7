/*
 * Offers the fallback "more" share target that hands plain text to the system share sheet.
 * mActivity comes from the base class; isShareAvailable gates shareIntent, which rewrites the
 * intent as text, appends an optional URL, launches the chooser and reports the result as unknown.
 */
package com.miui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

class SystemShareDelegate extends ShareDelegate {
    @Override
    public Drawable getIcon(Intent intent) {
        AppMethodBeat.x(76966);
        Drawable shareDrawable = mActivity.getResources().getDrawable(R.drawable.icon_more);
        AppMethodBeat.B(76966);
        return shareDrawable;
    }

    @Override
    public CharSequence getTitle() {
        AppMethodBeat.x(76967);
        String moreText = mActivity.getResources().getString(R.string.miuishare_title_more);
        AppMethodBeat.B(76967);
        return moreText;
    }

    SystemShareDelegate(Bundle extras) {
        super(ShareType.SHARE_FLAG_DEFAULT, extras);
    }

    @Override
    public boolean isShareAvailable(Intent intent) {
        AppMethodBeat.x(76961);
        // Only a non-empty text extra counts, so an intent carrying just a stream is rejected.
        boolean shareAvailable = !TextUtils.isEmpty(intent.getStringExtra(Intent.EXTRA_TEXT));
        AppMethodBeat.B(76961);
        return shareAvailable;
    }

    @Override
    protected boolean shareIntent(Intent intent) {
        AppMethodBeat.x(76958);
        if (!isShareAvailable(intent)) {
            AppMethodBeat.B(76958);
            return false;
        }
        intent.setType("text/plain");
        // Dropping the stream keeps the payload consistent with the text/plain type set above.
        intent.removeExtra(Intent.EXTRA_STREAM);
        String url = intent.getStringExtra("com.miui.share.extra.url");
        if (!TextUtils.isEmpty(url)) {
            String oldText = intent.getStringExtra(Intent.EXTRA_TEXT);
            // For example, text "Hi" with url "u" becomes "Hi u".
            intent.putExtra(Intent.EXTRA_TEXT, oldText + " " + url);
        }
        Activity activity = this.mActivity;
        ShareUtils.startSystemShare(activity, intent, activity.getResources().getString(R.string.miuishare_title_share));
        // Reported right after launching, without waiting for the user's choice.
        ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_DEFAULT, ShareIntent.RESULT_CODE_SHARE_RESULT_UNKNOWN);
        AppMethodBeat.B(76958);
        return true;
    }

    @Override
    protected String getPackageName() {
        // Returns null, as this target is not tied to one package.
        return null;
    }
}
