/*
 * Mutable bag of parameters for opening a detail page. Every field has a getter and a setter
 * except topicDotId, which has only a getter and so stays null unless it is set by reflection.
 */
package com.xiaomi.mirec.model;

/**
 * 打开详情页所需的参数
 */
public class NewsStartModel {
    /**
     * String fields start null; nothing here checks that docId or url is given.
     */
    private String docId;
    private String channelId;
    private String traceId;
    private String videoInfo;
    private String url;
    private String topicDotId;
    /**
     * Primitive fields start at 0 and false; a caller sets only the ones it needs, and the rest
     * keep those defaults.
     */
    private int pageType;
    private boolean toComment;
    private boolean shouldDotSession;
    private boolean shouldDotRelatedNews;
    private boolean checkBack;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTopicDotId() {
        return topicDotId;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public boolean isToComment() {
        return toComment;
    }

    public void setToComment(boolean toComment) {
        this.toComment = toComment;
    }

    public boolean isShouldDotSession() {
        return shouldDotSession;
    }

    public void setShouldDotSession(boolean shouldDotSession) {
        this.shouldDotSession = shouldDotSession;
    }

    public boolean isShouldDotRelatedNews() {
        return shouldDotRelatedNews;
    }

    public void setShouldDotRelatedNews(boolean shouldDotRelatedNews) {
        this.shouldDotRelatedNews = shouldDotRelatedNews;
    }

    public boolean isCheckBack() {
        return checkBack;
    }

    public void setCheckBack(boolean checkBack) {
        this.checkBack = checkBack;
    }
}
