/*
 * Room data access for hotTopics rows: add and delete one or many, delete all, a row count, a
 * lookup by topic id and size-limited reads.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.Dao;

import com.xiaomi.mirec.db.entity.HotTopicsDbEntity;

import java.util.List;

@Dao
public interface HotTopicsDao {
    void addList(List<HotTopicsDbEntity> topics);

    void add(HotTopicsDbEntity topic);

    void delete(HotTopicsDbEntity topic);

    void delete(List<HotTopicsDbEntity> topics);

    void deleteAll();

    List<HotTopicsDbEntity> getAll();

    List<HotTopicsDbEntity> getListByIdAscOrder(int size);

    int size();

    HotTopicsDbEntity getByTopicsId(String topicId);
}
