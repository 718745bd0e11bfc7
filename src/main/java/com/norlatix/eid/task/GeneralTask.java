/*
 * Sends one of six eID requests, chosen by the "keyType" param, and maps the JSON reply onto a
 * Result. The base task calls getConnection first, which records the type in mType; the success or
 * error hook later reads mType to pick which reply fields to copy. An unmatched type, or bad
 * type-6 dot data, yields no connection, so the base task throws before any request. Error replies
 * are also stored in EidInstance, and the base task then throws a ServerErrorCodeException
 * carrying the result.
 */
package com.norlatix.eid.task;

import android.text.TextUtils;
import android.util.Log;

import com.norlatix.common.data.Connection;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.UrlHelper;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.eid.common.EidInstance;
import com.norlatix.eid.net.EidRxBasePaymentTask;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralTask extends EidRxBasePaymentTask<GeneralTask.Result> {

    private static final String TAG = "GeneralTask";

    public static final String TYPE_ONE = "1";//申请修改令牌 IVE token
    public static final String TYPE_TWO = "2";//注销停权 IVE revoke
    public static final String TYPE_THREE = "3";//第一段申请 IVE apply1
    public static final String TYPE_FOUR = "4";//第二段申请 IVE apply2
    public static final String TYPE_FIVE = "5";//查询eID权限 IVE qyPermission
    public static final String TYPE_SIX = "6";//埋点 DOT

    // AspectJ join point for the woven printStackTrace call
    private static JoinPoint.StaticPart ajc$tjp_0;

    private final String URL_EID_SE_TOKEN = "/eid/queryTokenSDK";
    private final String URL_EID_REVOKE = "/eid/revokeEIDSDK";
    private final String URL_EID_OPEN_1 = "/eid/openStep1SDK";
    private final String URL_EID_OPEN_2 = "/eid/openStep2SDK";
    private final String URL_EID_DOT = "/eid/dotSDK";
    private final String URL_EID_QUERY_PER = "/eid/queryPermissionSDK";

    private final String DATA_FORMAT = "yyyyMMddHHmmss";

    /**
     * Set by getConnection and read by both parse hooks, so the hooks see the type of the request
     * just built; empty before the first connection.
     */
    private String mType = "";

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so the static part exists before a catch block in
     * getConnection builds a join point from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GeneralTask.java", GeneralTask.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "printStackTrace", "org.json.JSONException", "", "", "", "void"), 116);
    }

    public GeneralTask(Session session) {
        super(session, Result.class);
    }

    /**
     * Types 1 to 4 send the processId held by EidInstance, types 2, 4 and 5 send a carrier serial,
     * and only type 1 is sent as a GET. Any keyType other than "1" to "6" leaves the connection
     * null.
     */
    @Override
    protected Connection getConnection(RequestParams params) throws PaymentException {
        String processId = EidInstance.getInstance(getContext()).getProcessId();
        Connection connection = null;
        mType = params.getString("keyType");
        if (TYPE_ONE.equals(mType)) {
            connection = Connection.create(UrlHelper.getApiUrl(URL_EID_SE_TOKEN), getSession());
            connection.getParams().put("processId", processId);
            connection.setUseGet(true);
        } else if (TYPE_TWO.equals(mType)) {
            connection = Connection.create(UrlHelper.getApiUrl(URL_EID_REVOKE), getSession());
            connection.getParams().put("processId", processId);
            String xiaomiCarrierSn = EidInstance.getInstance(getContext()).getXiaomiCarrierSn();
            // With no alternate-account serial the plain carrier serial is sent; otherwise that
            // serial goes out together with an extra login flag set to "1".
            if (TextUtils.isEmpty(xiaomiCarrierSn)) {
                connection.getParams().put("carrierSn", EidInstance.getInstance(getContext()).getCarrierSn());
            } else {
                //小米账号
                connection.getParams().put("isLoginXiaomi", "1");
                connection.getParams().put("carrierSn", xiaomiCarrierSn);
            }
        } else if (TYPE_THREE.equals(mType)) {
            connection = Connection.create(UrlHelper.getApiUrl(URL_EID_OPEN_1), getSession());
            connection.getParams().put("processId", processId);
            // The caller's phPacket is sent as ph1Packet here and as ph2Packet in step two.
            connection.getParams().put("ph1Packet", params.getString("phPacket"));
        } else if (TYPE_FOUR.equals(mType)) {
            connection = Connection.create(UrlHelper.getApiUrl(URL_EID_OPEN_2), getSession());
            connection.getParams().put("processId", processId);
            connection.getParams().put("ph2Packet", params.getString("phPacket"));
            connection.getParams().put("carrierSn", EidInstance.getInstance(getContext()).getCarrierSn());
            connection.getParams().put("idcarrier", EidInstance.getInstance(getContext()).geteIDcarrier());
        } else if (TYPE_FIVE.equals(mType)) {
            connection = Connection.create(UrlHelper.getApiUrl(URL_EID_QUERY_PER), getSession());
            // logId is the current epoch time in milliseconds as a decimal string; timeStamp is
            // local time as 14 digits, year first, down to the second.
            connection.getParams().put("logId", System.currentTimeMillis() + "");
            connection.getParams().put("carrierSn", EidInstance.getInstance(getContext()).getCarrierSn());
            Calendar c = Calendar.getInstance();
            connection.getParams().put("timeStamp", new SimpleDateFormat(DATA_FORMAT).format(c.getTime()));
        } else if (TYPE_SIX.equals(mType)) {
            connection = Connection.create(UrlHelper.getApiUrl(URL_EID_DOT), getSession());
            String data = params.getString("dot_info");
            // Dot data must be non-empty and start with "{"; otherwise returning null makes the
            // base task throw a ResultException without sending anything.
            if (TextUtils.isEmpty(data) || !data.startsWith("{")) {
                Log.d(TAG, "info illegal");
                return null;
            }
            try {
                // The caller's JSON gets two fixed fields added and is then sent as one string
                // under "data".
                JSONObject jsonObject = new JSONObject(data);
                jsonObject.put("webpagetype", "SDK");
                jsonObject.put("webpageVer", "1.0");
                connection.getParams().put("data", jsonObject.toString());
            } catch (JSONException e) {
                // printStackTrace is routed through MifiLogAspect
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, e);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] closureState = {this, e, joinPoint};
                // The array order this, e, joinPoint must match the indices
                // GeneralTask$AjcClosure1.run reads.
                aspect.aroundCallPrintStackTrace(new GeneralTask$AjcClosure1(closureState).linkClosureAndJoinPoint(4112));
            }
        }

        return connection;
    }

    /**
     * Body the closure runs; it is reached through the aspect rather than called directly.
     */
    static final void printStackTrace_aroundBody0(GeneralTask task, JSONException e, JoinPoint joinPoint) {
        e.printStackTrace();
    }

    /**
     * errCode becomes 200 and type becomes mType; only types 1, 3 and 5 copy type-specific fields,
     * while processId is copied for every type, as an empty string when the reply lacks it.
     */
    @Override
    protected void parseResultInSuccess(JSONObject respData, Result result) throws PaymentException {
        super.parseResultInSuccess(respData, result);
        result.errCode = 200;
        result.type = mType;
        if (TYPE_ONE.equals(mType)) {
            result.accessToken = respData.optString("accessToken");
            result.expires_in = respData.optString("expires_in");
        } else if (TYPE_THREE.equals(mType)) {
            result.certCmd = respData.optString("certCmd");
        } else if (TYPE_FIVE.equals(mType)) {
            result.qrCode = respData.optString("qrCode");
        }
        result.processId = respData.optString("processId");
    }

    /**
     * Calling super first means code 2000004 leaves as a ProcessExpiredException before anything
     * here is logged or stored.
     */
    @Override
    protected void parseResultInError(JSONObject respData, int errorCode, String errorDesc, Result result) throws PaymentException {
        super.parseResultInError(respData, errorCode, errorDesc, result);
        Log.e(TAG, "parseResultInError--errCode=" + errorCode + "errDesc=" + errorDesc + "mType=" + mType);
        // The result is filled even though nothing here returns it: this hook never marks the
        // error as success, so the base connect throws a ServerErrorCodeException carrying it.
        result.type = mType;
        result.errCode = errorCode;
        result.errUrl = respData.optString("url");

        // Only error 200001 on a type-5 request copies confInfo and a new processId; storing that
        // id in EidInstance makes later type 1 to 4 requests send it.
        if (errorCode == 200001 && TYPE_FIVE.equals(mType)) {
            result.confInfo = respData.optString("confInfo");
            result.processId = respData.optString("processId");

            EidInstance.getInstance(getContext()).setProcessId(result.processId);
        }
        // Every error reply that gets past the super call is saved in EidInstance.
        EidInstance.getInstance(getContext()).setResult(result);

    }


    /**
     * Filled in place by the parse hooks; which fields are set depends on the type and on success
     * versus error, and unset strings stay null.
     */
    public static class Result {
        public String type;

        public int errCode;
        public String errUrl;

        public String accessToken;//成功时返回
        public String expires_in;//成功时返回

        public String certCmd;//成功时返回
        public String qrCode;//成功时返回

        public String confInfo;//错误时返回
        public String processId;

    }

}
