/*
 * A Connection that authenticates with the account's user id and service token, sent as a Cookie
 * header. It rejects URLs that carry a query string, and it reports an errcode of 2000003 in the
 * response, or HTTP 401, as LoginExpiredException. Instances are created through
 * ConnectionFactory.
 */
package com.norlatix.support.net;

import android.text.TextUtils;

import com.norlatix.exception.ErrorDetail;
import com.norlatix.exception.HttpStatusException;
import com.norlatix.exception.LoginExpiredException;
import com.norlatix.exception.NorlaTixException;
import com.norlatix.support.account.AccountToken;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionAccount extends Connection {
    private final AccountToken mAccountToken;

    ConnectionAccount(AccountToken accountToken) {
        mAccountToken = accountToken;
    }

    @Override
    protected boolean checkURL(URL url) {
        // Any query string fails the check before the parent's checks run. For example,
        // ".../pay?x=1" returns false.
        if (!TextUtils.isEmpty(url.getQuery())) {
            return false;
        }

        return super.checkURL(url);
    }

    @Override
    protected HttpURLConnection onConnectionCreated(HttpURLConnection connection) {
        StringBuilder s = new StringBuilder();

        // Produces a header value such as "userId=123; serviceToken=abc".
        s.append("userId=")
         .append(mAccountToken.getUserId())
         .append("; serviceToken=")
         .append(mAccountToken.getServiceToken());

        connection.setRequestProperty("Cookie", s.toString());

        return connection;
    }

    @Override
    public JSONObject requestJSON() throws NorlaTixException {
        try {
            JSONObject data = super.requestJSON();
            // getInt throws JSONException when errcode is missing or not numeric, and that case is
            // reported as "error code not exists".
            if (data.getInt("errcode") == 2000003) {
                throw new LoginExpiredException();
            }
            return data;
        } catch (HttpStatusException e) {
            if (e.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new LoginExpiredException();
            } else {
                // Other HTTP status errors are rethrown unchanged.
                throw e;
            }
        } catch (JSONException e) {
            throw new ErrorDetail("error code not exists", e);
        }
    }
}
