/*
 * Prepares the AnyChat SDK for video calls. The constructor obtains the AnyChatCoreSDK instance.
 * initAnychat must then be called once with a Context that also implements AnyChatBaseEvent,
 * AnyChatVideoCallEvent and AnyChatUserInfoEvent, because it casts the context to each of them. It
 * registers those callbacks, initializes the SDK with the device API level, points the sensor and
 * camera helpers at the context, loads users through CallCenter, and pushes the locally stored
 * audio and video options into the SDK. Last, it starts the background service.
 */
package com.example.zxjt108.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatUserInfoEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bairuitech.bussinesscenter.CallCenter;
import com.bairuitech.bussinesscenter.ConfigEntity;
import com.bairuitech.bussinesscenter.ConfigProvider;

/**
 * 配置SDK初始化
 *
 */
public class AnychatInit {
    private AnyChatCoreSDK anychat;

    public AnychatInit(Context context) {
        if (anychat == null)
            anychat = AnyChatCoreSDK.getInstance(context);
    }

    public AnyChatCoreSDK getAnychat() {
        return anychat;
    }

    public void initAnychat(Context context) {

        // A context that does not implement the event interface throws ClassCastException here,
        // before any SDK call is made.
        anychat.SetBaseEvent((AnyChatBaseEvent) context);
        anychat.InitSDK(Build.VERSION.SDK_INT, 0);
        anychat.SetVideoCallEvent((AnyChatVideoCallEvent)context);
        anychat.SetUserInfoEvent((AnyChatUserInfoEvent)context);
        anychat.mSensorHelper.InitSensor(context);
        AnyChatCoreSDK.mCameraHelper.SetContext(context);
        intParams();
        ApplyVideoConfig(context);
        startBackServce(context);
    }

    private void intParams() {
        CallCenter.getInstance().loadUsers();
    }

    // 按本地配置设置SDK选项，第一个参数为SDK选项编号
    private void ApplyVideoConfig(Context context) {
        ConfigEntity configEntity = ConfigProvider.getConfig(context);
        // Mode 1 writes the fixed and per-field values in this block. For any other mode these
        // options are not written, and only the ones after the block are set.
        if (configEntity.configMode == 1) {
            AnyChatCoreSDK.SetSDKOptionInt(30,
                    90000);
            // The quality option is written only when videoBitrate is 0. The bitrate field itself
            // is never passed to the SDK here.
            if (configEntity.videoBitrate == 0) {
                AnyChatCoreSDK.SetSDKOptionInt(31,
                        configEntity.videoQuality);
            }
            AnyChatCoreSDK.SetSDKOptionInt(33,
                    configEntity.videoFps);
            // Option 32 receives four times the frame rate, e.g. videoFps 15 gives 60.
            AnyChatCoreSDK.SetSDKOptionInt(32,
                    configEntity.videoFps * 4);
            AnyChatCoreSDK.SetSDKOptionInt(38,
                    320);
            AnyChatCoreSDK.SetSDKOptionInt(39,
                    240);
            AnyChatCoreSDK.SetSDKOptionInt(34,
                    configEntity.videoPreset);
        }
        // These options are written on every call whatever the mode. Option 35 receives configMode
        // itself, so the SDK gets the same mode that chose the branch above.
        AnyChatCoreSDK.SetSDKOptionInt(35,
                configEntity.configMode);
        AnyChatCoreSDK.SetSDKOptionInt(40,
                configEntity.enableP2P);
        AnyChatCoreSDK.SetSDKOptionInt(92,
                configEntity.videoOverlay);
        AnyChatCoreSDK.SetSDKOptionInt(3,
                configEntity.enableAEC);
        AnyChatCoreSDK.SetSDKOptionInt(18,
                configEntity.useHWCodec);
        AnyChatCoreSDK.SetSDKOptionInt(94,
                configEntity.videoRotateMode);
        AnyChatCoreSDK.SetSDKOptionInt(95,
                configEntity.videoCapDriver);
        AnyChatCoreSDK.SetSDKOptionInt(96,
                configEntity.fixColorDeformation);
        AnyChatCoreSDK.SetSDKOptionInt(83,
                configEntity.videoShowDriver);
        AnyChatCoreSDK.SetSDKOptionInt(70,
                configEntity.audioPlayDriver);
        AnyChatCoreSDK.SetSDKOptionInt(74,
                configEntity.audioRecordDriver);
        AnyChatCoreSDK.SetSDKOptionInt(84,
                configEntity.videoShowGPURender);
        AnyChatCoreSDK.SetSDKOptionInt(98,
                configEntity.videoAutoRotation);


    }


    /**
     * setPackage limits the action-based intent to this app, which makes it explicit. Android 5.0
     * and later reject implicit intents passed to startService.
     */
    private void startBackServce(Context context) {
        Intent service = new Intent();
        service.setAction("com.bairuitech.callcenter.backservice");
        service.setPackage(context.getPackageName());
        context.startService(service);
    }
}
