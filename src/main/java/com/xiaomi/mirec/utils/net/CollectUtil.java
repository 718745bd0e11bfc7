/*
 * Syncs the user's favorites with the server and saves new favorites only on the device.
 * syncCollectListInfo reads every locally stored favorite on an IO thread and uploads them one
 * batch at a time. Each batch's success deletes those rows locally and starts the next batch, and
 * the last batch shows a success toast. Any failure shows a failure toast and ends the chain.
 * Every network call subscribes on IO, delivers on the main thread and routes a status other than
 * 200 to the failure callback.
 */
package com.xiaomi.mirec.utils.net;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.db.dbhelper.CollectItemDBHelper;
import com.xiaomi.mirec.exception.StatusErrorException;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.ToastHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectUtil {
    /**
     * Default number of favorites per upload request.
     */
    private static final int UPDATE_BATCH_SIZE = 10;

    public static void syncCollectListInfo() {
        syncCollectListInfo(UPDATE_BATCH_SIZE);
    }

    public static void syncCollectListInfo(int batchSize) {
        // The database read runs on IO so the caller's thread is never blocked; an empty table
        // means nothing is sent and no toast appears.
        Schedulers.io().scheduleDirect(() -> {
            List<NormalNewsItem> all = CollectItemDBHelper.getAll();
            if (all == null || all.size() == 0) return;
            syncCollectBatch(0, batchSize, all);
        });

    }

    private static void syncCollectBatch(int start, int batchSize, List<NormalNewsItem> all) {
        // start is a batch index, not an item index. With 25 items and batch 10, the batches are
        // [0,10), [10,20), [20,25), and the tip shows after start 2 because (2 + 1) * 10 >= 25.
        int end = (start + 1) * batchSize;
        end = end > all.size() ? all.size() : end;
        // subList is a view over all, so the list must not be changed while the chain is running;
        // the same view is later passed to delete.
        List<NormalNewsItem> batch = all.subList(start * batchSize, end);
        postCollectListInfo(batch, s -> {
            // The success callback runs on the main thread, so the local delete is moved back to
            // IO, and the next batch is posted without waiting for it.
            Schedulers.io().scheduleDirect(() -> CollectItemDBHelper.delete(batch));
            if ((start + 1) * batchSize >= all.size()) {
                ToastHelper.toast(ApplicationStatus.getApplicationContext().getString(R.string.sync_collect_list_success_tip));
            } else {
                syncCollectBatch(start + 1, batchSize, all);
            }
        }, e -> ToastHelper.toast(ApplicationStatus.getApplicationContext().getString(R.string.sync_collect_list_fail_tip)));
    }

    public static void deleteCollectListFromNet(List<NormalNewsItem> docIdList, Consumer<String> success, Consumer<Throwable> fail) {
        StringBuilder sb = new StringBuilder();
        // Joins row keys with a trailing comma; keys a and b give "a,b,".
        for (int i = 0; i < docIdList.size(); i++) {
            sb.append(docIdList.get(i).getRowKey()).append(",");
        }
        // This drops the trailing comma, giving "a,b". The list must not be empty: with no items
        // the builder is empty and deleteCharAt(-1) throws.
        sb.deleteCharAt(sb.length() - 1);
        deleteCollectListFromNet(sb.toString(), success, fail);
    }

    public static void deleteCollectListFromNet(String docIds, Consumer<String> success, Consumer<Throwable> fail) {
        // The delete request is keyed by the device id from DeviceWrapperUtils.
        String deviceId = DeviceWrapperUtils.getImeiMd5();
        RetrofitServiceFactory.getCommonService().deleteCollectList(deviceId, docIds)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(modeBase -> {
                    // A status other than 200 is handed to fail as a RuntimeException rather than
                    // thrown, so the subscription itself still ends normally.
                    if (modeBase.getStatus() == 200) {
                        if (success != null) success.accept(modeBase.getData());
                    } else {
                        if (fail != null) fail.accept(new RuntimeException("response status=" + modeBase.getStatus()));
                    }
                }, throwable -> {
                    if (fail != null) {
                        fail.accept(throwable);
                    }
                });
    }

    /**
     * Sends a JSON array of {docId, type} objects. Every "sec_" in the type is removed, so
     * "sec_video" is sent as "video".
     */
    public static void postCollectListInfo(List<NormalNewsItem> batch, Consumer<String> success, Consumer<Throwable> fail) {
        try {
            JSONArray array = new JSONArray();
            for (NormalNewsItem item : batch) {
                JSONObject object = new JSONObject();
                object.put("docId", item.getDocId());
                object.put("type", item.getType().replace("sec_", ""));
                array.put(object);
            }
            RetrofitServiceFactory.getCommonService().addFavorite(array.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(modeBase -> {
                        // Throwing inside doOnNext sends the error to the error consumer, so a
                        // status other than 200 reaches fail and never reaches success.
                        if (modeBase.getStatus() != 200) {
                            throw new RuntimeException("response status=" + modeBase.getStatus());
                        }
                    })
                    .subscribe(modeBase -> {
                        if (success != null)
                            success.accept(modeBase.getData());
                    }, throwable -> {
                        if (fail != null)
                            fail.accept(throwable);
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 处理收藏，只保存到本地
     *
     * @param item    收藏的新闻
     * @param success 成功后的回调
     * @param fail    失败后的回调（未使用）
     */
    public static void handleCollectInfo(NormalNewsItem item, Consumer<String> success, Consumer<Throwable> fail) {
        handleLocalCollectInfo(item, success);
    }


    private static void handleLocalCollectInfo(NormalNewsItem item, Consumer<String> success) {
        // The insert runs asynchronously, so success is called before the row is written; code
        // that reads the table right after may not see the new item.
        Schedulers.io().scheduleDirect(() -> CollectItemDBHelper.handleWithoutRepeat(item));
        if (success != null)
            try {
                // No server data exists for a local save, so success gets an empty string; an
                // exception from the callback is logged and not passed on.
                success.accept("");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * When isCollect is true, one {docId, type} entry is posted through addFavorite; when it is
     * false, the favorite is removed by docId through delFavorite. A status other than 200 becomes
     * a StatusErrorException, which is delivered to fail.
     */
    private static void postCollectInfo(String docId, String type, boolean isCollect, Consumer<String> success, Consumer<Throwable> fail) {
        try {
            Observable<ModeBase<String>> observable;
            if (isCollect) {
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("docId", docId);
                object.put("type", type);
                array.put(object);
                observable = RetrofitServiceFactory.getCommonService().addFavorite(array.toString());
            } else {
                observable = RetrofitServiceFactory.getCommonService().delFavorite(docId);
            }
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(baseNewsMode -> {
                        if (baseNewsMode.getStatus() != 200) {
                            throw new StatusErrorException("response status = " + baseNewsMode.getStatus());
                        }
                    })
                    .subscribe(baseNewsMode -> {
                        if (success != null)
                            success.accept(baseNewsMode.getData());
                    }, throwable -> {
                        if (fail != null)
                            fail.accept(throwable);
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
