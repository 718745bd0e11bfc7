/*
 * Sends the user to the identity center page by deep link instead of opening a local screen.
 * enterForResult builds the target address from a host chosen by the debug flag plus an id query
 * parameter, and appends the caller's miref when one is present. The same address is passed both
 * as the deep link and under the "url" key of the forwarded bundle. The requestCode is not used.
 */
package com.norlatix.identity.entry;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.entry.IEntry;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

@Entry(id = "norlatix.identityStatus")
public class IdentityStatusEntry implements IEntry {

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnterInterface, Bundle bundle, int requestCode) {
        AppMethodBeat.i(38707);
        StringBuilder sbTarget = new StringBuilder();
        // The debug flag selects the staging host, and release builds use the production host.
        if (CommonConstants.isDebugFlag) {
            sbTarget.append("http://staging.app.wallet.example?id=");
        } else {
            sbTarget.append("https://app.wallet.example?id=");
        }
        sbTarget.append("norlatix.identityCenter");
        Bundle bundleWrap = bundle;
        // A null bundle is replaced by an empty one so the "from" and "url" keys can still be
        // added. A non-null bundle is the caller's own object and is modified in place.
        if (bundleWrap == null) {
            bundleWrap = new Bundle();
        }
        String miref = bundleWrap.getString("miref");
        if (!TextUtils.isEmpty(miref)) {
            sbTarget.append("&miref=");
            sbTarget.append(miref);
        }
        // A "from" value supplied by the caller is kept. Only a missing one defaults to this
        // entry's tag.
        if (!bundleWrap.containsKey("from")) {
            bundleWrap.putString("from", "identityStatusEntry");
        }
        bundleWrap.putString("url", sbTarget.toString());
        DeeplinkUtils.openDeeplink(contextEnterInterface.getContext(), null, sbTarget.toString(), null, bundleWrap);
        AppMethodBeat.o(38707);
    }

    @Override
    public String getId() {
        return "norlatix.identityStatus";
    }
}
