/*
 * Caches pulled recommendation items in the news-item table. Home-tab and video-tab copies are
 * kept apart by appending a tab suffix to both the channel and the docid of each row.
 * convert2DbModel stores each item as Gson JSON plus channel, docid and time columns, and
 * convert2Model rebuilds it and strips the suffix back off. Writes share a mutable ORIGIN_MAX_SIZE
 * cap: saving trims the oldest rows beyond it, and an update that hits a full disk halves it,
 * trims and retries. Reads return a whole channel or one random row of the rec channel for either
 * tab.
 */
package com.xiaomi.mirec.db.dbhelper;

import android.database.sqlite.SQLiteFullException;

import com.google.gson.reflect.TypeToken;
import com.xiaomi.mirec.db.AppDatabase;
import com.xiaomi.mirec.db.dao.NewsItemDao;
import com.xiaomi.mirec.db.entity.NewsItemDbEntity;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.utils.GsonUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *首页、视频tab下拉推荐结果数据库帮助类
 * mainTab数据存放的channel为 rec_mainTab
 * videoTab数据存放的channel为 rec_videoTab
 * */

public class NormalNewsItemDbHelper {
    /**
     * Floor for the halving in addOrUpdateWithHandleException: the cap is only halved while the
     * result stays at or above 20.
     */
    public static final int MIN_MAX_SIZE = 20;
    /**
     * Not final: the current row cap, lowered for the rest of the process whenever an update hits
     * a full disk. From 500, halving gives 250, 125, 62, then 31; 31 / 2 is 15, below 20, so 31 is
     * the lowest it reaches.
     */
    public static int ORIGIN_MAX_SIZE = 500;


    /**
     * Appended to both channel and docid so one document cached for both tabs gets two distinct
     * rows, e.g. docId abc becomes abc_mainTab and abc_videoTab.
     */
    public static final String CHANNEL_SUFFIX_MAIN_TAB = "_mainTab";
    public static final String CHANNEL_SUFFIX_VIDEO_TAB = "_videoTab";

    /**
     * Converts every item with the given suffix, inserts them in one call, then trims the oldest
     * rows down to the current cap.
     */
    public static void saveNormalNewsItemList(List<NormalNewsItem> normalNewsItems, String channelSuffix) {
        //赋值给dbEntity，并保存到数据库
        List<NewsItemDbEntity> dbEntities = new ArrayList<>();
        for (NormalNewsItem normalNewsItem : normalNewsItems) {
            NewsItemDbEntity dbEntity = convert2DbModel(normalNewsItem, channelSuffix);
            dbEntities.add(dbEntity);
        }

        // Trimming runs after the insert, so the new rows count toward the cap; the count comes
        // from size(), which takes no channel, so the cap is not applied per tab.
        AppDatabase.getInstance().newsItemDao().insertAll(dbEntities);
        //判断缓存大小，限制超出的数据
        deleteOverFlowEntity(ORIGIN_MAX_SIZE);
    }

    /**
     *
     * 根据channel获取缓存
     * mainTab数据存放的channel为 rec_mainTab
     * videoTab数据存放的channel为 rec_videoTab
     */
    public static List<NormalNewsItem> getAllItemsByChannel(String channel, String channelSuffix) {
        // The lookup key is the stored, suffixed channel, e.g. rec + _videoTab gives rec_videoTab.
        List<NewsItemDbEntity> dbEntities = AppDatabase.getInstance().newsItemDao().loadNewsItemByChannel(channel + channelSuffix);

        List<NormalNewsItem> normalNewsItems = new ArrayList<>();
        for (NewsItemDbEntity dbEntity : dbEntities) {
            // convert2Model strips the same suffix again; a null from failed JSON parsing is added
            // as a null element.
            normalNewsItems.add(convert2Model(dbEntity, channelSuffix));
        }
        return normalNewsItems;
    }
    /**
     * Random random order to obtain an item from mainTab recommend result.
     */
    public static NormalNewsItem getRandomly() {
        // A new Random per call; nextInt(size) yields an index from 0 to size - 1, so every cached
        // row of rec_mainTab is equally likely.
        Random ra = new Random();
        List<NewsItemDbEntity> dbEntities = AppDatabase.getInstance().newsItemDao().loadNewsItemByChannel("rec" + CHANNEL_SUFFIX_MAIN_TAB);
        // The empty check also keeps nextInt from receiving 0, which it rejects.
        if (dbEntities == null || dbEntities.isEmpty()) {
            return null;
        }
        NewsItemDbEntity dbEntity = dbEntities.get(ra.nextInt(dbEntities.size()));
        return convert2Model(dbEntity, CHANNEL_SUFFIX_MAIN_TAB);
    }

    /**
     * Random random order to obtain an item from videoTab recommend result.
     */
    public static NormalNewsItem getVideoRandomly() {
        // Same as getRandomly but over rec_videoTab; the matching suffix is passed so
        // convert2Model cuts the channel back to rec.
        Random ra = new Random();
        List<NewsItemDbEntity> dbEntities = AppDatabase.getInstance().newsItemDao().loadNewsItemByChannel("rec" + CHANNEL_SUFFIX_VIDEO_TAB);
        if (dbEntities == null || dbEntities.isEmpty()) {
            return null;
        }
        NewsItemDbEntity dbEntity = dbEntities.get(ra.nextInt(dbEntities.size()));
        return convert2Model(dbEntity, CHANNEL_SUFFIX_VIDEO_TAB);
    }
    /**
     * 根据 channel 移除数据库中缓存的首页或视频tab数据
     * mainTab数据存放的channel为 rec_mainTab
     * videoTab数据存放的channel为 rec_videoTab
     * */
    public static void deleteAllByChannel(String channel, String channelSuffix) {
        AppDatabase.getInstance().newsItemDao().deleteNewsItemByChannel(channel+channelSuffix);
    }


    /**
     * 根据 docId 移除数据库中缓存的首页或视频tab数据
     * */
    public static void deleteItemByDocid(String docId, String channelSuffix) {
        // The docid is suffixed before lookup because rows store it suffixed; a missing row makes
        // this a no-op.
        NewsItemDbEntity newsItemDbEntity = AppDatabase.getInstance().newsItemDao().getNewsItemByDocid(docId + channelSuffix);
        if(newsItemDbEntity != null)
            AppDatabase.getInstance().newsItemDao().deleteNewsItem(newsItemDbEntity);
    }

    /**
     * 获取最老的size个entity
     * */
    public static List<NewsItemDbEntity> getAncientEntity(int size) {
        return AppDatabase.getInstance().newsItemDao().getAncientEntity(size);
    }

    public static void deleteOverFlowEntity(int maxSize) {
        // Example: with 530 rows and maxSize 500, the 30 oldest rows are removed; at or below the
        // cap nothing is deleted.
        int size = AppDatabase.getInstance().newsItemDao().size();
        if (size > maxSize) {
            deleteAncientEntity(size - maxSize);
        }
    }

    /**
     * Delete the oldest {@code size} data.
     * @param size 需要删除的数据条数
     */
    public static void deleteAncientEntity(int size) {
        List<NewsItemDbEntity> entities = getAncientEntity(size);
        // An empty result returns early instead of issuing a delete with no rows.
        if (entities == null || entities.size() == 0) {
            return;
        }
        AppDatabase.getInstance().newsItemDao().deleteList(entities);
    }
    /**
     * 根据docid获取缓存数据
     * */
    public static NewsItemDbEntity getNewsItemByDocid(String docId) {
        // Expects the docid as stored, already suffixed; nothing is appended here.
        return AppDatabase.getInstance().newsItemDao().getNewsItemByDocid(docId);
    }

    /**
     * 更新新闻缓存数据
     * */
    public static void updateNewsItem(NormalNewsItem normalNews, String channelSuffix) {
        // Only items already cached are updated; if no row has the suffixed docid, nothing is
        // written.
        NewsItemDbEntity existDbItem = getNewsItemByDocid(normalNews.getDocId() + channelSuffix);
        NewsItemDbEntity dbEntity = convert2DbModel(normalNews, channelSuffix);
        if (existDbItem != null) {
            // Copying the existing primary id makes the write target that row rather than adding a
            // second one for the same docid.
            dbEntity.setId(existDbItem.getId());
            addOrUpdateWithHandleException(dbEntity);
        }
    }

    /**
     * On a full disk, halves the shared cap if the result stays at or above MIN_MAX_SIZE, trims
     * the table and retries once; the retry sits inside the catch block, so a second failure
     * propagates to the caller. When the cap can no longer be halved the item is dropped after
     * printing the trace, and any other error is printed and swallowed.
     */
    private static void addOrUpdateWithHandleException(NewsItemDbEntity dbEntity) {
        NewsItemDao newsItemDao = AppDatabase.getInstance().newsItemDao();
        try {
            newsItemDao.addOrUpdate(dbEntity);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            if (ORIGIN_MAX_SIZE / 2 >= MIN_MAX_SIZE) {
                ORIGIN_MAX_SIZE = ORIGIN_MAX_SIZE / 2;
                deleteOverFlowEntity(ORIGIN_MAX_SIZE);
                newsItemDao.addOrUpdate(dbEntity);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void updateNewsItemInIOThread(NormalNewsItem normalNews, String channelSuffix) {
        // Runs the lookup and write on RxJava's io scheduler and returns at once; the caller gets
        // no result or error back.
        Schedulers.io().scheduleDirect(() -> {
            updateNewsItem(normalNews, channelSuffix);
        });
    }

    /**
     * The item itself is left unchanged, so its JSON holds the plain channel and docid while the
     * columns used for lookups get the suffixed copies.
     */
    public static NewsItemDbEntity convert2DbModel(NormalNewsItem normalNewsItem, String channelSuffix) {
        NewsItemDbEntity dbEntity = new NewsItemDbEntity();
        dbEntity.setChannel(normalNewsItem.getChannel() + channelSuffix);
        dbEntity.setDocid(normalNewsItem.getDocId() + channelSuffix);
        dbEntity.setTime(normalNewsItem.getTime());
        String json = GsonUtil.toJson(normalNewsItem);
        dbEntity.setExtraJson(json);
        return dbEntity;
    }

    /**
     * The channel is cut at the last occurrence of the suffix, e.g. rec_mainTab with _mainTab
     * gives rec; an empty suffix keeps the whole channel, and the suffix must occur in the stored
     * channel, since lastIndexOf returns -1 otherwise and substring(0, -1) throws.
     */
    public static NormalNewsItem convert2Model(NewsItemDbEntity dbEntity, String channelSuffix) {
        NormalNewsItem normalNewsItem = GsonUtil.fromJson(dbEntity.getExtraJson(), new TypeToken<NormalNewsItem>(){}.getType());
        if (normalNewsItem != null) {
            String channel = dbEntity.getChannel();
            normalNewsItem.setChannel(channel.substring(0, channel.lastIndexOf(channelSuffix)));
            normalNewsItem.setTime(dbEntity.getTime());
        }
        return normalNewsItem;
    }

    /**
     * Any tab other than the two labels, including null, gets an empty suffix, so its rows use the
     * plain channel and docid.
     */
    public static String getChannelSuffixByTab(String tab) {
        if ("首页".equals(tab)) {
            return CHANNEL_SUFFIX_MAIN_TAB;
        } else if ("视频".equals(tab)) {
            return CHANNEL_SUFFIX_VIDEO_TAB;
        }
        return "";
    }
}
