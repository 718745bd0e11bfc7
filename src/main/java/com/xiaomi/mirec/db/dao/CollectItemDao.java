/*
 * Room data access for collectItem rows. CollectItemDBHelper finds a row by doc id before adding
 * or deleting, and reads either all rows or a page of them by limit and offset.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.Dao;

import com.xiaomi.mirec.db.entity.CollectItemDbEntity;

import java.util.List;

@Dao
public interface CollectItemDao {
    void add(CollectItemDbEntity collectItem);

    void delete(CollectItemDbEntity collectItem);

    void delete(List<CollectItemDbEntity> collectItemList);

    CollectItemDbEntity getByDocid(String docid);

    List<CollectItemDbEntity> getAll();

    List<CollectItemDbEntity> get(int limit, int offset);
}
