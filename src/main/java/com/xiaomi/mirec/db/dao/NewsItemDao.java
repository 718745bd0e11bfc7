/*
 * Room data access for newsItems rows: batch insert, add-or-update of one row, a row count, a
 * lookup by doc id, and loading and deleting the rows of one channel.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.Dao;

import com.xiaomi.mirec.db.entity.NewsItemDbEntity;

import java.util.List;

@Dao
public interface NewsItemDao {
    void insertAll(List<NewsItemDbEntity> entities);

    void addOrUpdate(NewsItemDbEntity entities);

    void deleteNewsItem(NewsItemDbEntity entities);

    void deleteList(List<NewsItemDbEntity> entities);

    void deleteNewsItemByChannel(String channel);

    List<NewsItemDbEntity> loadNewsItemByChannel(String channel);

    int size();

    List<NewsItemDbEntity> getAncientEntity(int size);

    NewsItemDbEntity getNewsItemByDocid(String docId);
}
