/*
 * Runs the customer side of a two-party video call. onCreate reads queue JSON from the intent,
 * builds the prompt rows, registers this activity for the AnyChat callbacks, enters the room named
 * by CallCenter.request, and starts a Timer that posts message 1 to the handler every 100 ms after
 * a 1 s delay. On each tick the handler binds a stream to its SurfaceView once that camera reports
 * state 2 and a non-zero width; remoteRendered and localRendered make that happen once per stream
 * until a room or user event clears them. Outcomes go to H5Utils.setJson with codes 10001 to
 * 10004, and onDestroy stops the handler before releasing camera, audio, room and SDK.
 */
package com.example.zxjt108.ui.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatTransDataEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bairuitech.bussinesscenter.CallCenter;
import com.bairuitech.bussinesscenter.ConfigEntity;
import com.bairuitech.bussinesscenter.ConfigProvider;
import com.bairuitech.bussinesscenter.DialogFactory;
import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.engine.customer.CustomerInformation;
import com.example.zxjt108.engine.customer.LocalCameraPreview;
import com.example.zxjt108.ui.activity.urlInterface.ISelfEndVideo;
import com.example.zxjt108.ui.activity.urlInterface.ISelfEndVideoHelper;
import com.example.zxjt108.util.BitmapUtils2;
import com.example.zxjt108.util.BroadCastUtil;
import com.example.zxjt108.util.ChangeStatusColorUtils;
import com.example.zxjt108.util.H5Utils;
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
 * 视频界面
 */
public class NewVideoActivity extends KH_BaseActivity implements View.OnClickListener,
        AnyChatBaseEvent, AnyChatObjectEvent, AnyChatTransDataEvent, AnyChatVideoCallEvent,
        ISelfEndVideo,VolumeChangeObserver.Listener{

    private AnyChatCoreSDK anyChatSdk;                  //AnyChat sdk调用

    private Timer timer;                                //定时刷新视频显示的计时器
    private TimerTask timerTask;

    private LinearLayout videoLayout;                   //视频界面
    private TextView valueView;                         //问题项
    private LinearLayout itemLayout;                    //问题列表

    private String queueInfo;                           //H5传入的数据
    private String staffName;                           //客服名称
    private String staffId;                             //客服工号
    Handler handler;                                    //定时刷新

    private SurfaceView localSurface;                   //本地摄像头
    private SurfaceView remoteSurface;                  //远端摄像头
    /**
     * Index handed back by bindVideo. It is used by SetVideoUser in the timer and by UnBindVideo
     * in onDestroy, and stays 0 when option 83 is not 5.
     */
    private int videoIndex = 0;                         //通过远端视频绑定得到索引

    private ConfigEntity roomInfo;

    /**
     * Worked out in initView from CallCenter.request; 0 when neither id in the request matches the
     * current user.
     */
    private int remoteUserId;                             //远端ID
    private Button endVideoButton;                      //挂断按钮
    private LayoutInflater inflater;
    boolean layoutReady = false;

    /**
     * Cleared by OnAnyChatOnlineUserMessage and OnAnyChatUserAtRoomMessage so that the next timer
     * tick binds the remote view again.
     */
    private boolean remoteRendered = false;               //远端摄像头是否显示成功
    /**
     * Cleared when entering the room succeeds, so the local view is bound on a later tick.
     */
    private boolean localRendered = false;                //本地摄像头是否显示成功


    private Dialog endDialog;

    /**
     * 音量调节
     */
    private int percent;
    /**
     * Current volume as a percentage string with at most one fraction digit; percent holds its
     * integer part.
     */
    private String percentText;
    private VolumeChangeObserver volumeHelper;


    private boolean endedBySelf = false; //是否手动主动结束视频

    /**
     * Order matters here: queueInfo must be read before initData parses it, and initData must run
     * before initView, which shows the staffName and staffId that initData fills. anyChatSdk must
     * exist before initView, because setupVideo calls its video helper and camera controls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video);

        ChangeStatusColorUtils.setStatusBar(this, getResources().getColor(R.color.bg_title));

        queueInfo = getIntent().getStringExtra("videoInfos_queue");
        initData();
        if (anyChatSdk == null) {
            anyChatSdk = AnyChatCoreSDK.getInstance(this);
        }
        anyChatSdk.SetBaseEvent(this);
        anyChatSdk.SetVideoCallEvent(this);
        anyChatSdk.SetObjectEvent(this);
        anyChatSdk.mSensorHelper.InitSensor(this);
        AnyChatCoreSDK.mCameraHelper.SetContext(this);

        initView();

        // Created before the timer starts so the first tick finds it. onDestroy sets the field to
        // null, and the null check here drops any message that is still delivered afterwards.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (handler == null) {
                    return;
                }
                switch (msg.what){
                    case 1:{
                        // Binds the remote view only once its camera state is 2 and a frame width
                        // is known. When option 83 is 5, rendering goes through the video helper
                        // bound in setupVideo; otherwise the holder is sized to the remote frame
                        // and its Surface is passed to SetVideoPos.
                        if (!remoteRendered && anyChatSdk.GetCameraState(remoteUserId) == 2 && anyChatSdk.GetUserVideoWidth(remoteUserId) != 0) {
                            SurfaceHolder holder = remoteSurface.getHolder();
                            if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {

                            } else {
                                holder.setFormat(4);
                                holder.setFixedSize(anyChatSdk.GetUserVideoWidth(remoteUserId), anyChatSdk.GetUserVideoHeight(remoteUserId));
                            }
                            Surface s = holder.getSurface();
                            if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
                                // 绑定对端用户视频
                                anyChatSdk.mVideoHelper.SetVideoUser(videoIndex, remoteUserId);
                                // 开启对端用户的视频和声音
                                anyChatSdk.UserCameraControl(remoteUserId, 1);
                                anyChatSdk.UserSpeakControl(remoteUserId, 1);
                            } else {
                                anyChatSdk.SetVideoPos(remoteUserId, s, 0, 0, 0, 0);
                            }
                            remoteRendered = true;
                        }
                        // Same check for the local side, which is addressed as user -1. Unlike the
                        // remote branch, SetVideoPos is called in both modes, and only the sizing
                        // step depends on option 83.
                        if (!localRendered && anyChatSdk.GetCameraState(-1) == 2 && anyChatSdk.GetUserVideoWidth(-1) != 0) {
                            SurfaceHolder holder = localSurface.getHolder();
                            if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {

                            } else {
                                holder.setFormat(4);
                                holder.setFixedSize(anyChatSdk.GetUserVideoWidth(-1), anyChatSdk.GetUserVideoHeight(-1));
                            }
                            Surface s = holder.getSurface();
                            anyChatSdk.SetVideoPos(-1, s, 0, 0, 0, 0);
                            localRendered = true;
                        }
                    }break;
                }
            }
        };

        // 进入指定视频房间
        anyChatSdk.EnterRoom(CallCenter.request.roomId , "");

        //定时检查视频是否可以显示
        if(timer == null){
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Copies the field into a local variable first, because onDestroy can null it on
                // the main thread between the check and the send on this timer thread.
                Handler h = handler;
                if(h!=null){
                    h.sendEmptyMessage(1);
                }
            }
        };
        // Ticks keep firing for the whole life of the activity until onDestroy cancels the timer.
        // The two rendered flags keep the ticks after binding cheap.
        timer.schedule(timerTask, 1000, 100);// 1秒后开始，每100毫秒执行一次

        // Registers this activity as the ISelfEndVideo listener, so endVideoByself and clickClose
        // can reach it from outside.
        ISelfEndVideoHelper.setiSelfEndVideoListener(this);

        volumeHelper = new VolumeChangeObserver(this);
        if (volumeHelper != null) {
            volumeHelper.listener = this;

            int mVoice = volumeHelper.getCurrentVolume();
            int mMaxVolume = volumeHelper.getMaxVolume();


            //音量调节
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(1);
            // Example: volume 4 of a maximum of 15 gives 26.666..., which is formatted as "26.7"
            // and parsed back to 26 for percent.
            percentText = format.format((float) mVoice / mMaxVolume * 100.0f);
            try {
                percent = format.parse(percentText).intValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // At or below 30 percent the volume is raised to 80 percent of the maximum, truncated:
            // with a maximum of 15 that is 12. If parsing failed, percent stays 0, so the raise
            // still happens.
            if (percent<=  30){
                mVoice = (int) (0.8 * mMaxVolume);
                volumeHelper.setVolumeLevel(mVoice);
            }
        }

    }

    @Override
    protected void backhome() {

    }

    /**
     * 解析排队信息并显示问题列表
     */
    @Override
    public void initData() {

        // Kept in a field because addInfoItems and the styled-text branch both inflate ll_child
        // rows with it.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout ll = (LinearLayout) findViewById(R.id.question_one);

        // With empty queue info nothing is parsed: no rows are added, and staffName and staffId
        // stay null.
        if (!TextUtils.isEmpty(queueInfo)) {
            try {
                JSONObject queueInfoJson = new JSONObject(queueInfo);

                // getJSONObject throws when "param" is missing, which skips every row through the
                // catch below; the opt lookups that follow give null instead of throwing.
                JSONObject paramJson = queueInfoJson.getJSONObject("param");

                //对于视频页面logo的显示
                JSONObject logoInfoJson = paramJson.optJSONObject("logoInfo");
                if (logoInfoJson != null && logoInfoJson.optBoolean("isShowLogo")) {
                    Bitmap bitmap = BitmapUtils2.decodeBase64Image(logoInfoJson.optString("imageData"));
                    ImageView ivLogo = (ImageView) findViewById(R.id.iv_video_logo);
                    ivLogo.setImageBitmap(bitmap);

                }
                // The plain rows from "showInfo" are shown when this object is absent, or when it
                // is present with isShowRegulationText false. Only a true flag switches to the
                // styled texts.
                JSONObject showInfoRegulationParamJson = paramJson.optJSONObject("showInfoRegulationParam");
                if (showInfoRegulationParamJson == null) {
                    addInfoItems(paramJson, ll);
                } else {//对于显示规则只有null，或者有的情况；

                    if (showInfoRegulationParamJson.optBoolean("isShowRegulationText")) {

                        // Color.parseColor, Float.parseFloat and Integer.parseInt throw unchecked
                        // exceptions on missing or malformed values; these are not JSONException,
                        // so the catch below does not take them.
                        int iBackgroundColor = Color.parseColor(showInfoRegulationParamJson.optString("backgroundColor"));
                        float alpha = Float.parseFloat(showInfoRegulationParamJson.optString("alpha"));
                        JSONArray textsJson = showInfoRegulationParamJson.optJSONArray("texts");


                        for (int j = 0; j < textsJson.length(); j++) {

                            itemLayout = (LinearLayout) inflater.inflate(R.layout.ll_child, null);
                            valueView = (TextView) itemLayout.findViewById(R.id.question_value);

                            JSONObject textJson = (JSONObject) textsJson.optJSONObject(j);
                            String text = textJson.optString("text");
                            valueView.setText(text);
                            valueView.setBackgroundColor(iBackgroundColor);
                            // alpha is read on a 0 to 1 scale and turned into the drawable's 0 to
                            // 255 range: 0.6 gives 153.
                            valueView.getBackground().setAlpha((int) (alpha * 255));

                            int iFontColor = Color.parseColor(textJson.optString("color"));
                            valueView.setTextColor(iFontColor);
                            int ifontsize = Integer.parseInt(textJson.optString("fontSize"));
                            valueView.setTextSize(ifontsize);

                            SpannableString hintSpannable = new SpannableString(text);
                            JSONArray textRegulationJson = textJson.optJSONArray("textRegulation");
                            // Each rule styles one slice of the text with its own size and colour.
                            // The loop is skipped when "textRegulation" is absent.
                            for (int i = 0; textRegulationJson != null && i < textRegulationJson.length(); i++) {

                                JSONObject textRegulationObjectJson = textRegulationJson.optJSONObject(i);
                                int iFontcolor = Color.parseColor(textRegulationObjectJson.optString("color"));
                                int isize = Integer.parseInt(textRegulationObjectJson.optString("fontSize"));
                                String range = textRegulationObjectJson.optString("range");
                                // range is read as "start-length", not start-end: "3-4" styles the
                                // characters at indexes 3 to 6, with an exclusive end of 7.
                                String[] split = range.split("-");


                                //设置字体大小
                                hintSpannable.setSpan(new AbsoluteSizeSpan(isize, true), Integer.parseInt(split[0]), Integer.parseInt(split[0]) + Integer.parseInt(split[1]), 0);

                                //颜色设置
                                hintSpannable.setSpan(new ForegroundColorSpan(iFontcolor), Integer.parseInt(split[0]), Integer.parseInt(split[0]) + Integer.parseInt(split[1]), 0);

                                // Setting the text on each pass leaves the view showing the
                                // spannable with every rule applied so far.
                                valueView.setText(hintSpannable);

                            }


                            // One inflated row per text, appended in array order to the
                            // question_one container.
                            ll.addView(itemLayout);
                        }
                    } else {//不显示
                        addInfoItems(paramJson, ll);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            //显示客服名称和工号
            String accountName = getIntent().getStringExtra("accountName");
            // Example: "A,1001" gives staffName "A" and staffId "1001". With no comma, s has one
            // element and s[1] throws; the exception is swallowed, leaving staffId null, so
            // initView omits the id label.
            String[] s = accountName.split(",");
            try {
                staffName = s[0];
                staffId = s[1];
            } catch (Exception e) {
            }


        }
    }

    /**
     * Adds one row for each element of showInfo.entry.value. Each element is itself a JSON string
     * that is parsed again to get id and value. Rows with id "question" get 15sp text and top
     * padding, and all others get 16sp text with left and bottom padding. A JSONException at any
     * element stops the loop, and rows already added stay.
     */
    private void addInfoItems(JSONObject paramJson, LinearLayout ll) {
        try {

            JSONObject showInfoJson = paramJson.getJSONObject("showInfo");

            JSONObject object = showInfoJson.getJSONObject("entry");
            JSONArray displayItemsArray = object.getJSONArray("value");
            for (int i = 0; i < displayItemsArray.length(); i++) {
                itemLayout = (LinearLayout) inflater.inflate(R.layout.ll_child, null);
                valueView = (TextView) itemLayout.findViewById(R.id.question_value);

                String valueText = displayItemsArray.getString(i);
                JSONObject valueObject = new JSONObject(valueText);
                String id = valueObject.getString("id");
                String value = valueObject.getString("value");
                if ("question".equals(id)) {
                    valueView.setTextSize(15);
                    valueView.setPadding(0, 25, 0, 0);
                    valueView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    valueView.setTextSize(16);
                    valueView.setPadding(20, 0, 0, 10);
                    valueView.setTextColor(getResources().getColor(R.color.white));
                }
                valueView.setText(value);
                ll.addView(itemLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * 界面初始化
     */
    @Override
    public void initView() {
        videoLayout = (LinearLayout) findViewById(R.id.activity_videos);
        videoLayout.setVisibility(View.VISIBLE);
        name_type = "视频排队";

        TextView tvTitle = (TextView) findViewById(R.id.tv_change_title);
        tvTitle.setText(getResources().getString(R.string.scan_idcard_title));

        localSurface = (SurfaceView) findViewById(R.id.surface_local);
        remoteSurface = (SurfaceView) findViewById(R.id.surface_remote);
        TextView staffId_tv = (TextView) findViewById(R.id.tv_staffId);
        TextView staffName_tv = (TextView) findViewById(R.id.tv_staffName);

        staffName_tv.setText("客服人员 " + staffName);
        // When staffId is null or empty the id label keeps its layout text.
        if (!TextUtils.isEmpty(staffId)) {
            staffId_tv.setText("工号 " + staffId);
        }
        endVideoButton = (Button) findViewById(R.id.btn_endvideo);
        endVideoButton.setOnClickListener(this);


        // remoteid takes whichever of the call's two ids is not the current user's. It stays 0 if
        // neither matches.
        int remoteid = 0;
        if (CallCenter.request.selfUserId == CallCenter.currentUserId) {
            remoteid = CallCenter.request.targetUserId;
        } else if (CallCenter.request.targetUserId == CallCenter.currentUserId) {
            remoteid = CallCenter.request.selfUserId;
        }
        remoteUserId = remoteid;
        remoteSurface.setTag(remoteUserId);

        // Must run after remoteUserId is set, because setupVideo binds and enables that user.
        setupVideo();
    }

    /**
     * 视频界面布局
     */
    private void setupVideo() {
        // Prepares both surfaces. With option 95 at 3, the camera helper receives the local
        // holder's callbacks. With option 83 at 5, the remote holder is bound now, which yields
        // videoIndex, and the remote user's camera and audio are turned on. Afterwards the front
        // camera is picked and, in portrait, the preview frame is resized.
        roomInfo = ConfigProvider.getConfig(this);
        // A non-zero videoOverlay marks the local holder as a push-buffers surface.
        if (roomInfo.videoOverlay != 0) {
            localSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            localSurface.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
        }

        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            videoIndex = anyChatSdk.mVideoHelper.bindVideo(remoteSurface.getHolder());
            anyChatSdk.mVideoHelper.SetVideoUser(videoIndex, remoteUserId);

            // 开启对端用户的视频和声音
            anyChatSdk.UserCameraControl(remoteUserId, 1);
            anyChatSdk.UserSpeakControl(remoteUserId, 1);
        }

        //监听， 当framelayout生效后，就是该布局对象生效后，就执行onGlobalLayout()方法
        findViewById(R.id.frame_local_area).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public final void onGlobalLayout() {
                if (!layoutReady) {
                    layoutReady = true;
                }
            }
        });

        // Camera choice follows the same option 95 split: the helper picks CAMERA_FACING_FRONT
        // when it reports more than one camera; otherwise the first enumerated device whose name
        // contains "Front" is selected. With a single camera nothing is selected.
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(AnyChatCoreSDK.mCameraHelper.CAMERA_FACING_FRONT);
            }
        } else {
            String[] strVideoCaptures = anyChatSdk.EnumVideoCapture();
            if (strVideoCaptures != null && strVideoCaptures.length > 1) {
                for (int i = 0; i < strVideoCaptures.length; i++) {
                    if (strVideoCaptures[i].indexOf("Front") >= 0) {
                        anyChatSdk.SelectVideoCapture(strVideoCaptures[i]);
                        break;
                    }
                }
            }
        }
        // Landscape keeps the layout size; only portrait resizes the preview.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                adjustPreviewSize();
            }
        }

    }

    /**
     * 摄像头尺寸
     */
    private void adjustPreviewSize() {

        // Both sides come from the screen width, so the frame starts square, and its height gets 5
        // px more when option 39 is 0. For example, a 1080 px wide screen gives 1080 wide by 1085
        // high, because fl.height takes x.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float y = (float) dm.widthPixels;
        float x = (float) dm.widthPixels;

        // The casts need frame_local_area to be a LocalCameraPreview whose parent is a
        // FrameLayout.
        LocalCameraPreview rl = (LocalCameraPreview) findViewById(R.id.frame_local_area);

        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) rl.getLayoutParams();

        if (AnyChatCoreSDK.GetSDKOptionInt(39) == 0) {
            x += 5;
        }
        fl.width = (int) y;
        fl.height = (int) x;
        rl.setLayoutParams(fl);
    }

    /**
     * Any orientation other than landscape resizes the preview frame before the camera orientation
     * is updated; landscape only updates the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
        } else {
            adjustPreviewSize();
            AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
        }
    }

    /**
     * 点击事件处理(挂断)
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // DialogFactory.init is called before each create; the dialog gets remoteUserId and this
        // activity.
        if (v.getId() == R.id.btn_endvideo) {
            DialogFactory.init();
            endDialog = DialogFactory.create(5, remoteUserId, this, true);
            endDialog.show();
        }

        // Reports every click that reaches this listener to the analytics helper, not only the
        // hang-up button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Coming back from the background, this binds the remote holder again when option 83 is 5 and
     * turns both users' camera and audio on. onStop turns nothing off, so these calls only restate
     * that state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
            videoIndex = anyChatSdk.mVideoHelper.bindVideo(remoteSurface.getHolder());
            anyChatSdk.mVideoHelper.SetVideoUser(videoIndex, remoteUserId);
        }
        anyChatSdk.UserCameraControl(remoteUserId, 1);
        anyChatSdk.UserSpeakControl(remoteUserId, 1);
        anyChatSdk.UserCameraControl(-1, 1);
        anyChatSdk.UserSpeakControl(-1, 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


   @Override
    protected void onResume() {
        super.onResume();

        // Points CallCenter at this activity while it is in the foreground.
        CallCenter.context = this;

        // Registered only while resumed and removed in onPause, so registrations and removals stay
        // in pairs.
        volumeHelper.registerVolumeReceiver();
    }

    @Override
    protected void onPause() {
        volumeHelper.unregisterVolumeReceiver();
        super.onPause();
    }

    /**
     * handler is cleared first so that ticks already fired by the timer thread do nothing. After
     * that the remote binding, camera and both users' streams are shut, the timer is cancelled,
     * and room, login and SDK are released in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        anyChatSdk.mVideoHelper.UnBindVideo(videoIndex);
        AnyChatCoreSDK.mCameraHelper.CloseCamera();
        anyChatSdk.UserCameraControl(-1, 0);
        anyChatSdk.UserSpeakControl(-1, 0);
        anyChatSdk.UserSpeakControl(remoteUserId, 0);
        anyChatSdk.UserCameraControl(remoteUserId, 0);
        timer.cancel();
        anyChatSdk.LeaveRoom(-1);
        anyChatSdk.Logout();
        anyChatSdk.Release();
        // Dismisses a hang-up dialog that is still open, so it does not outlive the activity.
        if (endDialog != null && endDialog.isShowing()) {
            endDialog.dismiss();
            endDialog = null;
        }
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        // A failed connect reports code 10003 with the fail_connect text under "videoQueue"; the
        // activity stays open.
        if (!bSuccess) {
            H5Utils.setJson("10003", this, getResources().getString(R.string.fail_connect), "videoQueue");
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {

    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        // Only error code 0 is handled: local camera and microphone are opened, localRendered is
        // reset so the timer binds the local view, and code 10004 is reported. Any other code is
        // ignored here.
        if (dwErrorCode == 0) {
            anyChatSdk.UserCameraControl(-1, 1);
            anyChatSdk.UserSpeakControl(-1, 1);
            localRendered = false;
            H5Utils.setJson("10004", this, getResources().getString(R.string.zxjt_enter_room), "videoQueue_enterRoom");
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        // Looks for remoteUserId among the room's users. If it is present, that user's camera and
        // audio are turned on and remoteRendered is reset so the timer binds the view again.
        int[] onlineUsers = anyChatSdk.GetRoomOnlineUsers(dwRoomId);
        for (int i = 0; i < onlineUsers.length; i++) {
            if (onlineUsers[i] == remoteUserId) {
                anyChatSdk.UserCameraControl(remoteUserId, 1);
                anyChatSdk.UserSpeakControl(remoteUserId, 1);
                remoteRendered = false;
                break;
            }
        }
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        // Only the remote user entering is handled; leaving events and other users are ignored.
        if (bEnter) {
            if (dwUserId == remoteUserId) {
                anyChatSdk.UserCameraControl(remoteUserId, 1);
                anyChatSdk.UserSpeakControl(remoteUserId, 1);
                remoteRendered = false;
            }
        }
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // On link loss, all four streams are stopped, an object control is sent for the current
        // queue id, code 10003 is reported with session_end, and the activity closes.
        anyChatSdk.UserCameraControl(-1, 0);
        anyChatSdk.UserSpeakControl(-1, 0);
        anyChatSdk.UserSpeakControl(remoteUserId, 0);
        anyChatSdk.UserCameraControl(remoteUserId, 0);
        AnyChatCoreSDK.ObjectControl(5, CustomerInformation.getCarInfoInstance().getQueueId(), 502, 0, 0, 0, 0, "");
        H5Utils.setJson("10003", this, getResources().getString(R.string.session_end), "videoQueue");
        finish();
    }

    @Override
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId,
                                     int dwEventType, int dwParam1, int dwParam2, int dwParam3,
                                     int dwParam4, String strParam) {

    }

    @Override
    public void OnAnyChatSDKFilterData(byte[] lpBuf, int nLen) {

    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
                                        int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        // Event type 4 ends the call. CallCenter is released, and endedBySelf picks the code: true
        // reports 10001; false, the default, reports 10002 and also calls closeOldVersionRefresh.
        // Either way the activity finishes.
        if (dwEventType == 4) {
            CallCenter.getInstance().release();
            if (endedBySelf){
                //自己挂断
                H5Utils.setJson("10001", this, getResources().getString(R.string.zxjt_close_self), "videoQueue");
            }else{
                //客服主动挂断
                H5Utils.setJson("10002", this, getResources().getString(R.string.zxjt_close_service), "videoQueue");
                BroadCastUtil.closeOldVersionRefresh(this);
            }

            finish();
        }
    }

    @Override
    public void OnAnyChatTransFile(int dwUserId, String FileName,
                                   String TempFilePath, int FileSize, int wParam, int lParam, int dwTaskId) {
    }

    @Override
    public void OnAnyChatTransBuffer(int dwUserId, byte[] lpBuf, int dwLen) {
        // Decodes the buffer as a UTF-8 JSON object. For example,
        // {"commandType":"videoCall","isAutoMode":1,"targetUserId":7} leads to VideoCallControl(1,
        // 7, ...). optInt gives 0 for missing keys, so a message without isAutoMode does nothing.
        // Any parse failure is logged and dropped.
        if (lpBuf != null) {
            try {
                JSONObject param = new JSONObject(new String(lpBuf, "UTF-8"));
                String sendType = param.optString("commandType");
                if ("videoCall".equals(sendType)) {
                    int isAutoMode = param.optInt("isAutoMode");
                    if (isAutoMode == 1) {
                        int targetUserId = param.optInt("targetUserId");
                        anyChatSdk.VideoCallControl(1, targetUserId, 0, 0, 0, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnAnyChatTransBufferEx(int dwUserId, byte[] lpBuf, int dwLen, int wParam, int lParam, int dwTaskId) {
    }

    @Override
    public void endVideoByself(boolean endedBySelf) {
        // Read when event type 4 arrives in OnAnyChatVideoCallEvent; a later call overwrites an
        // earlier one.
        this.endedBySelf = endedBySelf;
    }

    @Override
    public void clickClose(Button view) {

        // Hides the given button; this is reached through the ISelfEndVideo listener registered in
        // onCreate.
        view.setVisibility(View.GONE);

    }


    @Override
    public void onVolumeChanged(int volume) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed and passed to the helper, so the default key handling does not
        // also run for them; other keys fall through to the superclass.
        if (volumeHelper != null) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                volumeHelper.raiseVolume();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeHelper.lowerVolume();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
