/*
 * Starts the partner auto-pay screen. enterForResult copies four strings from the caller's bundle
 * into fragment arguments. It then opens a translucent-status host activity that shows
 * PartnerAutoPayFragment, passing the request code so the result goes back to the caller.
 * available reports the entry as usable in every context.
 */
package com.norlatix.autopay.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.annotation.Entry;
import com.norlatix.autopay.ui.PartnerAutoPayFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentStatusActivity;

@Entry(id = "norlatix.partnerAutoPay", needReturnResult = true)
public class PartnerAutoPayLocalEntry implements IEntry {
    @Override
    public String getId() {
        return "norlatix.partnerAutoPay";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle bundle, int requestCode) {
        // These stay null when no bundle is given. If a bundle exists but lacks
        // cancelMerchantName, that value falls back to an empty string, while the other three are
        // then null.
        String requestData = null;
        String merchantName = null;
        String cancelMerchantName = null;
        String goodsName = null;
        if (null != bundle) {
            requestData = bundle.getString("requestData");
            merchantName = bundle.getString("merchantName");
            cancelMerchantName = bundle.getString("cancelMerchantName", "");
            goodsName = bundle.getString("goodsName");
        }

        Bundle arguments = new Bundle();
        arguments.putString("requestData", requestData);
        arguments.putString("merchantName", merchantName);
        arguments.putString("cancelMerchantName", cancelMerchantName);
        arguments.putString("goodsName", goodsName);
        Intent intent = new Intent(contextEnter.getContext(), TranslucentStatusActivity.class);
        intent.putExtra("fragment", PartnerAutoPayFragment.class.getName());
        intent.putExtra("fragmentArguments", arguments);
        // The fragment class name and its arguments travel as intent extras, and the request code
        // lets the caller receive the result.
        contextEnter.enter(intent, requestCode);
    }
}
