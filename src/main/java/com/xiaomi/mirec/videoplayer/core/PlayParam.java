/*
 * Describes one playback request. The video URL is fixed when the object is built, and every other
 * field is set through the Builder, which writes straight into a single instance. After building,
 * only the start position can still be changed. A player handed over from another view can be
 * taken exactly once, so it cannot end up with two owners.
 */
package com.xiaomi.mirec.videoplayer.core;

import android.graphics.Bitmap;

/**
 * What to play: the video and its cover, title and length, the position to start from, and a
 * player (already prepared or not) handed over from another view.
 */
public class PlayParam {
    /**
     * The only field set by the constructor; every other field keeps its Java default (null, 0 or
     * false) unless the Builder sets it.
     */
    private final String videoUrl;
    private String docId;
    private String coverUrl;
    private Bitmap coverBitmap;
    private String title;
    private String cp;
    /**
     * Start position, set by the Builder's lastprogress and changeable later through
     * setSavePosition.
     */
    private long savePosition;
    private long videoDuration;
    private boolean collected;
    private boolean showTitleInSmallView;
    /**
     * Typed as Object, so whoever takes it must know its real type; takePlayer clears it.
     */
    private Object player;
    /**
     * Set on its own and not tied to player, so it can be true even when no player was handed
     * over.
     */
    private boolean hasPrepared;

    private PlayParam(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDocId() {
        return docId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public String getTitle() {
        return title;
    }

    public long getSavePosition() {
        return savePosition;
    }

    public void setSavePosition(long savePosition) {
        this.savePosition = savePosition;
    }

    /**
     * Seconds.
     */
    public long getVideoDuration() {
        return videoDuration;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isShowTitleInSmallView() {
        return showTitleInSmallView;
    }

    public boolean hasPrepared() {
        return hasPrepared;
    }

    /**
     * The handed-over player, once; later calls get null.
     */
    public Object takePlayer() {
        // Reading the field and then clearing it means a second call returns null rather than the
        // same player.
        Object taken = player;
        player = null;
        return taken;
    }

    public static class Builder {
        /**
         * A single instance that every setter writes into directly.
         */
        private final PlayParam param;

        public Builder(String videoUrl) {
            param = new PlayParam(videoUrl);
        }

        public Builder docId(String docId) {
            param.docId = docId;
            return this;
        }

        public Builder coverUrl(String coverUrl) {
            param.coverUrl = coverUrl;
            return this;
        }

        public Builder coverBitmap(Bitmap coverBitmap) {
            param.coverBitmap = coverBitmap;
            return this;
        }

        /**
         * Sets the start position that getSavePosition returns.
         */
        public Builder lastprogress(long position) {
            param.savePosition = position;
            return this;
        }

        /**
         * Sets the value that getTitle returns.
         */
        public Builder name(String title) {
            param.title = title;
            return this;
        }

        public Builder cp(String cp) {
            param.cp = cp;
            return this;
        }

        public Builder collected(boolean collected) {
            param.collected = collected;
            return this;
        }

        public Builder videoDuration(long duration) {
            param.videoDuration = duration;
            return this;
        }

        public Builder showTitleInSmallView(boolean show) {
            param.showTitleInSmallView = show;
            return this;
        }

        public Builder player(Object player) {
            param.player = player;
            return this;
        }

        public Builder hasPrepared(boolean hasPrepared) {
            param.hasPrepared = hasPrepared;
            return this;
        }

        /**
         * Returns that same instance, not a copy: setter calls made after this still change the
         * returned object, and calling it twice gives the same object both times.
         */
        public PlayParam builder() {
            return param;
        }
    }
}
