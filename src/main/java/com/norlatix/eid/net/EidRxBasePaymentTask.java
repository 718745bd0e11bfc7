package com.norlatix.eid.net;

import android.content.Context;
import android.util.Log;

import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.data.Connection;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.exception.ServerErrorCodeException;
import com.norlatix.common.exception.ServiceTokenExpiredException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.task.RxTask;

import org.json.JSONObject;

/**
 * Base for eID requests: a subclass builds the connection from the collected params, and the JSON
 * reply is handed to its success or error hooks.
 */
public abstract class EidRxBasePaymentTask<R> extends RxTask<R> {
    private static final String TAG = "BasePaymentTask";
    private static final String SID = "identity-api";
    private Context mContext;
    private Session mSession;

    private RequestParams mParams;

    public EidRxBasePaymentTask(Session session, Class<R> resultClass) {
        super(resultClass);
        mContext = session.getContext();
        mSession = session;
    }

    /**
     * Params are created on first use, so a task with no addParam calls still passes non-null params
     * to getConnection.
     */
    public RequestParams getParams() {
        if (mParams == null) {
            mParams = new RequestParams();
        }
        return mParams;
    }

    /**
     * Returns this so calls can be chained.
     */
    public EidRxBasePaymentTask addParam(String key, Object value) {
        getParams().put(key, value);
        return this;
    }

    @Override
    protected void doLoad(R result) throws PaymentException {
        connect(result);
    }

    /**
     * Params that build no request throw a ResultException. Otherwise three outcomes: an expired
     * service token throws before any hook runs; an error code goes to the error hooks; otherwise
     * the success hook fills result.
     */
    protected void connect(R result) throws PaymentException {
        JSONObject jsonObject = createConnection().requestJSON();
        NorlatixResponse baseResult = new NorlatixResponse();
        baseResult.parse(jsonObject);
        if (baseResult.getErrorCode() == CommonConstants.Mgc.USER_SERVICE_TOKEN_EXPIRED) {
            throw new ServiceTokenExpiredException();
        } else if (!baseResult.isSuccess()) {
            if (CommonConstants.isDebugFlag) {
                Log.w(TAG, "result error:" + baseResult.toString());
            }
            // Reset before each error dispatch. If the error hooks return normally and it is still
            // false, a ServerErrorCodeException carrying the code, the description and the partly filled result is
            // thrown.
            isDispatchAsSuccess = false;
            parseResultInError(jsonObject, baseResult, result);

            if (!isDispatchAsSuccess) {
                throw new ServerErrorCodeException(baseResult.getErrorCode(), baseResult.getErrorDesc(), result);
            }

        } else {
            parseResultInSuccess(jsonObject, baseResult, result);
        }
    }

    private boolean isDispatchAsSuccess = false;

    protected abstract Connection getConnection(RequestParams params) throws PaymentException;

    private Connection createConnection() throws PaymentException {
        Connection connection = getConnection(getParams());
        if (connection == null) {
            throw new ResultException("no request for these params");
        }
        return connection;
    }

    protected void parseResultInSuccess(JSONObject respData, R result) throws PaymentException {

    }

    protected void parseResultInError(JSONObject respData, int errorCode, String errorDesc, R result) throws PaymentException {
        // 2000004 becomes a ProcessExpiredException here, so a subclass that calls super first never handles that code
        // itself.
        if (errorCode == 2000004) {
            throw new ProcessExpiredException(errorCode, errorDesc);
        }
    }

    protected void parseResultInError(JSONObject respData, NorlatixResponse baseResult, R result) throws PaymentException {
        parseResultInError(respData, baseResult.getErrorCode(), baseResult.getErrorDesc(), result);
    }

    protected void parseResultInSuccess(JSONObject respData, NorlatixResponse baseResult, R result) throws PaymentException {
        parseResultInSuccess(respData, result);
    }



    public Context getContext() {
        return mContext;
    }

    public Session getSession() {
        return mSession;
    }

}
