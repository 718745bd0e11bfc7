/*
 * Extends the inherited application lifecycle with account, device-id, push-config and bank-card
 * setup. Each hook places part of its work before the super call and part after it, so that order
 * must be kept when editing.
 */
package com.xiaomi.jr.app;

import android.app.Application;

import androidx.annotation.Keep;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.UserFlagStore;
import com.xiaomi.jr.app.accounts.AccountModule;
import com.xiaomi.jr.app.accounts.MiFiAccountCheck;
import com.xiaomi.jr.app.app.MiFiAppLifecycleImpl;
import com.xiaomi.jr.app.mipush.ThirdPushConfigManager;
import com.xiaomi.jr.common.UniformDeviceIdManager;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.feature.bankcard.BankCard;
import com.xiaomi.jr.hybrid.Platform;

import device.id.UniformDeviceIdProvider;

@Keep
public class JrAppLifecycleImpl extends MiFiAppLifecycleImpl {
    public JrAppLifecycleImpl(Application app) {
        super(app);
    }

    @Override
    protected void doPostCTA() {
        AppMethodBeat.enter(109);
        // The passport SDK is initialised before the inherited doPostCTA work runs.
        AccountModule.initPassportSDK(mApplication);
        super.doPostCTA();
        AppMethodBeat.exit(109);
    }

    @Override
    public void onCreate() {
        AppMethodBeat.enter(102);
        // The account module is set up, and a fallback device-id provider is installed where
        // device ids are unsupported. Both happen before super.onCreate, so they are in place for
        // the inherited start-up.
        AccountModule.init(mApplication);

        if (!DeviceUtils2.isDeviceIdSupported()) {
            UniformDeviceIdManager.setProvider(new UniformDeviceIdProvider());
        }

        super.onCreate();

        // Push config delegate, the BankCard service registration and the account-check
        // interceptor at the CREATE stage are added only after super.onCreate.
        ThirdPushConfigManager.setDelegate(new UserFlagStore());

        Platform.registerServiceClz("BankCard", BankCard.class);
        InterceptorManager.getInstance().addInterceptor(Interceptor.Stage.CREATE, MiFiAccountCheck.interceptor);
        AppMethodBeat.exit(102);
    }
}
