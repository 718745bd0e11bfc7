/*
 * Opens the partner card-choice screen. enterForResult takes requestData from the caller's bundle
 * and refuses to start without it. It then launches a translucent host activity showing
 * PartnerChooseBankCardFragment, with that value as its only argument and the result returned
 * under requestCode.
 */
package com.norlatix.autopay.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.annotation.Entry;
import com.norlatix.autopay.ui.PartnerChooseBankCardFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;

@Entry(id = "norlatix.partnerChooseBankCard", needReturnResult = true)
public class PartnerChooseBankCardLocalEntry implements IEntry {
    @Override
    public String getId() {
        return "norlatix.partnerChooseBankCard";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle bundle, int requestCode) {
        String requestData = null;
        if (null != bundle) {
            requestData = bundle.getString("requestData");
        }

        Bundle arguments = new Bundle();

        // A missing bundle, a missing key or an empty string all throw IllegalArgumentException
        // before any activity starts.
        if (TextUtils.isEmpty(requestData)) {
            throw new IllegalArgumentException("request data is null");
        }

        arguments.putString("requestData", requestData);
        Intent intent = new Intent(contextEnter.getContext(), TranslucentActivity.class);
        intent.putExtra("fragment", PartnerChooseBankCardFragment.class.getName());
        intent.putExtra("fragmentArguments", arguments);
        contextEnter.enter(intent, requestCode);
    }
}
