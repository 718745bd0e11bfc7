/*
 * Immutable base of bus events, carrying an int type used for dispatch and a source string that
 * may be null.
 */
package com.xiaomi.mirec.rxbus.event;

/**
 * 总线事件：类型（{@link com.xiaomi.mirec.rxbus.handler.EventHandler} 按它分发）和来源
 */
public class BaseEvent {
    private final int eventType;
    private final String source;

    public BaseEvent(int eventType, String source) {
        this.eventType = eventType;
        this.source = source;
    }

    public int getEventType() {
        return eventType;
    }

    public String getSource() {
        return source;
    }
}
