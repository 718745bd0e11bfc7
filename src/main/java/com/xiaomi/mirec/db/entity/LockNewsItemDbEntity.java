/*
 * Room row of table lockNews: a doc id and a JSON string in extraJson under a generated id.
 * Nothing here makes doc ids unique, so one doc may have several rows.
 */
package com.xiaomi.mirec.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "lockNews")
public class LockNewsItemDbEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String docId;

    private String extraJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
