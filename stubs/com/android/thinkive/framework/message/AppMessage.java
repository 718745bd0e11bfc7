// Stand-in for the Thinkive framework's AppMessage (not served): a numbered message with JSON
// content addressed to a module (an H5 page or native module) by name.
package com.android.thinkive.framework.message;

import org.json.JSONObject;

public class AppMessage {
    private final String moduleName;
    private final int msgId;
    private final JSONObject content;

    public AppMessage(String moduleName, int msgId, JSONObject content) {
        this.moduleName = moduleName;
        this.msgId = msgId;
        this.content = content;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getMsgId() {
        return msgId;
    }

    public JSONObject getContent() {
        return content;
    }
}
