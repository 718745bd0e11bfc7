/*
 * Video feed set; getDocuments and getNewsModelList return the same documents list.
 */
package com.xiaomi.mirec.model;

import java.util.List;

public class VideoItems implements INewsModelSet<VideoItem> {
    private List<VideoItem> documents;

    public List<VideoItem> getDocuments() {
        return documents;
    }

    @Override
    public List<VideoItem> getNewsModelList() {
        return documents;
    }
}
