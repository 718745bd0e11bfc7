/*
 * News event under type 7 that carries a doc's like count together with the selfLike flag, both
 * fixed at construction.
 */
package com.xiaomi.mirec.rxbus.event;

/**
 * 同步一条新闻的点赞数和自己是否点过赞
 */
public class SyncLikeCountEvent extends BaseNewsEvent {
    public static final int EVENT_TYPE = 7;

    private final int likeCount;
    private final boolean selfLike;

    public SyncLikeCountEvent(String docId, int likeCount, boolean selfLike) {
        super(docId, EVENT_TYPE);
        this.likeCount = likeCount;
        this.selfLike = selfLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isSelfLike() {
        return selfLike;
    }
}
