package com.norlatix.eid.net;

import android.content.Context;
import android.util.Log;

import com.norlatix.common.b.ac;
import com.norlatix.common.b.r;
import com.norlatix.common.b.u;
import com.norlatix.common.b.y;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.ae;
import com.norlatix.common.data.ag;
import com.norlatix.common.data.g;
import com.norlatix.common.data.i;
import com.norlatix.common.f.k;

import org.json.JSONObject;

/**
 * Base for eID requests: a subclass builds the connection from the collected params, and the JSON
 * reply is handed to its success or error hooks.
 */
public abstract class EidRxBasePaymentTask<R> extends k<R> {
    private static final String TAG = "BasePaymentTask";
    private static final String SID = "identity-api";
    private Context mContext;
    private Session mSession;

    private ag mParams;

    public EidRxBasePaymentTask(Session session, Class<R> resultClass) {
        super(resultClass);
        mContext = session.g();
        mSession = session;
    }

    /**
     * Params are created on first use, so a task with no addParam calls still passes a non-null ag
     * to getConnection.
     */
    public ag getParams() {
        if (mParams == null) {
            mParams = new ag();
        }
        return mParams;
    }

    /**
     * Returns this so calls can be chained.
     */
    public EidRxBasePaymentTask addParam(String key, Object value) {
        getParams().a(key, value);
        return this;
    }

    @Override
    protected void doLoad(R result) throws r {
        connect(result);
    }

    /**
     * Three outcomes: baseResult.b() throws ac before any hook runs; a false c() goes to the error
     * hooks; otherwise the success hook fills result.
     */
    protected void connect(R result) throws r {
        JSONObject jsonObject = createConnection().c();
        ae baseResult = ae.a(jsonObject);
        if (baseResult.b()) {
            throw new ac();
        } else if (!baseResult.c()) {
            if (g.a) {
                Log.w(TAG, "result error:" + baseResult.toString());
            }
            // Reset before each error dispatch. If the error hooks return normally and it is still
            // false, a y carrying the code, the description and the partly filled result is
            // thrown.
            isDispatchAsSuccess = false;
            parseResultInError(jsonObject, baseResult, result);

            if (!isDispatchAsSuccess) {
                throw new y(baseResult.a, baseResult.b, result);
            }

        } else {
            parseResultInSuccess(jsonObject, baseResult, result);
        }
    }

    private boolean isDispatchAsSuccess = false;

    protected abstract i getConnection(ag params) throws r;

    private i createConnection() throws r {
        i connection = getConnection(getParams());
        return connection;
    }

    protected void parseResultInSuccess(JSONObject respData, R result) throws r {

    }

    protected void parseResultInError(JSONObject respData, int errorCode, String errorDesc, R result) throws r {
        // 2000004 becomes a u here, so a subclass that calls super first never handles that code
        // itself.
        if (errorCode == 2000004) {
            throw new u(errorCode, errorDesc);
        }
    }

    protected void parseResultInError(JSONObject respData, ae baseResult, R result) throws r {
        parseResultInError(respData, baseResult.a, baseResult.b, result);
    }

    protected void parseResultInSuccess(JSONObject respData, ae baseResult, R result) throws r {
        parseResultInSuccess(respData, result);
    }



    public Context getContext() {
        return mContext;
    }

    public Session getSession() {
        return mSession;
    }

}
