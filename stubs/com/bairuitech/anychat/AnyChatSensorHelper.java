// Stand-in for the AnyChat SDK's sensor helper (device orientation for the video); nothing to read
// here.
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {
    public void InitSensor(Context context) {
    }
}
