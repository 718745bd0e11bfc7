package com.xiaomi.mirec.utils.net;

import com.xiaomi.mirec.db.dbhelper.ReadHistoryDBHelper;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.utils.GsonUtil;

import io.reactivex.i.a;

public class ReadHistoryUtil {

    /**
     * 添加阅读记录
     * @param item item
     */
    public static void addReadHistory(NormalNewsItem item) {
        // Only errors of the server call are handled, by printing them. The local insert below is
        // queued regardless of the network result.
        RetrofitServiceFactory.getCommonService().addReadHistory(item.getDocId(), System.currentTimeMillis(), GsonUtil.toJson(item))
                .b(io.reactivex.i.a.b())
                .a(modeBase -> {

                },throwable -> {
                    throwable.printStackTrace();
                });
        a.b().a(() -> ReadHistoryDBHelper.addNormalNewsItemLimitingSize(item));
    }

}
