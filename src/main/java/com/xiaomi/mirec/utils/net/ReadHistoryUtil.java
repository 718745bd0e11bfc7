/*
 * Records that an article was read in two independent places: on the server, with the doc id, the
 * current time and the item as JSON, and in the local history table through a size-limited insert.
 * Neither step waits for the other.
 */
package com.xiaomi.mirec.utils.net;

import com.xiaomi.mirec.db.dbhelper.ReadHistoryDBHelper;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.utils.GsonUtil;

import io.reactivex.schedulers.Schedulers;

public class ReadHistoryUtil {

    /**
     * 添加阅读记录
     * @param item item
     */
    public static void addReadHistory(NormalNewsItem item) {
        RetrofitServiceFactory.getCommonService().addReadHistory(item.getDocId(), System.currentTimeMillis(), GsonUtil.toJson(item))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(modeBase -> {

                },throwable -> {
                    // Server failures are only logged; the local write below is scheduled either
                    // way.
                    throwable.printStackTrace();
                });
        Schedulers.io().scheduleDirect(() -> ReadHistoryDBHelper.addNormalNewsItemLimitingSize(item));
    }

}
