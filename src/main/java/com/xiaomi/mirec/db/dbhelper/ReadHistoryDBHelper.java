/*
 * Stores one read-history row per read NormalNewsItem, holding its JSON, docid, channel and read
 * time, and looks rows up by docid. Size is bounded by deleting the oldest rows beyond a cap.
 * ORIGIN_MAX_SIZE is the default cap, halved down to no fewer than MIN_MAX_SIZE whenever an insert
 * hits a full disk.
 */
package com.xiaomi.mirec.db.dbhelper;

import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import com.xiaomi.mirec.db.AppDatabase;
import com.xiaomi.mirec.db.entity.ReadHistoryDbEntity;
import com.xiaomi.mirec.db.modelconversion.ModelConversion;
import com.xiaomi.mirec.model.NormalNewsItem;

import java.util.List;

/**
 * 首页&视频Tab 阅读历史记录数据库帮助类
 */

public class ReadHistoryDBHelper {
    public static int MIN_MAX_SIZE = 20;
    /**
     * Not final and shared by all callers: from 300, halving gives 150, 75, then 37, and stops
     * there because 37 / 2 is 18, below 20.
     */
    public static int ORIGIN_MAX_SIZE = 300;

    /**
     * On a full disk, halves the cap, trims to it and retries by calling itself, so repeated
     * failures keep halving until the floor blocks it and the item is dropped. A disk I/O error
     * turns off write-ahead logging without retrying this insert; other errors are only printed.
     */
    public static void addNormalNewsItem(NormalNewsItem newsItem, long readTime) {
        try{
            AppDatabase.getInstance().readHistoryDao().insert(ModelConversion.convert2DbEntity(newsItem, readTime));
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            // 处理数据库磁盘已满异常
            if (ORIGIN_MAX_SIZE / 2 >= MIN_MAX_SIZE) {
                ORIGIN_MAX_SIZE = ORIGIN_MAX_SIZE / 2;
                deleteOverFlowEntity(ORIGIN_MAX_SIZE);
                addNormalNewsItem(newsItem, readTime);
            }
        } catch (SQLiteDiskIOException e) {
            // 处理数据库磁盘IO异常
            AppDatabase.getInstance().getOpenHelper().setWriteAheadLoggingEnabled(false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void addNormalNewsItem(NormalNewsItem newsItem) {
        // The read time is the current wall-clock time in milliseconds.
        addNormalNewsItem(newsItem, System.currentTimeMillis());
    }

    public static void addNormalNewsItemLimitingSize(NormalNewsItem newsItem, int maxSize) {
        // Trimming runs after the insert, so the new row counts toward maxSize; e.g. 301 rows with
        // maxSize 300 drops the oldest one.
        addNormalNewsItem(newsItem);
        deleteOverFlowEntity(maxSize);
    }

    public static void addNormalNewsItemLimitingSize(NormalNewsItem newsItem) {
        // Reads ORIGIN_MAX_SIZE at call time, so a cap lowered after a full disk applies here too.
        addNormalNewsItemLimitingSize(newsItem, ORIGIN_MAX_SIZE);
    }

    public static NormalNewsItem getNormalNewsItem(String docId) {
        // The docId is matched as given, with no tab suffix appended.
        ReadHistoryDbEntity dbEntity = AppDatabase.getInstance().readHistoryDao().findByDocId(docId);
        return dbEntity != null ? ModelConversion.convert2Model(dbEntity) : null;
    }

    public static boolean hasNormalNewsItem(NormalNewsItem newsItem) {
        // True only if a row exists and its JSON converts to a non-null item.
        NormalNewsItem result = getNormalNewsItem(newsItem.getDocId());
        return result != null;
    }

    public static int size() {
        return AppDatabase.getInstance().readHistoryDao().size();
    }

    /**
     * 获取最老的size个entity
     * */
    public static List<ReadHistoryDbEntity> getAncientEntity(int size) {
        return AppDatabase.getInstance().readHistoryDao().getAncientEntity(size);
    }

    public static void deleteOverFlowEntity(int maxSize) {
        int size = size();
        if (size > maxSize) {
            deleteAncientEntity(size - maxSize);
        }
    }

    /**
     * Delete the oldest {@code size} data.
     * @param size 需要删除的数据条数
     */
    public static void deleteAncientEntity(int size) {
        List<ReadHistoryDbEntity> entities = getAncientEntity(size);
        if (entities == null || entities.size() == 0) {
            return;
        }
        try{
            // A full disk during the delete is printed and swallowed, leaving the table above the
            // cap; other exceptions propagate.
            AppDatabase.getInstance().readHistoryDao().deleteEntity(entities);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        }
    }
}
