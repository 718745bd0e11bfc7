// Stand-in for the AnyChat SDK's AnyChatObjectEvent: events of the server's business objects
// (areas, queues, users), such as entering an area (402) or a queue (501).
package com.bairuitech.anychat;

public interface AnyChatObjectEvent {
    void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2,
                              int dwParam3, int dwParam4, String strParam);
}
