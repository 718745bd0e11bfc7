/*
 * Builds a map of cookie values and passes it to HttpCookies.set for the account-domain URL
 * constant, as a UrlLoadPrepareTask. The map holds device id and fid nonce entries, the current
 * Xiaomi account's name and pass token when an account exists, and the Base64 user agent. The user
 * agent is the only state: it comes from the public constructor, or from a Parcel through CREATOR.
 */
package com.xiaomi.passport.webview;

import android.accounts.Account;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.utils.FidNonce;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.passport.utils.HttpCookies;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CookieFillAccountDeviceParamsULPT implements UrlLoadPrepareTask {

    /**
     * Raw user agent, Base64-encoded only inside execute, and the only field written to a parcel.
     */
    public final String userAgent;

    public CookieFillAccountDeviceParamsULPT(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Only context is read; refContext, savedInstance and xiaomiAccountData are ignored.
     */
    @Override
    public void execute(Context context, WeakReference<Context> refContext, Map<String, String> savedInstance, Map<String, String> xiaomiAccountData) {
        AppMethodBeat.x(76030);
        Map<String, String> cookies = new HashMap<>();
        HttpCookies.fillDeviceId(cookies);
        HttpCookies.fillFidNonce(cookies, FidNonce.Type.WEB_VIEW);
        XiaomiAccountManager xiaomiAccountManager = XiaomiAccountManager.get(context);
        Account account = xiaomiAccountManager.getXiaomiAccount();
        // With no account, userId and passToken are left out, so only the device, nonce and user
        // agent entries are set.
        if (account != null) {
            String passToken = xiaomiAccountManager.getPassToken(account);
            cookies.put("userId", account.name);
            cookies.put("passToken", passToken);
        }
        // NO_WRAP keeps the encoded value free of line breaks; getBytes uses the platform default
        // charset and throws if userAgent is null.
        cookies.put("NativeUserAgent", Base64.encodeToString(userAgent.getBytes(), Base64.NO_WRAP));
        HttpCookies.set(HttpCookies.COOKIE_URL_ACCOUNT_DOMAIN, cookies);
        AppMethodBeat.B(76030);
    }

    public static final Parcelable.Creator<CookieFillAccountDeviceParamsULPT> CREATOR;

    static {
        AppMethodBeat.x(76043);
        CREATOR = new Parcelable.Creator<CookieFillAccountDeviceParamsULPT>() {
            @Override
            public CookieFillAccountDeviceParamsULPT createFromParcel(Parcel source) {
                AppMethodBeat.x(95100);
                AppMethodBeat.x(95096);
                CookieFillAccountDeviceParamsULPT result = new CookieFillAccountDeviceParamsULPT(source);
                AppMethodBeat.B(95096);
                AppMethodBeat.B(95100);
                return result;
            }

            @Override
            public CookieFillAccountDeviceParamsULPT[] newArray(int size) {
                AppMethodBeat.x(95098);
                CookieFillAccountDeviceParamsULPT[] result = new CookieFillAccountDeviceParamsULPT[size];
                AppMethodBeat.B(95098);
                return result;
            }
        };
        AppMethodBeat.B(76043);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.x(76038);
        // The parcel format is this single string, which the Parcel constructor must read back in
        // the same order.
        dest.writeString(this.userAgent);
        AppMethodBeat.B(76038);
    }

    protected CookieFillAccountDeviceParamsULPT(Parcel in) {
        AppMethodBeat.x(76041);
        this.userAgent = in.readString();
        AppMethodBeat.B(76041);
    }
}
