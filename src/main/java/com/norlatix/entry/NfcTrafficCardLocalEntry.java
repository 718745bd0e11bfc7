/*
 * Opens the traffic-card entry by hosting TrafficEntryFragment inside TranslucentActivity. The
 * fragment's class name travels in the extra "fragment" and the caller's bundle in
 * "fragmentArguments". available depends only on TsmUtils.isEnterDalmeDorSupported, and unlike the
 * other entries there is no resolveActivity check, because the intent names its target class.
 */
package com.norlatix.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.tsm.TrafficEntryFragment;
import com.norlatix.tsm.TsmUtils;

/**
 * 交通卡入口，以半透明页面承载交通卡入口Fragment
 */
@Entry(id = "norlatix.nfcTrafficCard")
public class NfcTrafficCardLocalEntry implements IEntry {

    @Override
    public boolean available(Context context) {
        AppMethodBeat.x(36423);
        boolean supported = TsmUtils.isEnterDalmeDorSupported(context);
        AppMethodBeat.B(36423);
        return supported;
    }

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle bundle, int requestCode) {
        AppMethodBeat.x(36442);
        Intent intent = new Intent(enterInterface.getContext(), TranslucentActivity.class);
        intent.putExtra("fragment", TrafficEntryFragment.class.getName());
        intent.putExtra("fragmentArguments", bundle);
        if (bundle != null) {
            // getInt returns 0 when key_intent_flags is absent, so a bundle without it adds no
            // flags. Any non-zero value is OR-ed into the intent's flags by addFlags.
            int flag = bundle.getInt("key_intent_flags");
            if (flag != 0) {
                intent.addFlags(flag);
            }
        }
        enterInterface.enter(intent, requestCode);
        AppMethodBeat.B(36442);
    }

    @Override
    public String getId() {
        return "norlatix.nfcTrafficCard";
    }
}
