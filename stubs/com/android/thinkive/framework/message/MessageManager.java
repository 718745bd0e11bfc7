// Stand-in for the Thinkive framework's MessageManager (not served): hands an AppMessage to the
// module registered under its module name; a message to a name nobody registered is dropped.
package com.android.thinkive.framework.message;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private final Map<String, IModule> modules = new ConcurrentHashMap<>();

    public static MessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void registerModule(String name, IModule module) {
        modules.put(name, module);
    }

    public void sendMessage(AppMessage message) {
        IModule module = modules.get(message.getModuleName());
        if (module != null) {
            module.onMessageReceive(message);
        }
    }
}
