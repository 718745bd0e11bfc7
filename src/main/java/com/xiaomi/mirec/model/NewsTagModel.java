/*
 * Holds the tags of a detail page plus the tapped one; clicked is not checked to be in tagList.
 */
package com.xiaomi.mirec.model;

import java.util.List;

/**
 * 详情页的标签，以及用户点击的那个
 */
public class NewsTagModel {
    private List<String> tagList;
    private String clicked;

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getClicked() {
        return clicked;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }
}
