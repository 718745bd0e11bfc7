/*
 * News event under type 3 that carries a new comment count for one doc id.
 */
package com.xiaomi.mirec.rxbus.event;

/**
 * 同步一条新闻的评论数
 */
public class SyncCommentCountEvent extends BaseNewsEvent {
    public static final int EVENT_TYPE = 3;

    private final int commentCount;

    public SyncCommentCountEvent(String docId, int commentCount) {
        super(docId, EVENT_TYPE);
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
