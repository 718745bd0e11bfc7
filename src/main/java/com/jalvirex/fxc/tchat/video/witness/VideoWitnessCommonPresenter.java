/*
 * Runs one video witness session against the TChat SDK and reports its progress to the contract's
 * View. The constructor binds itself to the view and initializes the SDK. start() registers for
 * EventBus events and connects, and SDK notifications then drive the chain: connect, login, enter
 * room, find or wait for the staff user, then open local and remote media. A one-second countdown
 * runs while the customer is alone in the room. stop() unregisters, sends a leave notice, releases
 * media and logs out; the connected and start flags are shared by the handlers, the countdown and
 * stop().
 */
package com.jalvirex.fxc.tchat.video.witness;

import android.content.Context;
import android.util.Log;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.fxc.tchat.data.ChatBean;
import com.jalvirex.fxc.tchat.data.VideoWitnessOption;
import com.jalvirex.fxc.tchat.video.base.VideoConstants;
import com.jalvirex.fxc.tchat.video.utils.TKVideoUtils;
import com.jalvirex.tchat.TChatSdk;
import com.jalvirex.tchat.event.NotifyEvent;
import com.jalvirex.tchat.event.TextEvent;
import com.jalvirex.tchat.event.TransBufferEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class VideoWitnessCommonPresenter implements VideoWitnessCommonContract.Presenter {

    private VideoWitnessCommonContract.View videoView;
    private TChatSdk                        mTChatSdk;
    private final Context                   mContext;
    private VideoWitnessOption              mOption;
    /**
     * Room member whose audio and video are opened. It stays 0 until a room user other than this
     * client is found, and stop() sends its leave notice to it either way.
     */
    private int mStaffUserId = 0;
    /**
     * Seconds already waited for the staff user, raised by one per countdown tick and not reset by
     * start() or stop().
     */
    private int countDown = 0;
    /**
     * Set once a staff user is found; each countdown tick checks it, so a join ends the wait.
     */
    private boolean connected = false;
    /**
     * True between start() and stop(); the countdown only runs while it is set.
     */
    private boolean start = false ;

    /**
     * In milliseconds; divided by 1000 it gives the 20-second waiting limit used by countDown().
     */
    public static final int      WAIT_SEAT_TIMEOUT        = 20000;
    private static final int MSG_WAIT_SEAT_TIMEOUT = 1002;

    public VideoWitnessCommonPresenter(VideoWitnessCommonContract.View view, Context context, VideoWitnessOption option) {
        this.videoView = view ;
        this.mContext = context ;
        this.mOption = option ;
        view.setPresenter(this);
        initSDK();
    }

    /**
     * The buffer is decoded with the platform default charset and then URL-decoded as UTF-8, so
     * "a%20b+c" reaches the view as "a b c".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransBufferEvent(TransBufferEvent event) {
        MyLogger.e("asos", "onTransBufferEvent " + event.toString());
        String msg = new String(event.getBuf());
        try {
            msg = URLDecoder.decode(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MyLogger.e("asos", "msg == " + msg);
        videoView.receiverTransbuff(msg);
    }

    /**
     * Sticky, so register() also delivers the last TextEvent posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTextEvent(TextEvent event) {
        videoView.updateTextlist(new ChatBean(event.getFrom_userid(), event.getTo_userid(), event.isSecret(), event.getMessage()));
    }

    /**
     * Each notification code moves the session one step: 1225 with wparam 1 logs in, and 1226 with
     * lparam 0 enters the room; any other value for either reports a login failure. Unlisted codes
     * fall into default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyEvent event) {
        MyLogger.e("Video " + event.toString());
        switch (event.getNotifyMsg()) {
            case 1225:
                if (event.getWparam() == 1) {
                    login();
                } else {
                    videoView.loginFailure();
                }
                break;
            case 1226:
                if (event.getLparam() == 0) {
                    enterRoom();
                } else {
                    videoView.loginFailure();
                }
                break;
            case 1227:
                if (event.getLparam() == 0) {
                    MyLogger.d("进入房间成功");
                } else if (event.getLparam() == 106) {
                    MyLogger.d("网络切换");
                } else {
                    videoView.enterRoomFailure();
                }
                break;
            case 1228:
                MyLogger.d("客户进入房间");
                // Online room members, including this client. Fewer than two means the customer is
                // alone, so the countdown starts; otherwise every member whose id differs from the
                // local one is taken as the staff user, and with several such members the last one
                // stays in mStaffUserId.
                int[] users = TChatSdk.getInstance().GetRoomOnlineUser() ;
                if (users.length < 2) { // 客户比坐席先进入房间
                    MyLogger.d("客户比坐席先进入房间");
                    countDown() ;
                }else {
                    MyLogger.d("客户进入房间时坐席已在房间内");
                    for (int i = 0; i < users.length; i++) {
                        int userId = users[i];
                        MyLogger.d("userId:" + userId);
                        if (userId != TKVideoUtils.getUserId()) {
                            MyLogger.d("坐席id为" + userId);
                            onEnterRoomSuccess(userId);
                        }
                    }
                }
                break;
            case 1229: {
                // lparam 0 marks a member leaving, which closes the link with true; any other
                // value is treated as a member entering, and the client connects to that member.
                if (event.getLparam() == 0) {
                    MyLogger.d("用户离开房间 >> userId:" + event.getWparam());
                    videoView.linkClose(true);
                } else {
                    MyLogger.d("用户进入房间 >> userId:" + event.getWparam());
                    onEnterRoomSuccess(event.getWparam());
                }
            }
                break;
            case 1231 :
                if (event.getWparam() == 105){  // 网络断开
                    MyLogger.d("客户端网络断开");
                    videoView.linkClose(false);
                }else if (event.getWparam() == 106){
                    MyLogger.d("网络切换");
                }
                break ;
            case 1237 : { // 网络情况
                Log.d("tchat", "net bitrate[" + event.getWparam() + "][" + event.getLparam() + "]");
                videoView.netBitrate(event.getWparam(),event.getLparam());
            }
            break;
            case 1241: { // 视频流开始拉
                // The upper 16 bits of lparam hold the width and the lower 16 the height; for
                // example, 0x028001E0 gives 640 by 480.
                int width = (event.getLparam() & 0xFFFF0000) >> 16;
                int height = event.getLparam() & 0x0000FFFF;
                Log.d("tchat", "user video ready userId: " + event.getWparam() + ", width:" + width + ", height:" + height);
                videoView.userVideoReady(event.getWparam(), width, height);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Ticks once a second while started and not connected. With the 20-second limit it shows 20,
     * 19 … 0, and on the tick where countDown is 21 it calls onWaitingTimeout and stops posting;
     * connecting or stopping ends the loop silently at the next tick.
     */
    private void countDown() {
        if (!connected && start){
            if (countDown > WAIT_SEAT_TIMEOUT/1000){
                videoView.onWaitingTimeout();
                return;
            }
            videoView.onWaitingSeat(WAIT_SEAT_TIMEOUT/1000 - countDown);
            ThinkiveInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown++;
                    countDown();
                }
            }, 1000);
        }
    }

    public boolean isConnected(){
        return connected ;
    }

    /**
     * Registering before connecting puts the handlers in place before the SDK answers the connect.
     * The start flag is set afterwards, and countDown() only runs once it is true.
     */
    @Override
    public void start() {
        EventBus.getDefault().register(this);
        startConnect();
        start = true ;
    }

    /**
     * SDK初始化
     */
    private void initSDK() {
        mTChatSdk = TChatSdk.getInstance();
        // SDK初始化
        mTChatSdk.InitSDK(mContext.getApplicationContext(), 0);
        // 开启日志记录
        mTChatSdk.ActiveCallLog(true);
        // 开启服务器验证
        mTChatSdk.SetServerAuthPass("SERVER_AUTH_PASS");

        MyLogger.e("sdkersion == " + mTChatSdk.GetSDKOptionInt(2));
    }

    private void startConnect() {
        // 连接服务器
        MyLogger.d("connect video >> ip:" + mOption.getVideoIp() + ", port:" + mOption.getVideoPort());
        mTChatSdk.Connect(mOption.getVideoIp(), mOption.getVideoPort());
    }

    private void login() {
        //登录
        MyLogger.d("login video >> name:" + mOption.getLoginName());
        mTChatSdk.Login(mOption.getLoginName(), mOption.getLoginPwd());
    }

    /**
     * 登录成功后，进入房间
     *
     */
    private void enterRoom() {
        MyLogger.d("login video >> roomId:" + mOption.getRoomId());
        mTChatSdk.EnterRoom(mOption.getRoomId(), mOption.getRoomPwd());
    }

    /**
     * 进入房间成功
     *
     * @param staffUserId
     */
    private void onEnterRoomSuccess(int staffUserId) {
        // Setting connected here stops a running countdown at its next tick. The camera switch
        // happens before local capture is opened.
        this.mStaffUserId = staffUserId;
        connected = true ;

        switchCam();

        initLocalVideoMedia();
        initRemoteVideoMedia();
        videoView.enterRoomSuccess(staffUserId);
    }

    public void initLocalVideoMedia() {
        // Id -1 addresses the local side, as the comments in releaseVideoMedia show, so this opens
        // the client's own capture, microphone and speaker.
        TChatSdk.getInstance().UserVideoControl(-1, true);
        TChatSdk.getInstance().UserAudioControl(-1, true);
        TChatSdk.getInstance().EnableSpeaker(true);
    }

    private void initRemoteVideoMedia() {
        TChatSdk.getInstance().UserVideoControl(mStaffUserId, true);
        TChatSdk.getInstance().UserAudioControl(mStaffUserId, true);
    }

    /**
     * 切换摄像头（前置 - 后置）
     */
    public void switchCam() {
        // Device type 0 is used for the camera list. A camera is switched only when the current
        // one's name lacks "Front", and it goes to the first listed device with a different name:
        // with "Front" and "Back", an active "Back" selects "Front", while an active "Front" is
        // kept.
        int deviceCount = TChatSdk.getInstance().GetDeviceNum(0);
        for (int i = 0; i < deviceCount; i++) {
            String name = TChatSdk.getInstance().GetDeviceName(0, i);
            String current = TChatSdk.getInstance().GetCurDevice(0);
            // 判断是否是后置摄像头，如果是，则切换
            if (!current.contains("Front") && !current.equals(name)) {
                TChatSdk.getInstance().SelectDevice(0, name);
                break;
            }
        }
    }

    @Override
    public void stop() {
        // Unregistering first keeps further SDK events from reaching the view during teardown.
        EventBus.getDefault().unregister(this);
        // The leave notice goes to the staff user as raw bytes before media is released and the
        // client logs out.
        TChatSdk.getInstance().TransBuffer(mStaffUserId, VideoConstants.USER_LEAVE_ROOM.getBytes(), VideoConstants
                .USER_LEAVE_ROOM.length());
        releaseVideoMedia();
        connected = false ;
        start = false ;
    }

    /**
     * Closes the remote streams first, then the local audio, video and speaker, and ends the SDK
     * session with Logout.
     */
    private void releaseVideoMedia() {
        // 停止接收远端的音视频
        TChatSdk.getInstance().UserVideoControl(mStaffUserId, false);
        TChatSdk.getInstance().UserAudioControl(mStaffUserId, false);
        // UserVideoControl 以及 UserAudioControl 两个接口的作用是分别来控制视频和音频的
        // 停止向远端发送音视频
        TChatSdk.getInstance().UserAudioControl(-1, false);
        TChatSdk.getInstance().UserVideoControl(-1, false);
        TChatSdk.getInstance().EnableSpeaker(false);
        TChatSdk.getInstance().Logout();
    }
}
