/*
 * Builds one O2O exposure report for a news item. toO2OExposureParam reads a NormalNewsItem and
 * fills a Builder with its id, style, categories, trace data, tracking ext and the current time.
 * After the build it writes the item duration into that tracking ext, and for video items it also
 * stores the length in milliseconds. Builder values are copied once in the private constructor.
 * originDuration, autoStart, dislike_reason and feed_back are filled only through setters
 * afterwards. clone copies every field and gives the copy the result of ext.clone instead of the
 * original ext.
 */
package com.xiaomi.mirec.statistics.model;

import com.xiaomi.mirec.model.NormalNewsItem;

import java.util.Map;

/**
 * 对应上报的字段型O2O上报格式
 */
public class O2OExposureParam implements Cloneable {
    private String stock_id;//文章docId
    private long duration;//时长
    private int position;//pos 新闻的位置
    private String item_type; //样式 视频 图文 聚合【图文聚合 | 视频聚合】
    private String item_category; //频道名字
    private String item_subcategory; //二级分类名字
    private String item_thirdcategory; //三级分类名字
    private long reach_time; //到达时间 时间戳 毫秒
    private int type;//o2o的上报类型
    private String trace_id;
    private String eid;
    /**
     * Held by reference: the factory passes the news item's own track ext object through the
     * builder unchanged, so changes made through getExt are seen by that item too; only a clone
     * gets a separate object.
     */
    private NormalNewsItem.TrackExtBean ext;
    private String path;//参照O2OSessionParam注释
    private String style;
    private String cp;
    private String quality;

    /**
     * Transient like the next two fields, so Java serialization leaves all three out; it stays 0
     * unless setOriginDuration is called, which the factory does only for video items.
     */
    private transient long originDuration;//是视频类型的时候 存储 视频的时长 单位毫秒
    /**
     * Copied from the builder, but the factory never sets it, so reports it makes start with 0
     * here.
     */
    private transient long startTime;
    private transient boolean autoStart;
    private String dislike_reason; //点击不喜欢的原因
    /**
     * Raw Map with no key or value types; no builder method sets it, and clone hands the same map
     * to the copy.
     */
    private Map feed_back;//负反馈按钮，采用map形式

    /**
     * Copies each builder value once, so later builder calls do not change a built report, but
     * reference values such as ext stay shared with whoever supplied them; fields without a
     * builder method keep their defaults of null, 0 or false.
     */
    private O2OExposureParam(Builder builder) {
        stock_id = builder.stockId;
        type = builder.type;
        reach_time = builder.reachTime;
        duration = builder.duration;
        position = builder.position;
        item_type = builder.item_type;
        item_category = builder.item_category;
        item_subcategory = builder.item_subcategory;
        item_thirdcategory = builder.item_thirdcategory;
        trace_id = builder.trace_id;
        ext = builder.ext;
        startTime = builder.startTime;
        path = builder.path;
        eid = builder.eid;
        style = builder.style;
        cp = builder.cp;
        quality = builder.quality;
    }

    private O2OExposureParam() {
    }


    public String getStockId() {
        return stock_id;
    }

    public void setStockId(String stockId) {
        this.stock_id = stockId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getReachTime() {
        return reach_time;
    }

    public void setReachTime(long reachTime) {
        this.reach_time = reachTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public NormalNewsItem.TrackExtBean getExt() {
        return ext;
    }

    public void setExt(NormalNewsItem.TrackExtBean ext) {
        this.ext = ext;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getItem_subcategory() {
        return item_subcategory;
    }

    public void setItem_subcategory(String item_subcategory) {
        this.item_subcategory = item_subcategory;
    }

    public String getItem_thirdcategory() {
        return item_thirdcategory;
    }

    public void setItem_thirdcategory(String item_thirdcategory) {
        this.item_thirdcategory = item_thirdcategory;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }


    /**
     * Object.clone copies every field value, so strings and the feed_back map are shared between
     * original and copy; since the class implements Cloneable the catch branch is not expected to
     * run, and the null check only covers that case.
     */
    @Override
    public Object clone() {
        O2OExposureParam exposureParam = null;

        try {
            exposureParam = (O2OExposureParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        if (exposureParam == null) {
            return null;
        }
        // A null ext stays null in the copy; otherwise the copy gets the object from ext.clone, so
        // later edits to the original's ext object do not reach the copy.
        if (ext != null) {
            exposureParam.ext = (NormalNewsItem.TrackExtBean) ext.clone();
        }
        return exposureParam;
    }


    /**
     * Mutable and chainable with no checks: every method returns this, unset values reach the
     * report as null or 0, and each builder() call makes a new report from the current values, so
     * one builder can produce several reports.
     */
    public static class Builder {
        private String stockId;
        private int type;
        private long reachTime;
        private long duration;
        private int position;
        private String item_type;
        private String item_category;
        private String item_subcategory;
        private String item_thirdcategory;
        private String trace_id;
        private NormalNewsItem.TrackExtBean ext;
        private long startTime;
        private String path;
        private String eid;
        private String style;
        private String contentExt;
        private String cp;
        private String quality;

        public Builder stockId(String stockId) {
            this.stockId = stockId;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder reachTime(long reachTime) {
            this.reachTime = reachTime;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public Builder itemType(String item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder style(String item) {
            this.style = item;
            return this;
        }

        public Builder itemCategory(String item_category) {
            this.item_category = item_category;
            return this;
        }

        public Builder itemSubCategory(String item_subcategory) {
            this.item_subcategory = item_subcategory;
            return this;
        }

        public Builder itemThirdCategory(String item) {
            this.item_thirdcategory = item;
            return this;
        }


        public Builder traceId(String trace_id) {
            this.trace_id = trace_id;
            return this;
        }

        public Builder ext(NormalNewsItem.TrackExtBean ext) {
            this.ext = ext;
            return this;
        }

        public Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder eid(String eid) {
            this.eid = eid;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder cp(String item) {
            this.cp = item;
            return this;
        }

        public Builder quality(String item) {
            this.quality = item;
            return this;
        }

        public O2OExposureParam builder() {
            return new O2OExposureParam(this);
        }

    }


    /**
     * Shortcut that passes duration 0, the value the inline note below gives for the collect case.
     */
    public static O2OExposureParam toO2OExposureParam(NormalNewsItem newsItem, String path) {
        return toO2OExposureParam(newsItem, 0, path);
    }

    /**
     * Returns null for a null item, so callers must check the result; the int duration is widened
     * to long, reach_time is read from System.currentTimeMillis at build time, and
     * item_thirdcategory and startTime are not set here, so they stay null and 0.
     */
    public static O2OExposureParam toO2OExposureParam(NormalNewsItem newsItem, int duration, String path) {
        if (newsItem == null) {
            return null;
        }
        O2OExposureParam o2oExposureParam = new Builder()
                .duration(duration)//视频时间 收藏的时候 0
                .itemType(newsItem.getItemTypeForDot())//样式
                .style(newsItem.getItem_style())
                .stockId(newsItem.getDocId())//文章ID
                .position(newsItem.getPosition())//pos
                .itemCategory(newsItem.getCategory())//频道名字
                .itemSubCategory(newsItem.getSubCategory())
                .reachTime(System.currentTimeMillis())
                .traceId(newsItem.getTraceid())
                .eid(newsItem.getEid())
                .path(path)
                .ext(newsItem.getTrack_ext())
                .cp(newsItem.getCp())
                .quality(newsItem.getQuality())
                .builder();

        // Because ext is the same object the item returned, this also sets the duration on the
        // item's own track ext; the item duration is cast to int first.
        if (o2oExposureParam.getExt() != null)
            o2oExposureParam.getExt().setDuration((int) newsItem.getDuration());

        // Only video items get originDuration; the setter multiplies by 1000, so an item duration
        // of 125 is stored as 125000, while other items keep 0.
        if (newsItem.isVideoItemType())
            o2oExposureParam.setOriginDuration((long) newsItem.getDuration());
        return o2oExposureParam;
    }

    public long getOriginDuration() {
        return originDuration;
    }

    // 传入秒，存储为毫秒
    public void setOriginDuration(long originDuration) {
        // No range check: a negative input stays negative, and inputs above about 9.2e15 overflow
        // the long product.
        this.originDuration = originDuration * 1000;
    }

    /**
     * The builder and factory never set it, so it is false until setAutoStart is called.
     */
    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public String getDislike_reason() {
        return dislike_reason;
    }

    public void setDislike_reason(String dislike_reason) {
        this.dislike_reason = dislike_reason;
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

    public Map getFeed_back() {
        return feed_back;
    }

    public void setFeed_back(Map feed_back) {
        this.feed_back = feed_back;
    }
}
