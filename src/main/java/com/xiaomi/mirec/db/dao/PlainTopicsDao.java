/*
 * Room data access for plainTopics rows, matching HotTopicsDao: add and delete one or many, delete
 * all, count, lookup by topic id and size-limited reads.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.Dao;

import com.xiaomi.mirec.db.entity.PlainTopicsDbEntity;

import java.util.List;

@Dao
public interface PlainTopicsDao {
    void addList(List<PlainTopicsDbEntity> entities);

    void add(PlainTopicsDbEntity entity);

    void delete(PlainTopicsDbEntity entity);

    void delete(List<PlainTopicsDbEntity> entities);

    void deleteAll();

    List<PlainTopicsDbEntity> getListByIdAscOrder(int size);

    int size();

    List<PlainTopicsDbEntity> getAll();

    PlainTopicsDbEntity getByTopicsId(String topicId);
}
