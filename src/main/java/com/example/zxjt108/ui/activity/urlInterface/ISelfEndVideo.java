package com.example.zxjt108.ui.activity.urlInterface;

/**
 * Told whether the customer is the one ending the video session, so the result sent back to H5
 * says who closed it.
 */
public interface ISelfEndVideo {
    void endVideoByself(boolean isSelfClose);
}
