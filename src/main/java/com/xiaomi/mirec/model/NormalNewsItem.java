/*
 * Holds one feed entry, which may be an article, a photo atlas, a video or an ad, as a mutable
 * bean with one getter and setter per value. Two string fields drive most of the logic. item_style
 * decides atlas versus video, and getSource, getItemTypeForDot and toVideoItem all read it. A
 * nonzero adId together with template decides the ad layout and whether the item is a download ad.
 * checkValid combines these checks to reject entries that lack the values their kind needs, and
 * toVideoItem builds a VideoItem by round-tripping this object through JSON with GsonUtil.
 */
package com.xiaomi.mirec.model;

import android.text.TextUtils;

import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The Checkable, INewsModel and MenuModelInterface methods are all answered from fields below;
 * several of them are aliases of plain getters that read the same field.
 */
public class NormalNewsItem implements Checkable, INewsModel, MenuModelInterface {
    /**
     * The item-style constants are compared against item_style by exact string equality. The three
     * atlas values are checked by isAtlasItemType, and the short and inline video values are
     * checked by isVideoItemType.
     */
    public static final String ITEM_STYLE_NO_COVER = "0";

    public static final String ITEM_STYLE_SINGLE_COVER = "1";

    public static final String ITEM_STYLE_BIG_SINGLE_COVER = "2";//大图

    public static final String ITEM_STYLE_THREE_COVER = "3";//多图

    public static final String ITEM_STYLE_SHORT_VIDEO = "short_video_item";

    public static final String ITEM_STYLE_INLINE_VIDEO = "inline_video_item";

    public static final String ITEM_STYLE_ATLAS_SINGLE_COVER = "news_atlas_item";

    public static final String ITEM_STYLE_ATLAS_BIG_SINGLE_COVER = "news_atlas_large_item";

    public static final String ITEM_STYLE_ATLAS_THREE_COVER = "news_atlas_three_item";

    /**
     * The template constants are ad layout codes compared against template. Each layout has a
     * plain code and a download code: 2.1 and 2.4 are small single-picture layouts, 2.2 and 2.5
     * are big single-picture layouts, and 2.3 and 2.6 are three-picture layouts. Only 2.4, 2.5 and
     * 2.6 count in isDownloadAd.
     */
    public static final String NEWS_SINGLE_PIC_SMALL_TEMPLATE = "2.1";              // 单小图

    public static final String NEWS_SINGLE_PIC_BIG_TEMPLATE = "2.2";                // 单大图

    public static final String NEWS_MULT_PIC_BIG_TEMPLATE = "2.3";                  // 三小图

    public static final String NEWS_APP_DOWNLOAD_SMALL_PIC_TEMPLATE = "2.4";        // 下载广告（小图）

    public static final String NEWS_APP_DOWNLOAD_LARGE_PIC_TEMPLATE = "2.5";        // 下载广告（大图）

    public static final String NEWS_APP_DOWNLOAD_MULTI_PIC_TEMPLATE = "2.6";         // 下载广告（三图）

    private String eid;
    private String rowKey;
    private String title;
    private String date;
    private String source;
    private String action_item_type;
    private float duration;

    private int likeCount;
    private boolean liked;//点赞状态，true 为赞了，false 为没有赞

    private long publishTime;
    private int commentCount;
    private int imgCount;
    private boolean finish;
    private String category;
    private String subCategory;
    /**
     * The nested tracking and ranking beans are stored by reference, and the getters and setters
     * share them with callers.
     */
    private TrackExtBean track_ext;
    private RankExtBean rank_ext;
    private String docid;
    private String item_style; // item样式
    private String traceid;
    private String type;// 新闻item类型
    private String url;
    private List<String> images;
    private boolean isFavourite; // 是否收藏
    private float score; //score,内容与用户兴趣度之间的匹配得分
    private int detailPageType;
    private List<?> image_url;
    private List<String> dislike_reason;
    private List<String> report_reason;// 举报原因
    private List<String> tags;
    private long time;
    private int position;
    private String channel;
    private String videoUrl;
    private String author;
    private String author_name;
    private long collectedTime; // 收藏时间

    private String iconText; //新闻item文案

    private String cp;
    private String quality;
    /**
     * This flag is transient, so Java serialization skips it. Through isShowCp it only takes
     * effect in debug mode.
     */
    private transient boolean showCp;

    /**
     * Returns true only when SystemInfo.isDebugMode() and the flag are both true. In a non-debug
     * build, setShowCp(true) changes nothing that this getter reports.
     */
    public boolean isShowCp() {
        return SystemInfo.isDebugMode() && showCp;
    }

    public void setShowCp(boolean showCp) {
        this.showCp = showCp;
    }

    /**
     * A zero adId means the item is not an ad. Any nonzero value makes isAdData true, which
     * switches checkValid to the ad rules and enables the template-based layout checks.
     */
    private long adId;
    private String summary;
    private int targetType;
    private String brand;
    private String tagId;
    private String template;
    private String admark;
    private String buttonName;
    private String displayUrl;
    private String iconUrl;
    private String landingPageUrl;
    private String actionUrl;
    private String appName;
    private String packageName;
    private String appClientId;
    private String appSignature;
    private String nonce;
    private String appRef;
    private String appChannel;
    private int totalDownloadNum;
    private String ex;
    private String deeplink;

    /**
     * These are the click and view monitor URL lists. They are held as concrete ArrayLists and
     * returned by reference.
     */
    private ArrayList<String> clickMonitorUrls;
    private ArrayList<String> viewMonitorUrls;

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public boolean isLiked() {
        return this.liked;
    }

    @Override
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * 是否已收藏
     */
    @Override
    public boolean isFavourite() {
        // Reads the same field as isIsFavourite, so the two getters always agree.
        return this.isFavourite;
    }

    /**
     * 设置收藏状态
     */
    @Override
    public void setFavourite(boolean isFavourite) {
        // Writes the same field as setIsFavourite, so either setter changes both getters.
        this.isFavourite = isFavourite;
    }

    @Override
    public void setCommentCount(int count) {
        this.commentCount = count;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setPosition(int index) {
        this.position = index;
    }

    @Override
    public List<String> getDislikeReasons() {
        // Returns the same list as getDislike_reason, without a copy, so changes made by the
        // caller show up in this item.
        return dislike_reason;
    }

    @Override
    public List<String> getReportReasons() {
        // Shares its field with getReport_reason and setReport_reason below.
        return report_reason;
    }

    public List<String> getReport_reason() {
        return report_reason;
    }

    public void setReport_reason(List<String> report_reason) {
        this.report_reason = report_reason;
    }

    @Override
    public String getSaveUrl(final int targetType) {
        // targetType is ignored here. The result is always url, the same value that getTargetUrl
        // and getUrl return.
        return this.url;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getTargetUrl() {
        return url;
    }

    @Override
    public String getThumbUrl() {
        // Returns the first entry of images, or null when the list is null or empty. For example,
        // images = ["a", "b"] gives "a".
        if (getImages() != null && !getImages().isEmpty()) {
            return getImages().get(0);
        }
        return null;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getDocId() {
        return docid;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public String getSource() {
        // Only for the video item styles, a non-empty author_name takes priority over source. For
        // example, item_style "short_video_item" with author_name "Li" returns "Li", while the
        // same item with author_name "" returns source. Every non-video item returns source.
        if (isVideoItemType()) {
            // 视频作者名称
            if (this.author_name != null && !"".equals(this.author_name)) {
                return this.author_name;
            }
        }
        return this.source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public String getAction_item_type() {
        return action_item_type;
    }

    public void setAction_item_type(final String action_item_type) {
        this.action_item_type = action_item_type;
    }

    public float getDuration() {
        return this.duration;
    }

    public void setDuration(final float duration) {
        this.duration = duration;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(final int imgCount) {
        this.imgCount = imgCount;
    }

    public boolean isFinish() {
        return this.finish;
    }

    public void setFinish(final boolean finish) {
        this.finish = finish;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public TrackExtBean getTrack_ext() {
        return track_ext;
    }

    public void setTrack_ext(final TrackExtBean track_ext) {
        this.track_ext = track_ext;
    }

    public RankExtBean getRank_ext() {
        return rank_ext;
    }

    public void setRank_ext(final RankExtBean rank_ext) {
        this.rank_ext = rank_ext;
    }

    public void setDocid(final String docid) {
        this.docid = docid;
    }

    public String getItem_style() {
        return this.item_style;
    }

    public void setItem_style(final String item_style) {
        this.item_style = item_style;
    }

    public String getTraceid() {
        return this.traceid;
    }

    public void setTraceid(final String traceid) {
        this.traceid = traceid;
    }

    public String getEid() {
        return this.eid;
    }

    public void setEid(final String eid) {
        this.eid = eid;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getAuthor_name() {
        // The fallback runs the opposite way from getSource. TextUtils.isEmpty treats null and ""
        // alike, so an empty author_name gives source whatever the style is. The result is null
        // only when both values are missing.
        if (TextUtils.isEmpty(author_name)) {
            return source;
        }
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * This is a second accessor for isFavourite, kept beside isFavourite() and backed by the same
     * field.
     */
    public boolean isIsFavourite() {
        return this.isFavourite;
    }

    public void setIsFavourite(final boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public float getScore() {
        return this.score;
    }

    public void setScore(final float score) {
        this.score = score;
    }

    public int getDetailPageType() {
        return this.detailPageType;
    }

    public void setDetailPageType(final int detailPageType) {
        this.detailPageType = detailPageType;
    }

    public List<String> getImages() {
        return this.images;
    }

    public void setImages(final List<String> images) {
        this.images = images;
    }

    public List<?> getImage_url() {
        return this.image_url;
    }

    public void setImage_url(final List<?> image_url) {
        this.image_url = image_url;
    }

    public List<String> getDislike_reason() {
        return this.dislike_reason;
    }

    public void setDislike_reason(final List<String> dislike_reason) {
        this.dislike_reason = dislike_reason;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setTags(final List<String> tags) {
        this.tags = tags;
    }

    /**
     * time is set through setTime and is separate from publishTime; neither value is derived from
     * the other.
     */
    public long getTime() {
        return this.time;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void setChannel(final String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(final String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public long getCollectedTime() {
        return this.collectedTime;
    }

    public void setCollectedTime(final long collectedTime) {
        this.collectedTime = collectedTime;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    /**
     * Atlas is tested before video, but the style constants are distinct, so at most one of the
     * two can match. Any other style, including a null item_style, yields "news".
     */
    public String getItemTypeForDot() {
        if (isAtlasItemType()) {
            return "atlas";
        }

        if (isVideoItemType()) {
            return "video";
        }
        return "news";
    }

    /**
     * Returns null for every non-video style. Otherwise the whole object is serialized to JSON
     * with GsonUtil and parsed back as a VideoItem. The result is a new object, so later changes
     * to it do not reach this item, and it only receives the values that VideoItem's JSON mapping
     * reads from this item's field names.
     */
    public VideoItem toVideoItem() {
        if (!isVideoItemType()) {
            return null;
        }
        String jsonStr = GsonUtil.toJson(this);
        return GsonUtil.fromJson(jsonStr, VideoItem.class);
    }

    public String getRowKey() {
        return this.rowKey;
    }

    public void setRowKey(final String rowKey) {
        this.rowKey = rowKey;
    }

    public boolean isAtlasItemType() {
        // Calling equals on each constant means a null item_style gives false instead of throwing.
        return ITEM_STYLE_ATLAS_SINGLE_COVER.equals(this.item_style)
                || ITEM_STYLE_ATLAS_BIG_SINGLE_COVER.equals(this.item_style)
                || ITEM_STYLE_ATLAS_THREE_COVER.equals(this.item_style);
    }

    public boolean isVideoItemType() {
        // This is null-safe in the same way, and only the short and inline video styles count.
        return ITEM_STYLE_INLINE_VIDEO.equals(item_style) || ITEM_STYLE_SHORT_VIDEO.equals(item_style);
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getAdmark() {
        return admark;
    }

    public void setAdmark(String admark) {
        this.admark = admark;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppClientId() {
        return appClientId;
    }

    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getAppRef() {
        return appRef;
    }

    public void setAppRef(String appRef) {
        this.appRef = appRef;
    }

    public int getTotalDownloadNum() {
        return totalDownloadNum;
    }

    public void setTotalDownloadNum(int totalDownloadNum) {
        this.totalDownloadNum = totalDownloadNum;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public ArrayList<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public void setClickMonitorUrls(ArrayList<String> clickMonitorUrls) {
        this.clickMonitorUrls = clickMonitorUrls;
    }

    public ArrayList<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public void setViewMonitorUrls(ArrayList<String> viewMonitorUrls) {
        this.viewMonitorUrls = viewMonitorUrls;
    }

    public boolean isAdData() {
        // Any nonzero id counts, including negative ones. This is the only ad test, and every ad
        // layout check below starts with it.
        return adId != 0;
    }

    public boolean isSingleCoverAd() {
        // When adId is 0, this is false whatever template is. For example, adId 5 with template
        // "2.4" is true.
        return isAdData() && (NEWS_SINGLE_PIC_SMALL_TEMPLATE.equals(template) || NEWS_APP_DOWNLOAD_SMALL_PIC_TEMPLATE.equals(template));
    }

    public boolean isBigSingleCoverAd() {
        // The big-picture ad layouts are the plain code 2.2 and the download code 2.5.
        return isAdData() && (NEWS_SINGLE_PIC_BIG_TEMPLATE.equals(template) || NEWS_APP_DOWNLOAD_LARGE_PIC_TEMPLATE.equals(template));
    }

    public boolean isThreeCoverAd() {
        // The three-picture ad layouts are the plain code 2.3 and the download code 2.6.
        return isAdData() && (NEWS_MULT_PIC_BIG_TEMPLATE.equals(template) || NEWS_APP_DOWNLOAD_MULTI_PIC_TEMPLATE.equals(template));
    }

    public boolean isDownloadAd() {
        // The codes are the download variants of each layout. So any item for which this returns
        // true also satisfies exactly one of the three cover checks above.
        return isAdData() && (
                NEWS_APP_DOWNLOAD_LARGE_PIC_TEMPLATE.equals(template) ||
                        NEWS_APP_DOWNLOAD_SMALL_PIC_TEMPLATE.equals(template) ||
                        NEWS_APP_DOWNLOAD_MULTI_PIC_TEMPLATE.equals(template));
    }

    /**
     * Holds recommendation tracking values attached to an item. The numeric values start at -1
     * rather than 0 until they are set.
     */
    public static class TrackExtBean implements Cloneable {
        private String rec_type;
        private String rec_queue_name;
        /**
         * rec_time, rec_position and duration all begin at -1, so a stored 0 can be told apart
         * from a value that was never set.
         */
        private long rec_time = -1;
        private int rec_position = -1;
        private List<String> dislike_reason;
        private String click_type;
        private int duration = -1; // 视频观看时长

        public String getRec_type() {
            return this.rec_type;
        }

        public void setRec_type(final String rec_type) {
            this.rec_type = rec_type;
        }

        public String getRec_queue_name() {
            return this.rec_queue_name;
        }

        public void setRec_queue_name(final String rec_queue_name) {
            this.rec_queue_name = rec_queue_name;
        }

        public long getRec_time() {
            return this.rec_time;
        }

        public void setRec_time(final long rec_time) {
            this.rec_time = rec_time;
        }

        public int getRec_position() {
            return this.rec_position;
        }

        public void setRec_position(final int rec_position) {
            this.rec_position = rec_position;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (final CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return null;
        }

        public List<String> getDislike_reason() {
            return this.dislike_reason;
        }

        public void setDislike_reason(final List<String> dislike_reason) {
            this.dislike_reason = dislike_reason;
        }

        public String getClick_type() {
            return this.click_type;
        }

        public void setClick_type(final String click_type) {
            this.click_type = click_type;
        }
    }

    /**
     * Holds two ranking strings. Strings are immutable, so the shallow clone below gives a copy
     * whose contents are independent of the original.
     */
    public static class RankExtBean implements Cloneable {
        private String candidate_key;
        private String rank_queue;

        public String getCandidate_key() {
            return this.candidate_key;
        }

        public void setCandidate_key(final String candidate_key) {
            this.candidate_key = candidate_key;
        }

        public String getRank_queue() {
            return this.rank_queue;
        }

        public void setRank_queue(final String rank_queue) {
            this.rank_queue = rank_queue;
        }

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (final CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public boolean checkValid() {
        //1. docid为空 且 不是广告
        if (TextUtils.isEmpty(docid) && adId == 0) {
            return false;
        }
        if (isAdData()) {
            // 2. 不合法广告属性
            if (TextUtils.isEmpty(template)) {
                return false;
            }
            // Download ads (templates 2.4, 2.5 and 2.6) also need both an app name and a package
            // name.
            if (isDownloadAd() && (TextUtils.isEmpty(appName) || TextUtils.isEmpty(packageName))) {
                return false;
            }
            // An ad is accepted with either a summary or a title; only when both are empty does it
            // fail.
            if (TextUtils.isEmpty(summary) && TextUtils.isEmpty(title)) {
                return false;
            }
        } else {
            // title
            if (TextUtils.isEmpty(title)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public NormalNewsItem toNormalNewsItem() {
        return this;
    }

    @Override
    public String toString() {
        return "NormalNewsItem{" +
                "title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", source='" + source + '\'' +
                ", action_item_type='" + action_item_type + '\'' +
                ", duration=" + duration +
                ", likeCount=" + likeCount +
                ", liked=" + liked +
                ", publishTime=" + publishTime +
                ", commentCount=" + commentCount +
                ", imgCount=" + imgCount +
                ", finish=" + finish +
                ", category='" + category + '\'' +
                ", subCategory='" + subCategory + '\'' +
                ", track_ext=" + track_ext +
                ", docid='" + docid + '\'' +
                ", item_style='" + item_style + '\'' +
                ", traceid='" + traceid + '\'' +
                ", eid='" + eid + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", isFavourite=" + isFavourite +
                ", score=" + score +
                ", detailPageType=" + detailPageType +
                ", images=" + images +
                ", image_url=" + image_url +
                ", dislike_reason=" + dislike_reason +
                ", report_reason=" + report_reason +
                ", tags=" + tags +
                ", time=" + time +
                ", position=" + position +
                ", channel='" + channel + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", author='" + author + '\'' +
                ", author_name='" + author_name + '\'' +
                ", rowKey='" + rowKey + '\'' +
                ", collectedTime=" + collectedTime +
                ", cp='" + cp + '\'' +
                ", quality='" + quality + '\'' +
                ", showCp=" + showCp +
                ", adId=" + adId +
                ", summary='" + summary + '\'' +
                ", targetType=" + targetType +
                ", brand='" + brand + '\'' +
                ", tagId='" + tagId + '\'' +
                ", template='" + template + '\'' +
                ", admark='" + admark + '\'' +
                ", buttonName='" + buttonName + '\'' +
                ", displayUrl='" + displayUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", landingPageUrl='" + landingPageUrl + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appClientId='" + appClientId + '\'' +
                ", appSignature='" + appSignature + '\'' +
                ", nonce='" + nonce + '\'' +
                ", appRef='" + appRef + '\'' +
                ", appChannel='" + appChannel + '\'' +
                ", totalDownloadNum=" + totalDownloadNum +
                ", ex='" + ex + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", clickMonitorUrls=" + clickMonitorUrls +
                ", viewMonitorUrls=" + viewMonitorUrls +
                '}';
    }
}
