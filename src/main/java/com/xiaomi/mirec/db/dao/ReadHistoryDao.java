/*
 * Room data access for read history: insert one entry, delete a list, look one up by doc id, count
 * rows and read a given number of entries.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.Dao;

import com.xiaomi.mirec.db.entity.ReadHistoryDbEntity;

import java.util.List;

@Dao
public interface ReadHistoryDao {
    void insert(ReadHistoryDbEntity historyDbEntity);

    void deleteEntity(List<ReadHistoryDbEntity> readHistoryEntities);

    ReadHistoryDbEntity findByDocId(String docId);

    List<ReadHistoryDbEntity> getAncientEntity(int size);

    int size();
}
