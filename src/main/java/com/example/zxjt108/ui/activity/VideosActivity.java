/*
 * Runs a two-way video call with a staff member through the AnyChat SDK. onCreate registers this
 * activity for the SDK's connection, user-info and video-call callbacks and copies configuration
 * values into SDK options. It then parses the JSON passed under "videoInfos" into connection
 * credentials and on-screen text, and starts a camera permission check on a background thread;
 * checkCameraPermission calls startVideos, and a successful login sends a call request to the
 * "toid" user. Video-call event types 1 to 4 then carry the call through request, reply, entering
 * the room and finishing. A timer posts MSG_CHECKAV every 100 ms, and the handler calls
 * CheckVideoStatus to attach each stream to its SurfaceView once that stream is live; the room
 * callbacks clear the same two flags to force a rebind.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatUserInfoEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bairuitech.bussinesscenter.CallCenter;
import com.bairuitech.bussinesscenter.CallNotifier;
import com.bairuitech.bussinesscenter.CallRequest;
import com.bairuitech.bussinesscenter.ConfigEntity;
import com.bairuitech.bussinesscenter.ConfigProvider;
import com.bairuitech.bussinesscenter.DialogFactory;
import com.bairuitech.bussinesscenter.UserItem;
import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.engine.customer.LocalCameraPreview;
import com.example.zxjt108.ui.activity.urlInterface.ISelfEndVideo;
import com.example.zxjt108.ui.activity.urlInterface.ISelfEndVideoHelper;
import com.example.zxjt108.ui.dialog.DialogFactoryzxjt;
import com.example.zxjt108.ui.dialog.NewDialogFactoryZxjt;
import com.example.zxjt108.util.BitmapUtils2;
import com.example.zxjt108.util.BroadCastUtil;
import com.example.zxjt108.util.ChangeStatusColorUtils;
import com.example.zxjt108.util.H5Utils;
import com.example.zxjt108.util.ToastHelper;
import com.example.zxjt108.util.VolumeChangeObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双向视频activity
 */
public class VideosActivity extends KH_BaseActivity implements View.OnClickListener, View.OnTouchListener, AnyChatBaseEvent, AnyChatUserInfoEvent, AnyChatVideoCallEvent, ISelfEndVideo, VolumeChangeObserver.Listener {

    /**
     * Extra pixels added to the local preview height by adjustLocalVideo in the branches it
     * applies.
     */
    public static final int PROGRESSBAR_HEIGHT = 5;
    /**
     * Message code posted by the check timer; the handler in onCreate answers it by polling the
     * video state.
     */
    public static final int MSG_CHECKAV = 1;
    /**
     * Set by CheckVideoStatus once the local stream is bound to mSurfaceSelf. Cleared by
     * OnAnyChatEnterRoomMessage so the next timer tick binds it again.
     */
    boolean bSelfVideoOpened = false;
    /**
     * Set by CheckVideoStatus once the remote stream is bound to mSurfaceRemote. Cleared whenever
     * the target user is seen online or entering the room.
     */
    boolean bOtherVideoOpened = false;
    boolean bVideoViewLoaded = false;
    /**
     * Slot returned by mVideoHelper.bindVideo when SDK option 83 is 5. The same slot is reused in
     * CheckVideoStatus and released in onDestroy.
     */
    int videoIndex = 0;
    /**
     * Remote party's user id. It is overwritten by every OnAnyChatVideoCallEvent, so it always
     * names the user in the latest call event.
     */
    int dwTargetUserId;
    int videocallSeconds = 0;
    /**
     * Created in showVolumeAttention. Its receiver is registered in onResume and unregistered in
     * onPause, and it handles the hardware volume keys in onKeyDown.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Current volume as a percentage string rounded to one decimal, produced by
     * showVolumeAttention.
     */
    private String format;
    /**
     * Integer part of format, used to decide whether the volume is raised at start-up.
     */
    private int volumePercent;
    private static final String TAG="VideosActivity";
    /**
     * 等待
     */
    private Dialog dialog;
    /**
     * 分辨率配置
     */
    private ConfigEntity configEntity;
    private SurfaceView mSurfaceSelf;
    private SurfaceView mSurfaceRemote;
    private Button mBtnEndSession;
    private TextView mTxtTime;
    private ProgressBar mProgressSelf;
    private ProgressBar mProgressRemote;
    private Handler mHandler;
    /**
     * java.util.Timer that fires off the main thread; its task only posts to mHandler, so all view
     * and SDK work runs on the main looper.
     */
    private Timer mTimerCheckAv;
    private TimerTask mTimerTask;
    private Timer mTimerShowVideoTime;
    /**
     * 上一个页面传的参数，可以用json
     */
    private String videoQuestion;
    /**
     * Filled from the "param" object in initData. ip, port, loginName and loginPwd feed
     * startVideos, and toid is the user called in selectVideoStaff.
     */
    String toid, staffId, staffName,ip,port,loginName,loginPwd;
    /**
     * 动态加布局用的父控件
     */
    private LinearLayout ll_container_child;
    /**
     * 动态加布局
     */
    private LinearLayout ll_child;
    private LinearLayout question_one;
    /**
     * 用于动态生成布局中的控件
     */
    private LayoutInflater mInflater;
    private TextView itemId;
    private TextView itemValue;
    private LinearLayout view_on;
    /**
     * 权限弹框
     */
    private Dialog permissionDialog;
    /**
     * 关闭窗口用
     */
    private boolean isSelfClose = false;
    /**
     * SDK instance obtained from AnyChatHelper in onCreate and used by every callback and
     * lifecycle method below.
     */
    private AnyChatCoreSDK anychat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        //渐变状态栏颜色
        ChangeStatusColorUtils.setStatusBar(this,getResources().getColor(R.color.bg_title));
        // The Handler is created on the main thread, so messages from the timer thread are handled
        // there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_CHECKAV:
                        CheckVideoStatus();
                        updateVolume();
                        break;
                    default:
                        break;
                }
            }
        };
        // The helper supplies the SDK instance. Callbacks are registered before InitSDK and before
        // any login, so no connection event can arrive unhandled.
        AnyChatHelper anyChatHelper =new AnyChatHelper(this);

        anychat = anyChatHelper.sdk;
        anyChatHelper.sdk.SetBaseEvent(this);
        anyChatHelper.sdk.InitSDK(Build.VERSION.SDK_INT, 0);
        anyChatHelper.sdk.SetVideoCallEvent(this);
        anyChatHelper.sdk.SetUserInfoEvent(this);
        anyChatHelper.sdk.mSensorHelper.InitSensor(this);
        AnyChatCoreSDK.mCameraHelper.SetContext(this);
        CallCenter.getInstance().loadUsers();
        // Options 30 to 34, 38 and 39 are written only in config mode 1. Every other option is
        // written from the config on each start, whatever the mode.
        final ConfigEntity config = ConfigProvider.getConfig(this);
        if (config.configMode == 1) {
            AnyChatCoreSDK.SetSDKOptionInt(30, 90000);
            // Option 31 is set from videoQuality only when no bitrate is configured. Option 32 is
            // always four times the frame rate, so 15 fps gives 60.
            if (config.videoBitrate == 0) {
                AnyChatCoreSDK.SetSDKOptionInt(31, config.videoQuality);
            }
            AnyChatCoreSDK.SetSDKOptionInt(33, config.videoFps);
            AnyChatCoreSDK.SetSDKOptionInt(32, config.videoFps * 4);
            AnyChatCoreSDK.SetSDKOptionInt(38, 320);
            AnyChatCoreSDK.SetSDKOptionInt(39, 240);
            AnyChatCoreSDK.SetSDKOptionInt(34, config.videoPreset);
        }

        AnyChatCoreSDK.SetSDKOptionInt(35, config.configMode);
        AnyChatCoreSDK.SetSDKOptionInt(40, config.enableP2P);
        AnyChatCoreSDK.SetSDKOptionInt(92, config.videoOverlay);
        AnyChatCoreSDK.SetSDKOptionInt(3, config.enableAEC);
        AnyChatCoreSDK.SetSDKOptionInt(18, config.useHWCodec);
        AnyChatCoreSDK.SetSDKOptionInt(94, config.videoRotateMode);
        AnyChatCoreSDK.SetSDKOptionInt(95, config.videoCapDriver);
        AnyChatCoreSDK.SetSDKOptionInt(96, config.fixColorDeformation);
        AnyChatCoreSDK.SetSDKOptionInt(83, config.videoShowDriver);
        AnyChatCoreSDK.SetSDKOptionInt(70, config.audioPlayDriver);
        AnyChatCoreSDK.SetSDKOptionInt(74, config.audioRecordDriver);
        AnyChatCoreSDK.SetSDKOptionInt(84, config.videoShowGPURender);
        AnyChatCoreSDK.SetSDKOptionInt(98, config.videoAutoRotation);
        // Starts the call-center background service by action name, limited to this app's own
        // package.
        Intent intent = new Intent();
        intent.setAction("com.bairuitech.callcenter.backservice");
        intent.setPackage(getPackageName());
        startService(intent);
        // JSON string from the calling screen. initData reads the connection fields and display
        // text from it, so it must be read before initData and initView run.
        videoQuestion = getIntent().getStringExtra("videoInfos");
        initData();
        initView();
        initTimerCheckAv();
        showVolumeAttention();
        //添加监听接口,结束双向通话界面时候在
        ISelfEndVideoHelper.setiSelfEndVideoListener(this);
        // The permission check runs on a new thread. For this reason startVideos shows its waiting
        // dialog through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideosActivityPermissionsDispatcher.checkCameraPermissionWithPermissionCheck(VideosActivity.this);
            }
        }).start();
    }

    /**
     * 开始视频 重连服务器
     */
    private void startVideos() {
        // Shows the waiting dialog for toid. The dialog field is later dismissed by the connect
        // and call callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogFactory.init();
                dialog = DialogFactory.create(1,toid, VideosActivity.this,false);
                dialog.show();
            }
        });
        // Logs out first so a retry starts from a fresh session, then connects and logs in. The
        // result arrives in OnAnyChatConnectMessage and OnAnyChatLoginMessage. port must hold a
        // decimal integer.
        anychat.Logout();
        anychat.Connect(ip, Integer.parseInt(port));
        anychat.Login(loginName, loginPwd);
    }

    /**
     * 音量控制器
     */
    private void showVolumeAttention() {
        // Computes the current volume as a percentage. For example, volume 4 of a maximum of 15
        // formats as "26.7" and parses back to 26.
        volumeChangeObserver = new VolumeChangeObserver(this);
        if (volumeChangeObserver != null) {
            volumeChangeObserver.listener = this;
            int volume = volumeChangeObserver.getCurrentVolume();
            int maxVolume = volumeChangeObserver.getMaxVolume();
            NumberFormat numberInstance = NumberFormat.getInstance();
            numberInstance.setMaximumFractionDigits(1);
            format = numberInstance.format((volume / (float) maxVolume) * 100);
            try {
                volumePercent = numberInstance.parse(format).intValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // At 30 percent or less, the volume is raised to 80 percent of the maximum, truncated.
            // With a maximum of 15 this sets level 12.
            if (volumePercent <= 30) {
                volumeChangeObserver.setVolumeLevel((int) (maxVolume * 0.8));
            }
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // After the activity returns from the background, the remote surface is re-bound when
        // option 83 is 5. Then camera and audio are reopened for both sides; -1 stands for the
        // local user, as in CheckVideoStatus.
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote.getHolder());
            anychat.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId);
        }
        anychat.UserCameraControl(dwTargetUserId, 1);
        anychat.UserSpeakControl(dwTargetUserId, 1);
        anychat.UserCameraControl(-1, 1);
        anychat.UserSpeakControl(-1, 1);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onResume() {
        super.onResume();
        CallCenter.context=this;
        // Paired with the unregister call in onPause, so the volume receiver is only registered
        // while the activity is in the foreground.
        volumeChangeObserver.registerVolumeReceiver();
    }
    @Override
    protected void onPause() {
        volumeChangeObserver.unregisterVolumeReceiver();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending MSG_CHECKAV messages are removed and the handler is nulled before the timer is
        // cancelled. A tick that fires in between sees the null and posts nothing.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Teardown order: unbind the remote view, close the camera, stop both users' media, leave
        // the room, then log out and release the SDK.
        anychat.mVideoHelper.UnBindVideo(videoIndex);
        AnyChatCoreSDK.mCameraHelper.CloseCamera();
        anychat.UserCameraControl(-1, 0);
        anychat.UserSpeakControl(-1, 0);
        anychat.UserSpeakControl(dwTargetUserId, 0);
        anychat.UserCameraControl(dwTargetUserId, 0);
        mTimerCheckAv.cancel();
        anychat.LeaveRoom(-1);
        anychat.Logout();
        anychat.Release();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        permissionDialog = null;
    }

    /**
     * Reuses the existing Timer if there is one, but always schedules a new task.
     */
    private void initTimerCheckAv() {
        if (mTimerCheckAv == null) {
            mTimerCheckAv = new Timer();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_CHECKAV);
                }
            }
        };
        // The first tick comes after 1000 ms, then one tick every 100 ms until onDestroy cancels
        // the timer.
        mTimerCheckAv.schedule(mTimerTask, 1000, 100);
    }

    @Override
    public void initData() {
        // Builds the text overlay from videoQuestion. Nothing is added when the string is empty.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //UI 解析json布局父控件
        LinearLayout question_one = (LinearLayout) findViewById(R.id.question_one);
        if (!TextUtils.isEmpty(videoQuestion)) {
            try {
                JSONObject json = new JSONObject(videoQuestion);
                new StringBuilder("initData:--- ").append(json.toString());
                //取出json参数
                JSONObject param = json.getJSONObject("param");
                // getString throws JSONException when a key is missing. The catch at the end then
                // skips all later steps, including the logo and the text overlay.
                toid = param.getString("toid");
                staffId = param.getString("staffCode");
                staffName = param.getString("staffName");
                ip = param.getString("anychatIp");
                port = param.getString("anychatPort");
                loginName = param.getString("loginName");
                loginPwd = param.getString("loginPwd");
                /*================================Logo图片展示===========================================*/
                JSONObject logoInfo =param.optJSONObject("logoInfo");
                // The logo is shown only when "logoInfo" exists and its "isShowLogo" is true.
                // "imageData" is decoded as Base64 into the bitmap.
                if (logoInfo!= null) {
                    boolean isShowLogo = logoInfo.optBoolean("isShowLogo");
                    if (isShowLogo) {
                        String imageData = logoInfo.optString("imageData");
                        Bitmap bitmap = BitmapUtils2.decodeBase64Image(imageData);
                        ImageView iv_video_logo = (ImageView) findViewById(R.id.iv_video_logo);
                        iv_video_logo.setImageBitmap(bitmap);
                    }
                }
                /*===========================自定义布局展示===========================*/
                JSONObject showInfoRegulationParam = param.optJSONObject("showInfoRegulationParam");
                // When "showInfoRegulationParam" exists with "isShowRegulationText" true, styled
                // text rows are built from "texts". In every other case the rows come from
                // "showInfo" through parseShowInfoData.
                if (showInfoRegulationParam != null) {
                    boolean isShowReg = showInfoRegulationParam.optBoolean("isShowRegulationText");
                    if (isShowReg) {//自己调内容
                        String backgroundColor = showInfoRegulationParam.optString("backgroundColor");
                        // backgroundColor must be a string that Color.parseColor accepts, and
                        // alpha a decimal string. The same color and alpha apply to every row.
                        int parseColor = Color.parseColor(backgroundColor);
                        String alpha = showInfoRegulationParam.optString("alpha");
                        float parseFloat = Float.parseFloat(alpha);
                        JSONArray texts = showInfoRegulationParam.optJSONArray("texts");

                        // Adds one inflated ll_child row per entry in "texts", in array order.
                        for (int i = 0; i < texts.length(); i++) {
                            ll_child = (LinearLayout) mInflater.inflate(R.layout.ll_child, null);
                            ll_child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            itemValue = (TextView) ll_child.findViewById(R.id.question_value);
                            JSONObject obj = texts.optJSONObject(i);
                            String text = obj.optString("text");
                            itemValue.setBackgroundColor(parseColor);
                            // alpha is a 0 to 1 fraction scaled to a 0 to 255 drawable alpha. For
                            // example, "0.5" gives (int)127.5 = 127.
                            itemValue.getBackground().setAlpha((int) (255 * parseFloat));

                            itemValue.setText(text);
                            String fontColor = obj.optString("color");
                            itemValue.setTextColor(Color.parseColor(fontColor));
                            String fontSize = obj.optString("fontSize");
                            // fontSize must be an integer string. setTextSize takes it in scaled
                            // pixels.
                            itemValue.setTextSize(Integer.parseInt(fontSize));
                            //来个具体内容文字进行重点标注
                            SpannableString span = new SpannableString(text);
                            // Each "textRegulation" entry adds a size span (in dip, because of the
                            // true flag) and a color span over one stretch of the text. setText is
                            // called again after each pair, so all the spans added so far are
                            // shown.
                            JSONArray textRegulation = obj.optJSONArray("textRegulation");
                            for (int j = 0; textRegulation != null && j < textRegulation.length(); j++) {
                                JSONObject regulationObj = textRegulation.optJSONObject(j);
                                String bigFontColor = regulationObj.optString("color");
                                int fontColor1 = Color.parseColor(bigFontColor);
                                String bigFontSize = regulationObj.optString("fontSize");
                                int fontSize1 = Integer.parseInt(bigFontSize);
                                //设置起始位置
                                String range = regulationObj.optString("range");
                                // "range" is "start-length", not "start-end". For example, "3-4"
                                // styles characters 3 up to index 7, exclusive.
                                String[] split = range.split("-");
                                //设置文字大小
                                span.setSpan(new AbsoluteSizeSpan(fontSize1, true), Integer.parseInt(split[0]), Integer.parseInt(split[0]) + Integer.parseInt(split[1]), 0);
                                //设置文字前景色（颜色）
                                span.setSpan(new ForegroundColorSpan(fontColor1), Integer.parseInt(split[0]), Integer.parseInt(split[0]) + Integer.parseInt(split[1]), 0);
                                itemValue.setText(span);
                            }
                            // question_one here is the local view found at the top of initData,
                            // not the field with the same name.
                            question_one.addView(ll_child);
                        }

                    } else {
                        parseShowInfoData(param, question_one);
                    }
                } else {
                    parseShowInfoData(param, question_one);
                }
            } catch (JSONException e) {
                // A JSON error stops the parse at that point. Any rows already added stay in the
                // layout.
                e.printStackTrace();
            }

        }
    }

    /**
     * 解析shouwInfo中的布局
     *
     * @param param
     * @param question_one
     */
    private void parseShowInfoData(JSONObject param, LinearLayout question_one) {
        try {
            //取出json参数
            JSONObject showInfo = param.getJSONObject("showInfo");
            // Expects showInfo.entry.value to be an array. A missing key throws and adds no
            // further rows.
            JSONObject entry = showInfo.getJSONObject("entry");
            JSONArray array = entry.getJSONArray("value");
            for (int i1 = 0; i1 < array.length(); i1++) {
                ll_child = (LinearLayout) mInflater.inflate(R.layout.ll_child, null);
                itemValue = (TextView) ll_child.findViewById(R.id.question_value);
                // Each element is read as a string and parsed again. Elements may therefore be
                // nested objects or JSON encoded as strings.
                String s = array.getString(i1);
                JSONObject jo = new JSONObject(s);
                String id = jo.getString("id");

                String value = jo.getString("value");
                // A row whose id is "question" uses 15 sp text with 25 px top padding. Any other
                // id uses 16 sp text indented 20 px with 10 px bottom padding. All rows are white.
                if ("question".equals(id)) {
                    itemValue.setTextSize(15);
                    itemValue.setPadding(0, 25, 0, 0);
                    itemValue.setTextColor(getResources().getColor(R.color.white));
                } else {
                    itemValue.setTextSize(16);
                    itemValue.setPadding(20, 0, 0, 10);
                    itemValue.setTextColor(getResources().getColor(R.color.white));
                }
                // Only the "value" text is shown. The id only selects the style.
                itemValue.setText(value);
                question_one.addView(ll_child);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // view_on is the root container; case 3 of OnAnyChatVideoCallEvent makes it visible.
        view_on = (LinearLayout) findViewById(R.id.activity_videos);
        name_type = "双向视频";
        TextView tv_change_title = (TextView) findViewById(R.id.tv_change_title);
        tv_change_title.setText(getResources().getString(R.string.scan_idcard_title));
        mSurfaceSelf = (SurfaceView) findViewById(R.id.surface_local);
        mSurfaceRemote = (SurfaceView) findViewById(R.id.surface_remote);
        TextView tv_staffId = (TextView) findViewById(R.id.tv_staffId);
        TextView tv_staffName = (TextView) findViewById(R.id.tv_staffName);
        // Relies on initData having run first, since staffName and staffId come from the parsed
        // JSON. The staff number is shown only when staffId is non-empty.
        tv_staffName.setText("客服人员 "+staffName);
        if (!TextUtils.isEmpty(staffId)) {
            tv_staffId.setText("工号 "+staffId);
        }
        mBtnEndSession = (Button) findViewById(R.id.btn_endvideo);
        mBtnEndSession.setOnClickListener(this);
        mSurfaceRemote.setTag(dwTargetUserId);
        // initConfig needs mSurfaceSelf and mSurfaceRemote to be found first.
        initConfig();
    }

    /**
     * 分辨率
     */
    private void initConfig() {
        // Reads the same ConfigEntity that onCreate used, to set up the surfaces.
        configEntity = ConfigProvider.getConfig(this);
        // A non-zero videoOverlay switches the local surface to the push-buffers type.
        if (configEntity.videoOverlay != 0) {
            mSurfaceSelf.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Option 95 is set from config.videoCapDriver. When it is 3, the camera helper receives
        // the local surface's lifecycle callbacks and chooses the capture device.
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            mSurfaceSelf.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
        }
        // Option 83 is set from config.videoShowDriver. When it is 5, the remote surface is bound
        // through mVideoHelper and the slot is kept in videoIndex; otherwise CheckVideoStatus
        // attaches the remote stream with SetVideoPos.
        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote.getHolder());
            anychat.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId);
            anychat.UserCameraControl(dwTargetUserId, 1);
            anychat.UserSpeakControl(dwTargetUserId, 1);
        }
        View localLayout = findViewById(R.id.frame_local_area);
        // The listener sets bVideoViewLoaded on the first layout pass, and later passes leave it
        // set.
        localLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!bVideoViewLoaded) {
                    bVideoViewLoaded = true;
                }
            }
        });
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            // Switches to capture device 1 only when there is more than one camera. With a single
            // camera the default is kept.
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                // 1: 前置摄像头
                AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(1);
            }
        } else {
            // With any other capture driver, the first device whose name contains "Front" is
            // chosen. Nothing changes if the list is null, has only one entry, or no name matches.
            String[] videoCaptureArray = anychat.EnumVideoCapture();
            if (videoCaptureArray != null && videoCaptureArray.length > 1) {
                for (int i = 0; i < videoCaptureArray.length; i++) {
                    String name = videoCaptureArray[i];
                    if (name.indexOf("Front") >= 0) {
                        anychat.SelectVideoCapture(name);
                        break;
                    }
                }
            }
        }
        // Only portrait resizes the local preview here. In landscape the layout is left as it is.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustLocalVideo(false);
        }
    }

    /**
     * Sets the local preview frame to the full screen width and computes the height from the
     * current SDK options.
     */
    public void adjustLocalVideo(boolean bLandScape) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float screenwidth = (float) dm.widthPixels;
        int selfWidth = 0;
        int selfHeight = 0;
        LocalCameraPreview framelayout = (LocalCameraPreview) findViewById(R.id.frame_local_area);
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) framelayout.getLayoutParams();
        if (bLandScape) {
            // Landscape uses the width times option 39 over option 38, plus PROGRESSBAR_HEIGHT.
            // With 1080 px width and 320x240, that is 5 + 1080*240/320 = 815. The zero check on
            // option 38 avoids dividing by zero.
            if (AnyChatCoreSDK.GetSDKOptionInt(38) != 0) {
                selfHeight = (int) (PROGRESSBAR_HEIGHT
                        + (screenwidth * AnyChatCoreSDK.GetSDKOptionInt(39))
                        / AnyChatCoreSDK.GetSDKOptionInt(38));
            } else {
                selfHeight = (int) (PROGRESSBAR_HEIGHT + screenwidth);
            }
        } else {
            // Portrait makes the preview square, 1080 x 1080 on a 1080 px-wide screen, when option
            // 39 is non-zero. Otherwise it adds PROGRESSBAR_HEIGHT, giving 1085.
            if (AnyChatCoreSDK.GetSDKOptionInt(39) != 0) {
                selfHeight = (int) (screenwidth);
            } else {
                selfHeight = (int) (PROGRESSBAR_HEIGHT + screenwidth);
            }
        }
        selfWidth = (int) screenwidth;
        linearParams.width = selfWidth;
        linearParams.height = selfHeight;
        framelayout.setLayoutParams(linearParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations reapply the camera display orientation. Only portrait also resizes the
        // preview.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
        } else {
            adjustLocalVideo(false);
            AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
        }
    }

    /*************************************************** 音量部分实现 *********************************************************************/
    @Override
    public void onVolumeChanged(int volume) {

    }

    private void updateVolume() {

    }

    /**
     * Called on every timer tick. Each side is bound once its camera state is 2 and its width is
     * non-zero, and is then skipped until its flag is cleared.
     */
    private void CheckVideoStatus() {
        if (!bOtherVideoOpened) {
            if (anychat.GetCameraState(dwTargetUserId) == 2) {
                if (anychat.GetUserVideoWidth(dwTargetUserId) != 0) {
                    SurfaceHolder holder = mSurfaceRemote.getHolder();
                    // Unless option 83 is 5, the remote surface is fixed to RGB_565 and to the
                    // stream's own pixel size before SetVideoPos hands it to the SDK.
                    if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                        holder.setFormat(PixelFormat.RGB_565);
                        holder.setFixedSize(anychat.GetUserVideoWidth(dwTargetUserId), anychat.GetUserVideoHeight(dwTargetUserId));
                    }
                    Surface surface = holder.getSurface();
                    // With option 83 set to 5, the view was already bound in initConfig or
                    // onRestart. This step only points the slot at the current target and reopens
                    // that user's media.
                    if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
                        anychat.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId);
                        anychat.UserCameraControl(dwTargetUserId, 1);
                        anychat.UserSpeakControl(dwTargetUserId, 1);
                    } else {
                        anychat.SetVideoPos(dwTargetUserId, surface, 0, 0, 0, 0);
                    }
                    // Setting the flag stops re-binding on later ticks until a room callback
                    // clears it.
                    bOtherVideoOpened = true;
                }
            }
        }
        // The local side always uses SetVideoPos, whatever option 83 holds.
        if (!bSelfVideoOpened) {
            if (anychat.GetCameraState(-1) == 2) {
                if (anychat.GetUserVideoWidth(-1) != 0) {
                    SurfaceHolder selfholder = mSurfaceSelf.getHolder();
                    if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
                        selfholder.setFormat(PixelFormat.RGB_565);
                        selfholder.setFixedSize(anychat.GetUserVideoWidth(-1), anychat.GetUserVideoHeight(-1));
                    }
                    Surface surface = selfholder.getSurface();
                    anychat.SetVideoPos(-1, surface, 0, 0, 0, 0);
                    bSelfVideoOpened = true;
                }
            }
        }
    }

    /**
     * Called after a successful login. Without camera hardware it only shows a toast and sends no
     * call request.
     */
    private void selectVideoStaff() {
        if (!checkCameraHardware()) {
            String sample = getResources().getString(R.string.cameras_unavailable);
            try {
                // The toast is anchored at the top and shifted down by three quarters of the
                // screen height. On a 1920 px screen that is 1440 px.
                int heightPixels = this.getWindowManager().getDefaultDisplay().getHeight();
                if (ToastHelper.toast == null) {
                    ToastHelper.toast = Toast.makeText(this, sample, Toast.LENGTH_SHORT);
                }
                ToastHelper.toast.setDuration(Toast.LENGTH_SHORT);
                ToastHelper.toast.setText(sample);
                ToastHelper.toast.setGravity(Gravity.TOP, 0, heightPixels * 3 / 4);
                ToastHelper.toast.show();
            } catch (Exception e) {
                e.printStackTrace();
                // The shared toast is cleared after a failure so the next call creates a new one.
                ToastHelper.toast = null;
            }
            return;
        }
        // Records the outgoing request in CallCenter, then sends request type 1 to the toid user;
        // the answer comes back as a video-call event. toid must be a decimal integer.
        CallCenter.request = new CallRequest(0, Integer.parseInt(toid), CallCenter.currentUserId);
        CallCenter.sendRequest(1, Integer.parseInt(toid), 0, 0, "");
    }

    private boolean checkCameraHardware() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        // The waiting dialog is dismissed only while it is showing and DialogFactory reports state
        // 3.
        if (dialog != null && dialog.isShowing() && DialogFactory.getState() == 3) {
            dialog.dismiss();
        }
        // On a failed connection, the dialog field is replaced by a tips dialog carrying code
        // "10003". It is shown only while the activity is not finishing.
        if (!bSuccess) {
            dialog = DialogFactoryzxjt.getDialogFactory().creatVideoTipsDialog(getString(R.string.fail_connect),getString(R.string.fail_connect),"10003","video",this,dialog);
            if (!isFinishing())
                dialog.show();
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        // Error code 0 means success. The user id and name are saved into CallCenter's static
        // fields before selectVideoStaff reads currentUserId.
        if (dwErrorCode == 0) {
            CallCenter.currentUserId = dwUserId;
            CallCenter.currentUserName = anychat.GetUserName(dwUserId);
            selectVideoStaff();
        } else {
            // A failed login is reported to the user and passed to H5Utils with code "10003".
            CallNotifier.show(getString(R.string.fail_call_video),this);
            H5Utils.setJson("10003", this, getResources().getString(R.string.fail_call_video), "video");
        }
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        // On entering the room, the local camera and microphone are opened. The flag is cleared so
        // the next timer tick binds the local view.
        if (dwErrorCode == 0) {
            anychat.UserCameraControl(-1, 1);
            anychat.UserSpeakControl(-1, 1);
            bSelfVideoOpened = false;
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        // Opens the target user's media only if that user is in the room's online list. The loop
        // stops at the first match.
        int[] dwUserList = anychat.GetRoomOnlineUsers(dwRoomId);
        for (int i = 0; i < dwUserList.length; i++) {
            if (dwUserList[i] == dwTargetUserId) {
                anychat.UserCameraControl(dwTargetUserId, 1);
                anychat.UserSpeakControl(dwTargetUserId, 1);
                bOtherVideoOpened = false;
                break;
            }
        }
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        // A user leaving the room changes nothing here. Only the target user entering reopens the
        // remote media and forces a rebind.
        if (bEnter) {
            if (dwUserId == dwTargetUserId) {
                anychat.UserCameraControl(dwTargetUserId, 1);
                anychat.UserSpeakControl(dwTargetUserId, 1);
                bOtherVideoOpened = false;
            }
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // On link loss, the media of both users is closed, any open dialog is dismissed, and
        // request type 2 is sent for toid.
        anychat.UserCameraControl(-1, 0);
        anychat.UserSpeakControl(-1, 0);
        anychat.UserSpeakControl(dwTargetUserId, 0);
        anychat.UserCameraControl(dwTargetUserId, 0);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        };
        CallCenter.sendRequest(2, Integer.parseInt(toid), 100101, 0, "");
        // The session-end dialog replaces whatever dialog was held and carries code "10003".
        dialog = DialogFactoryzxjt.getDialogFactory().creatVideoTipsDialog(getString(R.string.session_end),getString(R.string.session_end),"10003","video",this,dialog);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The end button opens the dialog DialogFactory builds for type 5 and the target user.
        // Every click, on any view, is reported to the analytics helper.
        if (v.getId() == R.id.btn_endvideo) {
            DialogFactory.init();
            dialog = DialogFactory.create(5, dwTargetUserId, VideosActivity.this,false);
            dialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        // The target id is taken from every event before the switch, whatever its type.
        this.dwTargetUserId = dwUserId;
        switch (dwEventType) {
            // Type 1 plays the call notifier. When notifications are enabled, it broadcasts a
            // session request with USERNAME and USERID, using a fallback name when the caller is
            // not in CallCenter's list.
            case 1: {
                CallCenter.getInstance().PlayCallNotifier();
                if (CallCenter.notifyEnabled) {
                    UserItem user = CallCenter.findUser(dwUserId);
                    Bundle data = new Bundle();
                    if (user != null) {
                        data.putString("USERNAME", user.getUserName() + CallCenter.context.getString(R.string.sessioning_reqite));
                    } else {
                        data.putString("USERNAME", "some one call you");
                    }
                    data.putInt("USERID", dwUserId);
                    CallNotifier.sendBroadcast(CallCenter.context, "com.bairuitech.callcenter.backrequestsession",data);
                }
            }
            break;
            // Type 2 hands the reply to CallCenter.onSessionResult. On a non-zero error code the
            // waiting dialog is also dismissed.
            case 2: {
                CallCenter.getInstance().onSessionResult(dwUserId, dwErrorCode, "video", dialog);
                if (dwErrorCode != 0) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
            break;
            // Type 3 closes the waiting dialog, shows the call container on the UI thread, and
            // enters the room whose id arrives in dwParam.
            case 3:
                dialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view_on.setVisibility(View.VISIBLE);
                    }
                });
                anychat.EnterRoom(dwParam, "");
                break;
            // Type 4 ends the call. The result code passed to H5Utils depends on isSelfClose:
            // "10001" when endVideoByself marked the end as local, "10002" otherwise, which also
            // sends the refresh broadcast.
            case 4:
                CallCenter.getInstance().release();
                if (isSelfClose){
                    H5Utils.setJson("10001", VideosActivity.this,  getResources().getString(R.string.zxjt_close_self), "video");
                } else {
                    H5Utils.setJson("10002", VideosActivity.this,  getResources().getString(R.string.zxjt_close_service), "video");
                    BroadCastUtil.closeOldVersionRefresh(this);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnAnyChatUserInfoUpdate(int dwUserid, int dwType) {
        // The user list is reloaded only when both the id and the type are 0.
        if (dwUserid == 0 && dwType == 0) {
            CallCenter.getInstance().loadUsers();
        }
    }

    @Override
    public void OnAnyChatFriendStatus(int dwUserId, int dwStatus) {
        CallCenter.getInstance();
        UserItem user = CallCenter.findUser(dwUserId);
        if (user != null) {
            // Status 0 removes the user from both of CallCenter's lists. The Integer cast makes
            // remove work by value rather than by index.
            if (dwStatus == 0) {
                if (CallCenter.userIds.indexOf(dwUserId) >= 0) {
                    CallCenter.users.remove(user);
                    CallCenter.userIds.remove((Integer) dwUserId);
                }
                new StringBuilder().append(user.getUserName()).append("下线");
            } else {
                new StringBuilder().append(user.getUserName()).append("上线");
            }
        }
    }

    /**
     * Hides whichever button is passed in.
     */
    @Override
    public void clickClose(Button button) {
        button.setVisibility(View.GONE);
    }

    /*************************************************** 点击虚拟按钮音量调节实现*********************************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (volumeChangeObserver != null) {
            // Volume-up and volume-down are consumed and sent to the observer. All other keys, or
            // any key before the observer exists, go to the default handling.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                volumeChangeObserver.raiseVolume();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeChangeObserver.lowerVolume();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /***********************************************主动断开连接************************************************************************/
    @Override
    public void endVideoByself(boolean isSelfClose) {
        // Read by case 4 of OnAnyChatVideoCallEvent to choose the close code. This activity is
        // registered as the listener in onCreate.
        this.isSelfClose = isSelfClose;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /************************************************返回键监听，不作处理*****************************************************************/
    @Override
    protected void backhome() {
    }

    /*****************************************************相机权限回调****************************************************************/
    public void checkCameraPermission() {
        // On the granted path, the video connection is started.
        startVideos();
    }

    /**
     * Refusing the permission and choosing never to be asked again show the same camera and audio
     * message.
     */
    public void refuseCameraPermission() {
        //显示弹窗提示不同意用户协议
        showPermissionDialog(R.string.zxjt_tips_camera_audio_permission);
    }

    public void neverAskCamera() {
        //不再询问提示去系统设置
        showPermissionDialog(R.string.zxjt_tips_camera_audio_permission);
    }


    /**
     * Builds the permission dialog with the sure, bye and title strings, and keeps it in
     * permissionDialog. onDestroy clears that field.
     */
    private void showPermissionDialog(int dialogMessage) {
        permissionDialog = NewDialogFactoryZxjt.getDialogFactory().creatTipPerssionDialog(
                this,
                dialogMessage,
                getResources().getString(R.string.zxjt_tips_sure),
                getResources().getString(R.string.zxjt_tips_bye),
                getResources().getString(R.string.zxjt_tips_title));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to VideosActivityPermissionsDispatcher, the same class
        // onCreate uses to start the camera permission check.
        VideosActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
