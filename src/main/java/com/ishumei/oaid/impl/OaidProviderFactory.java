/*
 * Picks one OAID reader for the device from Build.MANUFACTURER and sends later lookups to it. The
 * constructor calls createProvider once and stores the result, so the choice stays fixed for the
 * object's lifetime. getOaid then asks that provider with an argument of 2000L, or returns an
 * empty string when no provider was chosen.
 */
package com.ishumei.oaid.impl;

import android.content.Context;
import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class OaidProviderFactory {
    private final Context context;
    /**
     * Null when the context was null or the manufacturer matched no known name; getOaid checks for
     * this before delegating.
     */
    private OaidProvider provider;

    public OaidProviderFactory(Context context) {
        AppMethodBeat.x(75860);
        this.context = context;
        this.provider = createProvider();
        AppMethodBeat.B(75860);
    }

    /**
     * Tests the lower-cased manufacturer for substrings in a fixed order and returns the first
     * match. A value that contains two of the keys therefore gets the provider of whichever key is
     * tested earlier. A null context returns null before Build is read.
     */
    private OaidProvider createProvider() {
        AppMethodBeat.x(75896);
        if (this.context == null) {
            AppMethodBeat.B(75896);
            return null;
        }
        // toLowerCase() uses the default locale, so matching follows that locale's case rules.
        String lowerCase = Build.MANUFACTURER.toLowerCase();
        if (lowerCase.contains("asus")) {
            AsusOaidProvider asusOaidProvider = new AsusOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return asusOaidProvider;
        } else if (lowerCase.contains("huawei")) {
            HuaweiOaidProvider huaweiOaidProvider = new HuaweiOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return huaweiOaidProvider;
        } else if (lowerCase.contains("lenovo")) {
            LenovoOaidProvider lenovoOaidProvider = new LenovoOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return lenovoOaidProvider;
        } else if (lowerCase.contains("meizu")) {
            MeizuOaidProvider meizuOaidProvider = new MeizuOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return meizuOaidProvider;
        } else if (lowerCase.contains("nubia")) {
            NubiaOaidProvider nubiaOaidProvider = new NubiaOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return nubiaOaidProvider;
        } else if (lowerCase.contains("oneplus")) {
            OnePlusOaidProvider onePlusOaidProvider = new OnePlusOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return onePlusOaidProvider;
        } else if (lowerCase.contains("oppo")) {
            OppoOaidProvider oppoOaidProvider = new OppoOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return oppoOaidProvider;
        } else if (lowerCase.contains("samsung")) {
            SamsungOaidProvider samsungOaidProvider = new SamsungOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return samsungOaidProvider;
        } else if (lowerCase.contains("vivo")) {
            VivoOaidProvider vivoOaidProvider = new VivoOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return vivoOaidProvider;
        } else if (lowerCase.contains("xiaomi")) {
            XiaomiOaidProvider xiaomiOaidProvider = new XiaomiOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return xiaomiOaidProvider;
        } else if (lowerCase.contains("zte")) {
            ZteOaidProvider zteOaidProvider = new ZteOaidProvider(this.context);
            AppMethodBeat.B(75896);
            return zteOaidProvider;
        } else {
            // Any other manufacturer gets no provider, which later makes getOaid return an empty
            // string.
            AppMethodBeat.B(75896);
            return null;
        }
    }

    public String getOaid() {
        AppMethodBeat.x(75867);
        if (this.provider == null) {
            AppMethodBeat.B(75867);
            return "";
        }
        // Calls the base class's getOaid(long) overload with 2000L, not the no-argument getOaid
        // that each provider overrides.
        String oaid = this.provider.getOaid(2000L);
        AppMethodBeat.B(75867);
        return oaid;
    }
}
