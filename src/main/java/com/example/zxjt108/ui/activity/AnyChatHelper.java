package com.example.zxjt108.ui.activity;

import android.content.Context;

import com.bairuitech.anychat.AnyChatCoreSDK;

/**
 * The AnyChat engine a video screen works with, with the camera helper bound to that screen.
 */
public class AnyChatHelper {
    public final AnyChatCoreSDK sdk;

    public AnyChatHelper(Context context) {
        sdk = AnyChatCoreSDK.getInstance(context);
        AnyChatCoreSDK.mCameraHelper.SetContext(context);
    }
}
