/*
 * Room row of table hotTopics: a generated id, a topic id and a JSON string in extraJson. With
 * autoGenerate, Room declares the key AUTOINCREMENT, so ids rise with each insert and are not
 * reused.
 */
package com.xiaomi.mirec.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "hotTopics")
public class HotTopicsDbEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String topicId;

    private String extraJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
