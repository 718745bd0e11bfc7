/*
 * Opens the problem feedback screen through an implicit action intent. The intent carries the app
 * title, package name, version name and version code, all read from the AppInfo singleton. The
 * caller's args are ignored. Unlike the barcode entry, there is no resolvability check before
 * enter is called.
 */
package com.norlatix.wallet.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.entry.IEntry;

/**
 * 显示问题反馈界面
 */
@Entry(id = "norlatix.feedback", isExported = false)
public class FeedbackLocalEntry implements IEntry {

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle args, int reqCode) {
        AppMethodBeat.i(89001);
        // No package or component is set, so any activity declaring this action can receive it.
        Intent intent = new Intent("miui.intent.action.BUGREPORT");
        // Each value is read from AppInfo.getInstance() at call time, so the report reflects the
        // current app info.
        intent.putExtra("appTitle", AppInfo.getInstance().getAppTitle());
        intent.putExtra("packageName", AppInfo.getInstance().getPackageName());
        intent.putExtra("appVersionName", AppInfo.getInstance().getVersionName());
        intent.putExtra("appVersionCode", AppInfo.getInstance().getVersionCode());
        enterInterface.enter(intent, reqCode);
        AppMethodBeat.o(89001);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.feedback";
    }

}
