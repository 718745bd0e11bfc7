/*
 * Room data access for lockNews rows. Deletes and reads come both by entity and by an int count or
 * offset, and the doc id lookup returns a list because doc ids can repeat.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.Dao;

import com.xiaomi.mirec.db.entity.LockNewsItemDbEntity;

import java.util.List;

@Dao
public interface LockNewsDao {
    void add(LockNewsItemDbEntity lock);

    void addAll(List<LockNewsItemDbEntity> lockList);

    void delete(LockNewsItemDbEntity lock);

    void deleteList(List<LockNewsItemDbEntity> lockList);

    void delete(int offset);

    void deleteList(int size);

    void deleteAll();

    List<LockNewsItemDbEntity> getByDocId(String docId);

    List<LockNewsItemDbEntity> getAll();

    List<LockNewsItemDbEntity> get(int limit, int offset);

    List<LockNewsItemDbEntity> get(int size);
}
