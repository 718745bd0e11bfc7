// Stand-in for the AnyChat SDK's AnyChatVideoCallEvent: a video call's request (1), reply (2),
// start (3) and finish (4).
package com.bairuitech.anychat;

public interface AnyChatVideoCallEvent {
    void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
                                 String userStr);
}
