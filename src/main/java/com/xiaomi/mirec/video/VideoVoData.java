/*
 * Holds the fields of one video item: doc id, video and cover URLs, title, duration, the cp string
 * and two flags, with plain getters and setters and no checks.
 */
package com.xiaomi.mirec.video;

/**
 * What a video row shows and plays.
 */
public class VideoVoData {
    /**
     * The fields are not validated, and any reference field stays null until it is set.
     */
    private String docId;
    private String videoUrl;
    private String title;
    private String coverUrl;
    /**
     * Stored as a float but read back truncated toward zero, so setDuration(59.9f) makes
     * getDuration return 59.
     */
    private float duration;
    private String cp;
    private boolean collected;
    private boolean showTitleInSmallView;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Whole seconds.
     */
    public long getDuration() {
        return (long) duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isShowTitleInSmallView() {
        return showTitleInSmallView;
    }

    public void setShowTitleInSmallView(boolean showTitleInSmallView) {
        this.showTitleInSmallView = showTitleInSmallView;
    }
}
