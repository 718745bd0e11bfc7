/*
 * Stand-in for the MegLive liveness SDK's description of the file a detection recorded.
 */
package com.megvii.meglive_sdk.listener;

public class MegliveLocalFileInfo {
    private final String filePath;

    public MegliveLocalFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
