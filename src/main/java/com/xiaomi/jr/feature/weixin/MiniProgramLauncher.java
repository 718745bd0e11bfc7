/*
 * Opens a WeChat mini program from a static helper: it checks that the WeChat package is
 * installed, then builds a WXLaunchMiniProgram request with the given user name and path and sends
 * it through the API object from WXApiManager.
 */
package com.xiaomi.jr.feature.weixin;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.weixin.WXApiManager;

import app.cloudconfig.CloudFlags;

public class MiniProgramLauncher {
    public static void launch(Context context, String userName, String path, int type) {
        AppMethodBeat.x(8942);
        // Without the package the user sees a toast and no request is sent; callers get no signal
        // either way, since the method returns void.
        if (!AppInstallChecker.isInstalled(context, "com.tencent.mm")) {
            Utils.showToast(context, R.string.install_weixin_frist_hint);
            AppMethodBeat.B(8942);
            return;
        }
        IWXAPI api = WXApiManager.getApi(context);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // The requested mini program type is only honoured when the flag is set; otherwise type 0 is used.
        if (!CloudFlags.staging) {
            type = 0;
        }
        req.miniprogramType = type;
        api.sendReq(req);
        AppMethodBeat.B(8942);
    }
}
