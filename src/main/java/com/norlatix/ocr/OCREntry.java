/*
 * Registers the "norlatix.ocr" entry, which needs to return a result. enterForResult wraps
 * OCRFragment's class name and the caller's arguments in an intent for FullScreenActivity. It then
 * hands that intent and the request code to the caller's enter. available returns true for any
 * context.
 */
package com.norlatix.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.FullScreenActivity;

@Entry(
        id = "norlatix.ocr",
        needReturnResult = true
)
public class OCREntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.ocr";
    }

    @Override
    public void enterForResult(IEntry.ContextEnterInterface enterInterface, Bundle args, int requestCode) {
        AppMethodBeat.x(24303);
        Intent intent = new Intent(enterInterface.getContext(), FullScreenActivity.class);
        intent.putExtra("fragment", OCRFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        enterInterface.enter(intent, requestCode);
        AppMethodBeat.B(24303);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

}
