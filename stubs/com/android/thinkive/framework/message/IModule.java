// Stand-in for the Thinkive framework's IModule (not served): a module that takes the messages
// sent to its name.
package com.android.thinkive.framework.message;

public interface IModule {
    void onMessageReceive(AppMessage message);
}
