/*
 * Converts between the database entities and the app models, storing each model in full as Gson
 * JSON next to a few plain columns and rebuilding it from that JSON.
 */
package com.xiaomi.mirec.db.modelconversion;

import com.google.gson.reflect.TypeToken;
import com.xiaomi.mirec.db.entity.NewsItemDbEntity;
import com.xiaomi.mirec.db.entity.ReadHistoryDbEntity;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.model.VideoItem;
import com.xiaomi.mirec.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库实体与数据模型之间的转换
 */

public class ModelConversion {

    /**
     * Only channel, time and JSON are set; the docid column is left unset and the channel is
     * stored as is, without a tab suffix.
     */
    public static NewsItemDbEntity convert2DbModel(VideoItem videoItem) {
        NewsItemDbEntity dbEntity = new NewsItemDbEntity();
        dbEntity.setChannel(videoItem.getChannel());
        dbEntity.setTime(videoItem.getTime());
        String json = GsonUtil.toJson(videoItem);
        dbEntity.setExtraJson(json);
        return dbEntity;
    }

    public static VideoItem convert2Model(NewsItemDbEntity dbEntity) {
        // The channel and time columns overwrite whatever the JSON held.
        VideoItem videoItem = GsonUtil.fromJson(dbEntity.getExtraJson(), new TypeToken<VideoItem>(){}.getType());
        if (videoItem != null) {
            videoItem.setChannel(dbEntity.getChannel());
            videoItem.setTime(dbEntity.getTime());
        }
        return videoItem;
    }

    /**
     * Rows whose JSON yields null are skipped, so the result can be shorter than the input.
     */
    public static List<VideoItem> convert2Models(List<NewsItemDbEntity> dbEntities) {
        List<VideoItem> videoItems = new ArrayList<>();
        for (NewsItemDbEntity dbEntity : dbEntities) {
            VideoItem videoItem = convert2Model(dbEntity);
            if(videoItem != null)
                videoItems.add(videoItem);
        }
        return videoItems;
    }

    /**
     * The read time goes into its own column, separate from the item JSON.
     */
    public static ReadHistoryDbEntity convert2DbEntity(NormalNewsItem newsItem, long readTime) {
        ReadHistoryDbEntity dbEntity = new ReadHistoryDbEntity();
        dbEntity.setChannel(newsItem.getChannel());
        dbEntity.setDocid(newsItem.getDocId());
        dbEntity.setReadTime(readTime);
        dbEntity.setExtraJson(GsonUtil.toJson(newsItem));
        return dbEntity;
    }

    public static NormalNewsItem convert2Model(ReadHistoryDbEntity dbEntity) {
        // Only the JSON is used; the channel, docid and read-time columns are not applied to the
        // returned item.
        return GsonUtil.fromJson(dbEntity.getExtraJson(), NormalNewsItem.class);
    }
}
