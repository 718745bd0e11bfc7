/*
 * Room row of table collectItem: a generated id, the doc id that CollectItemDBHelper finds rows
 * by, and the news item serialised to JSON in extraJson.
 */
package com.xiaomi.mirec.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "collectItem")
public class CollectItemDbEntity {
    /**
     * Room takes a new entity's 0 as unset and replaces it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String docid;

    private String extraJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
