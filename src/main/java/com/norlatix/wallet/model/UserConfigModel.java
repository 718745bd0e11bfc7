/*
 * Fetches the user configuration for a session through the platform API and tells a
 * UserConfigCallBack whether it worked. The fetched UserConfigInfo itself is not passed on, since
 * onSuccess takes no arguments. The callback is kept in a field that the response callback reads
 * when the reply arrives, and release clears both that field and the session.
 */
package com.norlatix.wallet.model;

import android.content.Context;

import app.util.WalletLog;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.SessionManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.UserConfigInfo;

/** 用户配置数据封装 */
public class UserConfigModel {
    private Session session;

    private UserConfigCallBack callBack;

    /**
     * Looks the session up from the context through SessionManager; the other constructor takes
     * one directly.
     */
    public UserConfigModel(Context context) {
        AppMethodBeat.x(90020);
        session = SessionManager.getSession(context);
        AppMethodBeat.B(90020);
    }

    public UserConfigModel(Session session) {
        this.session = session;
    }

    public interface UserConfigCallBack {
        void onSuccess();
        void onError(int code, String message, Throwable throwable);
    }

    /**
     * Must not be called after release: session is then null, and session.getContext() is
     * dereferenced here. A later call replaces the callback that a still-pending reply will reach.
     */
    public void fetchUserConfig(UserConfigCallBack callBack) {
        AppMethodBeat.x(90028);
        this.callBack = callBack;
        PlatformApiUtil.getUserConfig(session, new NorlatixCallback<UserConfigInfo>(session.getContext()) {
            @Override
            protected void handleSuccess(UserConfigInfo data) {
                AppMethodBeat.x(89990);
                super.handleSuccess(data);
                WalletLog.debugWithTag("wallet_userConfig", "user config success");
                if (UserConfigModel.this.callBack != null) {
                    UserConfigModel.this.callBack.onSuccess();
                }
                AppMethodBeat.B(89990);
            }

            @Override
            protected void handleError(int code, String desc, Throwable throwable) {
                AppMethodBeat.x(90000);
                super.handleError(code, desc, throwable);
                WalletLog.debugWithTag("wallet_userConfig", "user config failed, code: " + code + ", desc:" + desc);
                if (UserConfigModel.this.callBack != null) {
                    UserConfigModel.this.callBack.onError(code, desc, throwable);
                }
                AppMethodBeat.B(90000);
            }
        });
        AppMethodBeat.B(90028);
    }

    /**
     * Clears the callback, so a reply that arrives later is dropped by the null checks in the
     * response callback.
     */
    public void release() {
        callBack = null;
        session = null;
    }
}
