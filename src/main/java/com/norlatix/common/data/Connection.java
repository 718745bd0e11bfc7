package com.norlatix.common.data;

import com.norlatix.common.exception.NetworkException;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ServerException;
import com.norlatix.common.http.HttpClientProvider;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request of a session to a wallet API: its parameters go as a form (a POST) or as the
 * query (a GET) through the wallet's HTTP client, and the answer is read as JSON.
 */
public class Connection {
    private final String mUrl;
    private final RequestParams mParams = new RequestParams();
    private boolean mUseGet;

    private Connection(String url) {
        mUrl = url;
    }

    /**
     * The session's user goes along through the client's account interceptors.
     */
    public static Connection create(String url, Session session) {
        return new Connection(url);
    }

    public RequestParams getParams() {
        return mParams;
    }

    public void setUseGet(boolean useGet) {
        mUseGet = useGet;
    }

    public JSONObject requestJSON() throws PaymentException {
        Request.Builder request = new Request.Builder();
        if (mUseGet) {
            HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
            for (Map.Entry<String, Object> param : mParams.getParams().entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            request.url(url.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : mParams.getParams().entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            request.url(mUrl).post(form.build());
        }
        try (Response response = HttpClientProvider.getDefaultClient().getClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new ServerException(response.code(), response.request().url().url());
            }
            return new JSONObject(response.body().string());
        } catch (IOException e) {
            throw new NetworkException(e);
        } catch (JSONException e) {
            throw new ServerException(e);
        }
    }
}
