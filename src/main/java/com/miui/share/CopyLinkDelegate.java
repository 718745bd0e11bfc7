/*
 * Share target that copies the "com.miui.share.extra.url" extra to the clipboard instead of
 * launching another app. Both availability and the copy depend on that extra being non-empty. The
 * icon and title come from local resources rather than an installed package.
 */
package com.miui.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrerio.apm.trace.core.AppMethodBeat;

class CopyLinkDelegate extends ShareDelegate {
    @Override // com.miui.share.ShareDelegate
    protected String getPackageName() {
        // Returning null works here because getIcon, getTitle and isShareAvailable are all
        // overridden, so none of the package-based base versions run.
        return null;
    }

    @Override // com.miui.share.ShareDelegate
    public Drawable getIcon(Intent intent) {
        AppMethodBeat.x(75893);
        Drawable icon = this.mActivity.getResources().getDrawable(R.drawable.icon_link);
        AppMethodBeat.B(75893);
        return icon;
    }

    @Override // com.miui.share.ShareDelegate
    public CharSequence getTitle() {
        AppMethodBeat.x(75897);
        String title = this.mActivity.getResources().getString(R.string.miuishare_title_copy_link);
        AppMethodBeat.B(75897);
        return title;
    }

    @Override // com.miui.share.ShareDelegate
    public boolean isShareAvailable(Intent intent) {
        AppMethodBeat.x(75890);
        // Availability depends only on the URL; no installed app is checked.
        boolean available = !TextUtils.isEmpty(intent.getStringExtra("com.miui.share.extra.url"));
        AppMethodBeat.B(75890);
        return available;
    }

    @Override // com.miui.share.ShareDelegate
    protected boolean shareIntent(Intent intent) {
        AppMethodBeat.x(75884);
        String url = intent.getStringExtra("com.miui.share.extra.url");
        // shareIntent receives the intent after ShareDelegate.share has swapped in any overlay,
        // which may not be the intent checked by isShareAvailable, so the URL is checked again.
        if (!TextUtils.isEmpty(url)) {
            ClipboardManager clipboardManager = (ClipboardManager) this.mActivity.getSystemService("clipboard");
            // With no clipboard service this returns false and shows no toast.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", url));
                Toast.makeText(this.mActivity, R.string.miuishare_link_copied, Toast.LENGTH_SHORT).show();
                AppMethodBeat.B(75884);
                return true;
            }
        }
        AppMethodBeat.B(75884);
        return false;
    }

    /**
     * The flag passed up decides which overlay, if any, share() resolves for this target.
     */
    CopyLinkDelegate(Bundle shareConfiguration) {
        super(ShareType.SHARE_FLAG_COPY_LINK, shareConfiguration);
    }
}
