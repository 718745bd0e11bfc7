// Stand-in for AnyChat's business-centre ConfigEntity: the video and audio settings of a call.
package com.bairuitech.bussinesscenter;

public class ConfigEntity {
    public int configMode;
    public int videoBitrate;
    public int videoQuality = 3;
    public int videoFps = 15;
    public int resolutionWidth = 320;
    public int resolutionHeight = 240;
    public int videoPreset = 3;
    public int enableP2P = 1;
    public int videoOverlay;
    public int enableAEC = 1;
    public int useHWCodec;
    public int videoRotateMode;
    public int videoCapDriver = 3;
    public int fixColorDeformation;
    public int videoShowDriver;
    public int audioPlayDriver = 3;
    public int audioRecordDriver = 3;
    public int videoShowGPURender;
    public int videoAutoRotation = 1;
}
