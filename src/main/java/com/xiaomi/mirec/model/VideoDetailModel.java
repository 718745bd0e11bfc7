package com.xiaomi.mirec.model;

import java.util.List;

public class VideoDetailModel {
    private VideoItem document;
    private List<VideoItem> related;

    public VideoItem getDocument() {
        return document;
    }

    public List<VideoItem> getRelated() {
        return related;
    }
}
