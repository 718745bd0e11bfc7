/*
 * News event under type 10 that holds a video's favourite and liked flags, both fixed when the
 * event is built.
 */
package com.xiaomi.mirec.rxbus.event;

/**
 * 视频详情页里一条视频的收藏和点赞状态
 */
public class VideoItemStatusEvent extends BaseNewsEvent {
    public static final int EVENT_TYPE = 10;

    private final boolean favourite;
    private final boolean liked;

    public VideoItemStatusEvent(String docId, boolean favourite, boolean liked) {
        super(docId, EVENT_TYPE);
        this.favourite = favourite;
        this.liked = liked;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isLiked() {
        return liked;
    }
}
