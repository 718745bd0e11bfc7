// Stand-in for the AnyChat SDK's AnyChatUserInfoEvent: user list and friend status changes.
package com.bairuitech.anychat;

public interface AnyChatUserInfoEvent {
    void OnAnyChatUserInfoUpdate(int dwUserId, int dwType);

    void OnAnyChatFriendStatus(int dwUserId, int dwStatus);
}
