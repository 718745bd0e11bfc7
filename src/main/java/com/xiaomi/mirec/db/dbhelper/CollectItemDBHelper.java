/*
 * Static helper over the collectItem table, reached through AppDatabase's singleton. Each row
 * keeps a doc id and the whole NormalNewsItem as JSON, and reads turn the JSON back into items
 * marked as favourites.
 */
package com.xiaomi.mirec.db.dbhelper;

import com.xiaomi.mirec.db.AppDatabase;
import com.xiaomi.mirec.db.dao.CollectItemDao;
import com.xiaomi.mirec.db.entity.CollectItemDbEntity;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏：一条新闻一行，最新收藏在前
 */
public class CollectItemDBHelper {

    private static CollectItemDao dao() {
        return AppDatabase.getInstance().collectItemDao();
    }

    /**
     * Saves a favourite item once (an earlier row of the same doc is replaced) and removes the
     * row of an item that is no longer a favourite.
     */
    public static void handleWithoutRepeat(NormalNewsItem item) {
        // Any earlier row of the doc is deleted first, so turning a favourite on again adds one
        // new row with a new generated id instead of a duplicate.
        CollectItemDbEntity existing = dao().getByDocid(item.getDocId());
        if (existing != null) {
            dao().delete(existing);
        }
        if (item.isFavourite()) {
            // Set on the caller's item before serialising, so the stored JSON carries the time of
            // collecting.
            item.setCollectedTime(System.currentTimeMillis());
            CollectItemDbEntity entity = new CollectItemDbEntity();
            entity.setDocid(item.getDocId());
            entity.setExtraJson(GsonUtil.toJson(item));
            dao().add(entity);
        }
    }

    public static List<NormalNewsItem> getAll() {
        return toModels(dao().getAll());
    }

    public static List<NormalNewsItem> get(int limit, int offset) {
        return toModels(dao().get(limit, offset));
    }

    public static void delete(List<NormalNewsItem> items) {
        List<CollectItemDbEntity> entities = new ArrayList<>();
        // Items without a stored row are skipped, and the rest go out in one delete call.
        for (NormalNewsItem item : items) {
            CollectItemDbEntity entity = dao().getByDocid(item.getDocId());
            if (entity != null) {
                entities.add(entity);
            }
        }
        dao().delete(entities);
    }

    private static List<NormalNewsItem> toModels(List<CollectItemDbEntity> entities) {
        List<NormalNewsItem> items = new ArrayList<>();
        for (CollectItemDbEntity entity : entities) {
            // Rows for which fromJson gives null are left out, so three rows with one unreadable
            // give two items.
            NormalNewsItem item = GsonUtil.fromJson(entity.getExtraJson(), NormalNewsItem.class);
            if (item != null) {
                item.setFavourite(true);
                items.add(item);
            }
        }
        return items;
    }
}
