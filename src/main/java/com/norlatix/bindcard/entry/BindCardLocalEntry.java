/*
 * Registers the norlatix.bindCard entry, which opens the bind-card flow for a result. The
 * skipIntroPage flag in args picks the first screen: BindCardEntryFragment in TranslucentActivity,
 * or BindCardIntroductionFragment in TranslucentStatusActivity. In both cases args is forwarded
 * unchanged as the fragment arguments.
 */
package com.norlatix.bindcard.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.bindcard.ui.BindCardEntryFragment;
import com.norlatix.bindcard.ui.BindCardIntroductionFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.common.ui.pub.TranslucentStatusActivity;

@Entry(id = "norlatix.bindCard")
public class BindCardLocalEntry implements IEntry {
    @Override // com.norlatix.common.entry.IEntry
    public String getId() {
        return "norlatix.bindCard";
    }

    @Override // com.norlatix.common.entry.IEntry
    public void enterForResult(IEntry.ContextEnterInterface ctx, Bundle args, int requestCode) {
        Intent i;
        AppMethodBeat.x(63295);
        // The flag defaults to true, so null args or a Bundle without skipIntroPage both skip the
        // intro. Only an explicit false shows BindCardIntroductionFragment. With null args, null
        // is put as the fragmentArguments extra.
        if (args == null || args.getBoolean("skipIntroPage", true)) {
            i = new Intent(ctx.getContext(), TranslucentActivity.class);
            i.putExtra("fragment", BindCardEntryFragment.class.getName());
            i.putExtra("fragmentArguments", args);
        } else {
            i = new Intent(ctx.getContext(), TranslucentStatusActivity.class);
            i.putExtra("fragment", BindCardIntroductionFragment.class.getName());
            i.putExtra("fragmentArguments", args);
        }
        ctx.enter(i, requestCode);
        AppMethodBeat.B(63295);
    }

    @Override // com.norlatix.common.entry.IEntry
    public boolean available(Context context) {
        // Always true, so this entry is offered for any context.
        return true;
    }
}
