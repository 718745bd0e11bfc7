/*
 * Opens the home page through DeeplinkUtils.openDeeplink instead of a direct intent.
 * enterForResult copies the caller's args into a fresh bundle, leaving out "url". It chooses the
 * target address from an optional home menu id. It adds the request code under
 * "__mifi_request_code" so it travels with the deeplink extras.
 */
package com.norlatix.wallet.entry;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

/**
 * 进入首页
 */
@Entry(id = "norlatix.home")
public class HomePageLocalEntry implements IEntry {

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle args, int reqCode) {
        AppMethodBeat.i(89047);
        String homeMenuId = null;
        String url = null;
        Bundle extra = new Bundle();
        if (args != null) {
            // A non-empty menu id is appended as the "id" query value, for example id 42 gives the
            // home address followed by "?id=42". A missing key or empty id leaves url null, and
            // the plain home address is used.
            if (args.containsKey("norlatix_home_menu_id")) {
                homeMenuId = args.getString("norlatix_home_menu_id");
                if (!TextUtils.isEmpty(homeMenuId)) {
                    url = "https://api.payhub.example/app/home?id=" + homeMenuId;
                }
            }
            // This removes "url" from the caller's own bundle as well, so a caller-supplied url
            // never reaches the deeplink extras.
            if (args.containsKey("url")) {
                args.remove("url");
            }
            extra.putAll(args);
        }

        // Put after putAll, so it replaces any same-named key copied from args.
        extra.putInt("__mifi_request_code", reqCode);
        DeeplinkUtils.openDeeplink(enterInterface.getContext(), null, (url == null ? "https://api.payhub.example/app/home" : url), null, extra);
        AppMethodBeat.o(89047);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.home";
    }

}
