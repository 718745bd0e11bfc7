/*
 * Holds one atlas document and offers it to the menu through MenuModelInterface, with getters that
 * mostly return fields unchanged. toNormalNewsItem turns it into a feed item by writing it to JSON
 * and reading that back as NormalNewsItem. Fields without a getter, such as item_style, therefore
 * still reach the feed item under their JSON names. Renaming a field here changes what the feed
 * item receives.
 */
package com.xiaomi.mirec.model;

import com.xiaomi.mirec.utils.GsonUtil;

import java.util.List;

/**
 * 图集详情：每页一张图片及其描述
 */
public class AtlasDocumentModel implements MenuModelInterface {
    private String docid;
    private String traceid;
    private String eid;
    private String title;
    private String item_style; // item样式，转成信息流数据后列表按它选布局
    private String summary;
    private String url;
    private String source;
    private List<String> images;
    /**
     * One ImageInfo per page; getAtlasPages returns the parsed list as is, so it is null when
     * nothing set it.
     */
    private List<ImageInfo> atlasPages;
    private List<String> dislike_reason;
    private int likeCount;
    /**
     * Backs both isLike and isLiked, so the two always agree, and setLiked changes what both
     * return.
     */
    private boolean like;
    private boolean isFavourite;
    /**
     * Has no getter; its value leaves this object only through the JSON copy made by
     * toNormalNewsItem.
     */
    private int commentCount;
    private String type;

    /**
     * One page of the atlas; unlike the outer fields, url, path and desc can all be rewritten
     * through setters.
     */
    public static class ImageInfo {
        private String url;
        private String path;
        private String desc;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    @Override
    public String getDocId() {
        return docid;
    }

    /**
     * Returns the same docid as getDocId.
     */
    public String getDocid() {
        return docid;
    }

    /**
     * traceid and eid have setters but no getters; their values leave this object through the JSON
     * copy in toNormalNewsItem.
     */
    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getTargetUrl() {
        return url;
    }

    @Override
    public String getThumbUrl() {
        // The thumbnail is the first image; a null or empty list gives null instead of an
        // exception.
        if (images != null && !images.isEmpty()) {
            return images.get(0);
        }
        return null;
    }

    public String getSource() {
        return source;
    }

    public List<String> getImages() {
        return images;
    }

    public List<ImageInfo> getAtlasPages() {
        return atlasPages;
    }

    public boolean isLike() {
        return like;
    }

    @Override
    public boolean isLiked() {
        return like;
    }

    @Override
    public void setLiked(boolean liked) {
        this.like = liked;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int count) {
        this.likeCount = count;
    }

    @Override
    public boolean isFavourite() {
        return isFavourite;
    }

    @Override
    public void setFavourite(boolean favourite) {
        this.isFavourite = favourite;
    }

    @Override
    public void setCommentCount(int count) {
        this.commentCount = count;
    }

    @Override
    public List<String> getDislikeReasons() {
        return dislike_reason;
    }

    @Override
    public List<String> getReportReasons() {
        // Returns the very list behind getDislikeReasons, not a copy, so a change through one
        // shows in the other.
        return dislike_reason;
    }

    @Override
    public String getSaveUrl(int targetType) {
        // targetType is ignored; every save target gets the document url.
        return url;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public NormalNewsItem toNormalNewsItem() {
        // Round-trips through JSON on each call, so the result is a new NormalNewsItem and later
        // changes to this object do not reach it.
        return GsonUtil.fromJson(GsonUtil.toJson(this), NormalNewsItem.class);
    }
}
