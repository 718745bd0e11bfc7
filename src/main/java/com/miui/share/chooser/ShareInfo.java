/*
 * Holds one grid entry: a share flag, an icon, a title and a click listener. Instances come only
 * from create, because the constructor is private, and the dialog clears onClickListener on
 * release.
 */
package com.miui.share.chooser;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

class ShareInfo {
    public int flag;
    Drawable icon;
    CharSequence title;
    View.OnClickListener onClickListener;
    
    public static ShareInfo create(
            int flag,
            Drawable icon,
            CharSequence title,
            View.OnClickListener onClickListener) {
        AppMethodBeat.x(77299);
        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.flag = flag;
        shareInfo.icon = icon;
        shareInfo.title = title;
        shareInfo.onClickListener = onClickListener;
        AppMethodBeat.B(77299);
        return shareInfo;
    }
    
    private ShareInfo() {
        super();
    }
}
