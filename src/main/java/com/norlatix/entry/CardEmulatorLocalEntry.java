/*
 * Provides the card-emulation entry. available asks TsmUtils whether the Mifare entrance is
 * supported. enterForResult builds the Mifare entrance intent from the caller's bundle and
 * launches it through the supplied enter interface only when an installed activity can handle it.
 */
package com.norlatix.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.tsm.TsmUtils;

import app.util.WalletLog;

/**
 * 卡模拟入口
 */
@Entry(id = "norlatix.cardEmulator")
public class CardEmulatorLocalEntry implements IEntry {

    private static final String TAG;

    static {
        AppMethodBeat.x(36385);
        TAG = CardEmulatorLocalEntry.class.getSimpleName();
        AppMethodBeat.B(36385);
    }

    @Override
    public boolean available(Context context) {
        AppMethodBeat.x(36369);
        boolean supported = TsmUtils.isMifareEntranceSupported(context);
        AppMethodBeat.B(36369);
        return supported;
    }

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle bundle,
                               int requestCode) {
        AppMethodBeat.x(36381);
        Intent intent = TsmUtils.createMifareEntranceIntent(bundle);
        // resolveActivity returns null when no activity matches the intent. In that case enter is
        // never called, so nothing opens for requestCode and the only trace is the canOpen debug
        // line.
        boolean canOpen = intent.resolveActivity(enterInterface.getContext().getPackageManager())
                != null;
        WalletLog.debugWithTag(TAG, "canOpen : " + canOpen);
        if (canOpen) {
            enterInterface.enter(intent, requestCode);
        }
        AppMethodBeat.B(36381);
    }

    @Override
    public String getId() {
        // Same string as the @Entry annotation id.
        return "norlatix.cardEmulator";
    }
}
