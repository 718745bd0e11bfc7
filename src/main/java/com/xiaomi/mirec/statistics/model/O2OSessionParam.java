/*
 * Holds one page's session data for a report: a trace id, a path and a list of PageActionsBean,
 * one per news item. Each bean is made through its nested Builder, which sets the id, times,
 * position, item type and the view, click, like and dislike flags. dislike_reason and feed_back
 * can only be set afterwards through setters. hasSetClickInfo and hasSetExposeInfo let callers
 * test whether click or exposure data were already written, using is_clk equal to 1 and a nonzero
 * e_t.
 */
package com.xiaomi.mirec.statistics.model;

import com.xiaomi.mirec.model.FeedBackModel;

import java.util.List;

/**
 * 多页面的数据结构，
 */
public class O2OSessionParam {

    private String traceid;
    /**
     * Stored and returned by reference with no copy, and null until setPage_actions is called.
     */
    private List<PageActionsBean> page_actions;
    private String path;//上报用的参数path

    public String getTraceid() {
        return traceid;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public List<PageActionsBean> getPage_actions() {
        return page_actions;
    }

    public void setPage_actions(List<PageActionsBean> page_actions) {
        this.page_actions = page_actions;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public static class PageActionsBean {
        private String stock_id;  //新闻的ID号
        private long v_d; //浏览时长
        private int is_view; //是否将该曝光作为一个新的曝光
        private long c_t; //点击时间
        private long e_t; //曝光时间 用户触达时间
        private int pos; //该topic出现在list 里面的哪个位置 top
        private String i_t;
        private int is_clk; //点击
        private int is_like;//点赞
        private int is_dislike;//不喜欢
        /**
         * This field and feed_back have no builder method, so both are null until their setters
         * are called.
         */
        private List<String> dislike_reason;//负反馈理由列表 List<String>

        private FeedBackModel feed_back;//负反馈按钮
        /**
         * Transient, so Java serialization leaves it out.
         */
        private transient long startTime;

        /**
         * Copies each builder value, with the builder's itemType landing in i_t; is_view, is_clk,
         * is_like and is_dislike are ints, not booleans.
         */
        private PageActionsBean(Builder builder) {
            this.v_d = builder.v_d;
            this.stock_id = builder.stock_id;
            this.is_view = builder.is_view;
            this.c_t = builder.c_t;
            this.e_t = builder.e_t;
            this.is_clk = builder.is_clk;
            this.pos = builder.pos;
            this.startTime = builder.startTime;
            this.i_t = builder.itemType;
            this.is_like = builder.is_like;
            this.is_dislike = builder.is_dislike;

        }

        public long getV_d() {
            return v_d;
        }

        public void setV_d(long v_d) {
            this.v_d = v_d;
        }

        public String getStock_id() {
            return stock_id;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
        }

        public int getIs_view() {
            return is_view;
        }

        public void setIs_view(int is_view) {
            this.is_view = is_view;
        }

        public long getC_t() {
            return c_t;
        }

        public void setC_t(long c_t) {
            this.c_t = c_t;
        }

        public long getE_t() {
            return e_t;
        }

        public void setE_t(long e_t) {
            this.e_t = e_t;
        }

        public int getIs_clk() {
            return is_clk;
        }

        public void setIs_clk(int is_clk) {
            this.is_clk = is_clk;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getI_t() {
            return i_t;
        }

        public void setI_t(String i_t) {
            this.i_t = i_t;
        }

        /**
         * Only is_clk equal to exactly 1 counts, so 0, 2 or -1 all give false.
         */
        public boolean hasSetClickInfo() {
            return is_clk == 1;
        }

        /**
         * Any nonzero e_t counts, negative values included; 0, the default when exposureTime is
         * never called, gives false.
         */
        public boolean hasSetExposeInfo() {
            return e_t != 0;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_dislike() {
            return is_dislike;
        }

        public void setIs_dislike(int is_dislike) {
            this.is_dislike = is_dislike;
        }

        public List<String> getDislike_reason() {
            return dislike_reason;
        }

        public void setDislike_reason(List<String> dislike_reason) {
            this.dislike_reason = dislike_reason;
        }

        /**
         * Reads the feed_back field under the name FeedBackModel; setFeedBackModel writes the same
         * field.
         */
        public FeedBackModel getFeedBackModel() {
            return feed_back;
        }

        public void setFeedBackModel(FeedBackModel feedBackModel) {
            this.feed_back = feedBackModel;
        }

        /**
         * Mutable and chainable with no checks: each builder() call makes a new bean from the
         * current values, and unset fields stay null or 0.
         */
        public static class Builder {
            private String stock_id;
            private long v_d;
            private int is_view;
            private long c_t;
            private long e_t;
            private int is_clk;
            private int pos;
            private long startTime;
            private String itemType;
            private int is_like;
            private int is_dislike;

            public Builder stockId(String stock_id) {
                this.stock_id = stock_id;
                return this;
            }

            /**
             * Takes an int and widens it into the long field, so values above Integer.MAX_VALUE
             * cannot pass through the builder, though setV_d accepts a long.
             */
            public Builder viewDuration(int v_d) {
                this.v_d = v_d;
                return this;
            }

            public Builder isView(int is_view) {
                this.is_view = is_view;
                return this;
            }

            public Builder clickTime(long c_t) {
                this.c_t = c_t;
                return this;
            }

            public Builder exposureTime(long e_t) {
                this.e_t = e_t;
                return this;
            }

            public Builder isclick(int is_clk) {
                this.is_clk = is_clk;
                return this;
            }

            public Builder position(int pos) {
                this.pos = pos;
                return this;
            }

            public Builder startTime(long startTime) {
                this.startTime = startTime;
                return this;
            }

            public Builder itemType(String itemType) {
                this.itemType = itemType;
                return this;
            }

            public Builder isLike(int is_like) {
                this.is_like = is_like;
                return this;
            }

            public Builder isDislike(int is_dislike) {
                this.is_dislike = is_dislike;
                return this;
            }

            public PageActionsBean builder() {
                return new PageActionsBean(this);
            }
        }
    }

}
