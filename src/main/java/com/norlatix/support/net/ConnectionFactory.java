/*
 * Static helpers build either a plain Connection or an account-cookie ConnectionAccount for a URL.
 * They can also add shared client parameters to the connection's params map: language, country,
 * package, signature, versions, SDK version and phone type. The short overloads have different
 * defaults: the account overload adds the base parameters, and the plain overload does not.
 */
package com.norlatix.support.net;

import android.content.Context;

import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.Client;
import com.norlatix.sdk.common.data.CommonConstants;
import com.norlatix.support.account.AccountToken;

import java.util.HashMap;
import java.util.Map;

public class ConnectionFactory {

    /**
     * Values come from Client and CommonConstants. putAll overwrites any parameter of the same
     * name already in the connection's map.
     */
    private static void addBaseParameter(Context context, IConnection connection) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("la", Client.getLanguage());
        params.put("co", Client.getCountry());
        params.put("package", Client.getAppInfo().getPackage());
        params.put("apkSign", Client.getAppInfo().getSignature());
        params.put("version", Client.getAppInfo().getVersion());
        params.put("versionCode", Client.getAppInfo().getVersionCode());
        params.put("upaySdkVersion", CommonConstants.SDK_VERSION);
        params.put("phoneType", 1);
        connection.getParamsMap().putAll(params);
    }

    public static IConnection createAccountConnection(Context context,
                                                      String url,
                                                      AccountToken accountToken) {
        // Defaults to adding the base parameters.
        return createAccountConnection(context, url, accountToken, true);
    }

    public static IConnection createConnection(Context context, String url) {
        // Defaults to leaving the base parameters out.
        return createConnection(context, url, false);
    }

    public static IConnection createAccountConnection(Context context,
                                                      String url,
                                                      AccountToken accountToken,
                                                      boolean addBaseParam) {

        // The connection returned by url() is the one that receives the parameters and is handed
        // back.
        IConnection connection = new ConnectionAccount(accountToken).url(url);
        if (addBaseParam) {
            addBaseParameter(context, connection);
        }
        return connection;
    }

    public static IConnection createConnection(Context context, String url, boolean addBaseParam) {
        IConnection connection = new Connection().url(url);
        if (addBaseParam) {
            addBaseParameter(context, connection);
        }
        return connection;
    }
}
