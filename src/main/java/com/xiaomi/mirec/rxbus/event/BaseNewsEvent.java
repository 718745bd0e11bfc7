/*
 * Bus event tied to one news item by its doc id; sendSelf posts it on the shared RxBus.
 */
package com.xiaomi.mirec.rxbus.event;

import com.xiaomi.mirec.rxbus.RxBus;

/**
 * 关于一条新闻的事件，如 0 不喜欢、1 收藏、2 取消收藏、6 从收藏列表删除
 */
public class BaseNewsEvent extends BaseEvent {
    private final String docId;

    public BaseNewsEvent(String docId, int eventType) {
        // Every news event passes null as its source.
        super(eventType, null);
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void sendSelf() {
        RxBus.getInstance().send(this);
    }
}
