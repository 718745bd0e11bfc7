/*
 * Runs a queue session on the AnyChat SDK. startAnychat stores the context and reads server, login
 * and queue fields from the JSON "param" object. It then registers this object as the SDK's base,
 * object and video-call listener, applies video options, and connects and logs in. Everything
 * after that is driven by SDK callbacks. A successful login sets this user's queue values, object
 * events send queue counts to SDK.setData, and a type-3 call event opens NewVideoActivity.
 * Failures go back through H5Utils.setJson, mostly as "10003". The context must be an Activity,
 * since each error report casts it.
 */
package com.example.zxjt108.ui.activity.queue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bairuitech.bussinesscenter.CallCenter;
import com.bairuitech.bussinesscenter.CallRequest;
import com.bairuitech.bussinesscenter.ConfigEntity;
import com.bairuitech.bussinesscenter.ConfigProvider;
import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.engine.SDK;
import com.example.zxjt108.engine.customer.CustomerInformation;
import com.example.zxjt108.ui.activity.NewVideoActivity;
import com.example.zxjt108.util.H5Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AnychatQueueEntry implements AnyChatBaseEvent, AnyChatObjectEvent, AnyChatVideoCallEvent {
    private static final String TAG = "AnychatQueueEntry";
    private static final int REFRESH_NUM = 111;

    /**
     * Parsed from "queuePriority", and 0 when that field is empty; written as user-object value 9
     * after login.
     */
    private int queuePriority;
    /**
     * Parsed from "businessID" only when that field is non-empty, so an empty field keeps the
     * value from an earlier call (0 at first); used by DataFinshed.
     */
    private int mYYBId;
    /**
     * Parsed from "queueID" only when non-empty; used for every queue control and read, and stored
     * into CustomerInformation on event 402.
     */
    private int mqueueId;
    /**
     * Fetched once through AnyChatCoreSDK.getInstance and reused; it stays null until startAnychat
     * runs, which is why quitQueue checks it.
     */
    private AnyChatCoreSDK anychat;
    /**
     * Set from the caller's user name on an unpaused type-1 call event and passed to
     * NewVideoActivity on type 3; null if no such event has arrived.
     */
    String accountName;
    private Context mContext;
    /**
     * The whole JSON given to startAnychat, passed unchanged to NewVideoActivity as
     * "videoInfos_queue".
     */
    private String showJson;
    /**
     * Entry point for joining a queue; results arrive later through the callbacks, not as a return
     * value.
     */
    public void startAnychat(Context activityContext,String json){
        mContext = (activityContext);
        parseData(json);
    }
    /**
     * Does nothing before the first startAnychat; otherwise sends control 502 for the stored queue
     * id and logs out.
     */
    public void quitQueue(){
        if ( anychat != null) {
            AnyChatCoreSDK.ObjectControl(5, mqueueId, 502, 0, 0, 0, 0, "");
            anychat.Logout();
        }
    }

    /**
     * 解析json并连接、登录
     * @param json 从双录回传的参数
     */
    private void parseData(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            JSONObject params = jobj.getJSONObject("param");
            //业务参数
            String anychatIp = params.optString("anychatIp");
            String anychatPort = params.optString("anychatPort");
            String loginName = params.optString("loginName");
            String loginPwd = params.optString("loginPwd");
            String businessID = params.optString("businessID");
            String strQueuePriority = params.optString("queuePriority");
            if (TextUtils.isEmpty(strQueuePriority)) {
                queuePriority = 0;
            }else {
                // A non-numeric value throws NumberFormatException, which the catch below reports
                // as "10003"; the same holds for businessID and queueID.
                queuePriority = Integer.parseInt(strQueuePriority);
            }

            if (!TextUtils.isEmpty(businessID)) {
                mYYBId = Integer.parseInt(businessID);
            }
            String queueID = params.optString("queueID");
            if (!TextUtils.isEmpty(queueID)) {
                mqueueId = Integer.parseInt(queueID);
            }
            // Stored before initEntry so the later type-3 call event can forward it.
            showJson = json;
            initEntry();
            // An empty or non-numeric "anychatPort" throws here, after the SDK is already set up,
            // and lands in the catch below.
            anychat.Connect(anychatIp, Integer.parseInt(anychatPort));
            // The outcomes come back asynchronously in OnAnyChatConnectMessage and
            // OnAnyChatLoginMessage.
            anychat.Login(loginName, loginPwd);
            AnyChatCoreSDK.ObjectControl(4, 0, 401, 0, 0, 0, 0, "");

        } catch (Exception e) {
            // Any failure above, including a missing "param" object, is logged and reported to the
            // page as "10003".
            Log.e(TAG, new StringBuilder("parseData: ").append(e.getMessage()).toString(), e);
            H5Utils.setJson("10003",(Activity) mContext, mContext.getResources().getString(R.string.fail_call_video),"videoQueue");
        }
    }

    /**
     * 初始化Entry
     */
    private void initEntry(){
        // Called on every startAnychat, so listeners and options are applied again for each
        // session.
        initSDK();
        initVideoConfig();
    }
    private void initSDK() {
        if (anychat == null) {
            anychat = AnyChatCoreSDK.getInstance(mContext);
        }
        // Registered after anychat is assigned, so the callbacks below can use it; they also use
        // the mContext from the latest startAnychat.
        anychat.SetBaseEvent(this);
        anychat.SetVideoCallEvent(this);
        anychat.SetObjectEvent(this);
        anychat.InitSDK(Build.VERSION.SDK_INT, 0);
       // initVideoConfig runs next and sets option 98 again from conf.videoAutoRotation, replacing
       // this value.
       AnyChatCoreSDK.SetSDKOptionInt(98, 1);
    }

    /**
     * 连接服务器回调函数
     *
     * @param bSuccess
     */
    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        // Only failure is handled here; on success the login result arrives separately.
        if (!bSuccess) {
            H5Utils.setJson("10003",(Activity) mContext, mContext.getResources().getString(R.string.fail_connect),"videoQueue");
         }
    }

    /**
     * 登录服务器回调函数
     *
     * @param dwUserId
     * @param errorCode
     */
    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int errorCode) {
        // Error 0 starts queue setup for this user id. Code 103 is reported under its own code and
        // text, and any other code as "10003".
        if (errorCode == 0) {
            InitClientObjectInfo(dwUserId);
        } else if (103 == errorCode) {
            //登录人数超限
            H5Utils.setJson("103",(Activity) mContext, mContext.getResources().getString(R.string.zxjt_overrun),"videoQueue");
        } else {
            H5Utils.setJson("10003",(Activity) mContext, mContext.getResources().getString(R.string.fail_call_video),"videoQueue");
        }

    }

    /**
     * 和对方断开连接回调函数
     *
     * @param dwErrorCode
     */
    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // Reports the session end as "10003" and then logs out.
        H5Utils.setJson("10003",(Activity) mContext, mContext.getString(R.string.session_end),"videoQueue");
        anychat.Logout();
    }

    /**
     * 该回调函数未使用
     *
     * @param dwRoomId
     * @param errorCode
     */
    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int errorCode) {

    }

    /**
     * 该回调函数未使用
     *
     * @param dwRoomId
     * @param dwUserCount
     */
    @Override
    public void OnAnyChatOnlineUserMessage(int dwRoomId, int dwUserCount) {

    }

    /**
     * 该回调函数未使用
     *
     * @param dwUserId
     * @param bEnter
     */
    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {

    }

    /**
     * 处理伪对象数据回调事件
     *
     * @param dwObjectId
     * @param dwObjectType
     * @param dwEventType
     * @param dwParam1
     * @param dwParam2
     * @param dwParam3
     * @param dwParam4
     * @param strParam
     */
    @Override
    public void OnAnyChatObjectEvent(int dwObjectId, int dwObjectType, int dwEventType, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam) {
        // Only event types 2, 402 and 501 are acted on; other types fall through the switch.
        switch (dwEventType) {
            case 2: {
                DataFinshed(dwObjectId);
            }
            break;
            case 402://初始化完成
                // Records the queue id in the shared customer data before sending control 501 for
                // that queue.
                CustomerInformation.getCarInfoInstance().setQueueId(mqueueId);
                    AnyChatCoreSDK.ObjectControl(5, mqueueId, 501, 0, 0, 0, 0, "");
                break;
            case 501:   //获取队列属性完成

                // Reads queue values 504 and 502, which become queueTotalNum and queueCurrentNum
                // below.
                int iQueueTotalNum = AnyChatCoreSDK.ObjectGetIntValue(5, mqueueId, 504);
                int iQueueCurrentNum = AnyChatCoreSDK.ObjectGetIntValue(5, mqueueId, 502);
                //排队人数的变化要回传出去
                try {
                    JSONObject js = new JSONObject();
                    js.put("action", "videoQueue");
                    JSONObject params = new JSONObject();
                    params.put("queueTotalNum",String.valueOf(iQueueTotalNum));
                    // One is added to value 502, so a read of 2 is sent as "3". Both counts go out
                    // as strings, and queueIsShowNum is always true.
                    params.put("queueCurrentNum", String.valueOf(iQueueCurrentNum+1));
                    params.put("queueIsShowNum", true);
                    js.put("param", params);
                    // Sent as an "action":"videoQueue" object with these params each time this
                    // event fires.
                    SDK.setData(js.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 音视频呼叫事件回调
     * @param dwEventType       事件类型（请求呼叫=1）
     * @param dwUserId          用户标识号
     * @param dwErrorCode       错误码
     * @param dwFlags           标志
     * @param dwParam           参数
     * @param userStr            回调的文本
     */
    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        switch (dwEventType) {
            case 1: //请求呼叫
            // While paused, the request is ignored and accountName keeps its old value.
            if (!getIsPause()) {
                 accountName = anychat.GetUserName(dwUserId);
                 CallCenter.sendRequest(2,dwUserId, 0, 0, "");
            }
                break;
            case 2: //呼叫取消或挂断
                // Reports the session result under "videoQueue", then logs out so this client
                // leaves the queue.
                CallCenter.getInstance().onSessionResult(dwUserId, dwErrorCode, "videoQueue",null);
                //对方未上线后也要退出排队
                anychat.Logout();
                break;
            case 3: //呼叫回复，打开视频页面
                CallCenter center = CallCenter.getInstance();
                // CallCenter is released before the static CallCenter.request is replaced. The new
                // request carries the flags, caller id and current user id, and takes dwParam as
                // its roomId.
                center.release();
                CallCenter.request = new CallRequest(dwFlags, dwUserId, CallCenter.currentUserId);
                CallCenter.request.roomId = dwParam;
                Intent intent = new Intent();
                intent.setClass(mContext, NewVideoActivity.class);
                intent.putExtra("accountName", accountName);
                intent.putExtra("videoInfos_queue", showJson);
                mContext.startActivity(intent);
                break;

        }
    }

    /**
     * Asks WebContainerActivity through reflection, on an instance made with newInstance, whether
     * it is paused. Any of the caught reflection failures leaves the result false, so the type-1
     * branch goes ahead.
     */
    private boolean getIsPause(){
        boolean isPause = false;
        try {
            Class<?> aClass = Class.forName("com.example.zxjt108.uis.activity.WebContainerActivity");
            Method getIsPause = aClass.getMethod("getIsPause");
            getIsPause.setAccessible(true);
            isPause = (boolean) getIsPause.invoke(aClass.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return isPause;
    }


    /**
     * Runs after a successful login with that login's user id; it sets user values 9 and 10, then
     * sends controls 3 and 401.
     */
    private void InitClientObjectInfo(int userId) {
        AnyChatCoreSDK.SetSDKOptionInt(200, 0);
        //设置用户的排队优先级
        AnyChatCoreSDK.ObjectSetIntValue(8,
                userId, 9, queuePriority);
        //设置用户的属性10为-1
        AnyChatCoreSDK.ObjectSetIntValue(8,
                userId, 10, -1);
        // Object id -1 with the user id as first parameter; this goes out before the 401 control
        // below.
        AnyChatCoreSDK.ObjectControl(4,
                -1, 3, userId, 0, 0, 0, "");
        //第二个参数为用户ID，需与设置属性时传入的ID一致
        AnyChatCoreSDK.ObjectControl(4, userId, 401, 0, 0, 0, 0, "");
    }

    private void DataFinshed(int dwObjId) {
        // Only object id 4 triggers control 401 for mYYBId; other ids are ignored.
        if (dwObjId == 4) {
            AnyChatCoreSDK.ObjectControl(4, mYYBId, 401, 0, 0, 0, 0, "");
        }
    }

    private void initVideoConfig() {
        // Settings come from ConfigProvider for this context; options inside the if apply only in
        // configMode 1, and the ones after it always apply.
        ConfigEntity conf = ConfigProvider.getConfig(mContext);
        // When configMode is 1, the detailed options are applied. Option 32 is four times the
        // frame rate, so 15 gives 60.
        if (conf.configMode == 1) {
            AnyChatCoreSDK.SetSDKOptionInt(30, conf.videoBitrate);
            // With a non-zero bitrate, option 31 is not touched and keeps its earlier value.
            if (conf.videoBitrate == 0) {
                AnyChatCoreSDK.SetSDKOptionInt(
                        31, conf.videoQuality);
            }

            AnyChatCoreSDK.SetSDKOptionInt(
                    33, conf.videoFps);
            AnyChatCoreSDK.SetSDKOptionInt(
                    32, conf.videoFps * 4);
            AnyChatCoreSDK.SetSDKOptionInt(
                    38, conf.resolutionWidth);
            AnyChatCoreSDK.SetSDKOptionInt(
                    39, conf.resolutionHeight);
            AnyChatCoreSDK.SetSDKOptionInt(
                    34, conf.videoPreset);
        }

        // Written in every mode, after the detailed options.
        AnyChatCoreSDK.SetSDKOptionInt(35, conf.configMode);

        AnyChatCoreSDK.SetSDKOptionInt(40, conf.enableP2P);
        AnyChatCoreSDK.SetSDKOptionInt(92, conf.videoOverlay);
        AnyChatCoreSDK.SetSDKOptionInt(3, conf.enableAEC);
        AnyChatCoreSDK.SetSDKOptionInt(18, conf.useHWCodec);
        AnyChatCoreSDK.SetSDKOptionInt(94, conf.videoRotateMode);
        AnyChatCoreSDK.SetSDKOptionInt(96, conf.fixColorDeformation);
        AnyChatCoreSDK.SetSDKOptionInt(84, conf.videoShowGPURender);
        AnyChatCoreSDK.SetSDKOptionInt(98, conf.videoAutoRotation);
    }

}
