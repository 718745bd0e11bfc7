/*
 * Holds an article detail and offers it to the menu through MenuModelInterface. Unlike the atlas
 * model, report reasons come from their own report_reason list. toNormalNewsItem copies the object
 * through JSON each call, so fields without getters, such as traceid, eid, item_style and
 * commentCount, still reach the feed item.
 */
package com.xiaomi.mirec.model;

import com.xiaomi.mirec.utils.GsonUtil;

import java.util.List;

/**
 * 文章详情；字段与 {@link NormalNewsItem} 同名，经 JSON 转成信息流数据
 */
public class DocumentModel implements MenuModelInterface {
    private String docid;
    private String traceid;
    private String eid;
    private String title;
    private String item_style; // item样式，转成信息流数据后列表按它选布局
    private String summary;
    private String url;
    private String source;
    private String category;
    private String subCategory;
    private List<String> images;
    private List<String> tags;
    private List<String> dislike_reason;
    private List<String> report_reason;
    /**
     * Read only through getDetailPageType; stays 0 unless the parsed data sets it.
     */
    private int detailPageType;
    private int likeCount;
    private boolean liked;
    private boolean isFavourite;
    private int commentCount;
    private String type;

    @Override
    public String getDocId() {
        return docid;
    }

    /**
     * traceid and eid are write-only here; they matter for the JSON copy made by toNormalNewsItem.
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

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same url as getUrl and getSaveUrl.
     */
    @Override
    public String getTargetUrl() {
        return url;
    }

    @Override
    public String getThumbUrl() {
        // The thumbnail is the first image; a null or empty list gives null.
        if (images != null && !images.isEmpty()) {
            return images.get(0);
        }
        return null;
    }

    public String getSource() {
        return source;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getReport_reason() {
        return report_reason;
    }

    public int getDetailPageType() {
        return detailPageType;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public boolean isLiked() {
        return liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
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
        // Returns the same list object as getReport_reason; dislike reasons are kept apart in
        // dislike_reason.
        return report_reason;
    }

    @Override
    public String getSaveUrl(int targetType) {
        // targetType is ignored; every save target gets the article url.
        return url;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public NormalNewsItem toNormalNewsItem() {
        // Builds a new item on each call, so later changes to this document don't reach items made
        // before.
        return GsonUtil.fromJson(GsonUtil.toJson(this), NormalNewsItem.class);
    }
}
