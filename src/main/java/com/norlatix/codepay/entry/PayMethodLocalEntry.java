package com.norlatix.codepay.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.annotation.Entry;
import com.norlatix.codepay.ui.PayMethodFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.wallet.ui.BottomSheetActivity;

/**
 * The code-pay confirm page's pay method picker: the caller's "payTypeList" and
 * "selectedPayType" go to PayMethodFragment in a bottom sheet, and the picked one comes back
 * under "payType". Not exported: only in-app callers open it.
 */
@Entry(id = "norlatix.payMethod", isExported = false)
public class PayMethodLocalEntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.payMethod";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle args, int requestCode) {
        Intent intent = new Intent(contextEnter.getContext(), BottomSheetActivity.class);
        intent.putExtra("fragment", PayMethodFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        contextEnter.enter(intent, requestCode);
    }
}
