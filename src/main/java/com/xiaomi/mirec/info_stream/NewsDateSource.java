/*
 * Backs the news feed for one tab and channel with remote fetches and a local database cache. The
 * tab given at construction picks a database suffix, and the same suffix is used for saving, for
 * reading back and for choosing the remote endpoint. Every fetched item passes through modifyItem,
 * which stamps it with time, channel and position, records a new eid in preferences and may turn
 * on its CP flag. checkValid screens out items that carry neither an ad id nor a doc id. The debug
 * flag controls whether user-click requests carry the session JSON.
 */
package com.xiaomi.mirec.info_stream;

import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.mirec.db.dbhelper.NormalNewsItemDbHelper;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.model.NormalNewsItems;
import com.xiaomi.mirec.net.OpenServiceProxy;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.O2OSessionStatProxy;
import com.xiaomi.mirec.utils.StringUtil;
import com.xiaomi.mirec.utils.UriUtil;
import com.xiaomi.mirec.utils.encrypt.RC4Utils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

public class NewsDateSource extends BaseDataSource<NormalNewsItem, NormalNewsItems> {

    public NewsDateSource(String fromTab, String channel) {
        super(fromTab, channel);
    }

    @Override
    protected void persistData(List<NormalNewsItem> list, String channel) {
        // The channel's rows under this tab suffix are deleted before the save, so the stored list
        // replaces the previous one instead of adding to it.
        NormalNewsItemDbHelper.deleteAllByChannel(channel, NormalNewsItemDbHelper.getChannelSuffixByTab(fromTab));
        NormalNewsItemDbHelper.saveNormalNewsItemList(list, NormalNewsItemDbHelper.getChannelSuffixByTab(fromTab));
    }

    /**
     * While true, remote requests send an empty session even when the user clicked.
     */
    protected boolean debug = false;

    @Override
    protected void modifyItem(NormalNewsItem item, long time, String channel, int position) {
        // Only a non-null author name is trimmed; null is left as it is.
        if (item.getAuthor_name() != null) {
            item.setAuthor_name(item.getAuthor_name().trim());
        }
        item.setTime(time);
        item.setChannel(channel);
        item.setPosition(position);
        // An item with a non-empty eid overwrites the stored eid only when the two differ; items
        // without an eid leave the stored value untouched.
        if (!TextUtils.isEmpty(item.getEid())) {
            String oldEid = CommonPref.getEid();
            String newEid = item.getEid();
            if (!oldEid.equals(newEid)) {
                CommonPref.setEid(newEid);
            }
        }
        //判断是否显示CP信息
        //判断逻辑：判断当前cp字段内容编码后是否和cpkey相等
        if (CommonPref.showCp() && !TextUtils.isEmpty(item.getCp())) {
            String cpval = RC4Utils.encrypt(item.getCp(), "");
            String cpEmptyVal = RC4Utils.encrypt("", "");
            String cpkey = CommonPref.getCpKey();
            //either content or default cp content equal to cpkey
            if (cpval.equals(cpkey) || cpEmptyVal.equals(cpkey)) {
                // The flag is only ever turned on here; when no comparison matches, the item keeps
                // whatever value it already had.
                item.setShowCp(true);
            }
        }
    }

    @Override
    protected boolean checkValid(NormalNewsItem item) {
        // An item is rejected only when both checks hold: adId 0 with a non-null docId passes, and
        // so does adId 5 with a null docId.
        return !(item.getAdId() == 0 && item.getDocId() == null);
    }

    @Override
    protected Observable<NewsModeBase<List<NormalNewsItems>>> getRemoteRequestObservable(boolean isChangeContent, boolean isUserClick, String channel, boolean isLoadMore) {
        // The session stays empty unless debug is off and the request came from a user click.
        String session = "";
        if (!debug) {
            if (isUserClick) {
                session = O2OSessionStatProxy.getInstance().getSessionJson();
            }
        }
        String tabSuffix = NormalNewsItemDbHelper.getChannelSuffixByTab(fromTab);
        // Main-tab requests go through the proxy; load-more passes -1 and a refresh passes 0.
        if (NormalNewsItemDbHelper.CHANNEL_SUFFIX_MAIN_TAB.equals(tabSuffix)) {
            return OpenServiceProxy.getChanelFeeds(isChangeContent, (isLoadMore ? -1 : 0), session, channel);
        } else if (NormalNewsItemDbHelper.CHANNEL_SUFFIX_VIDEO_TAB.equals(tabSuffix)) {
            // Video-tab responses are mapped so that the request URL, with its session_actions and
            // parameters query keys removed, is stored on the result.
            return RetrofitServiceFactory.getCommonService().requestVideoFeed((isLoadMore ? -1 : 0), StringUtil.getParametersForRecommend(), channel, session).map(response -> {
                String requestUrl = response.raw().request().url().toString();
                requestUrl = UriUtil.removeQueryByKey(Uri.parse(requestUrl), "session_actions").toString();
                requestUrl = UriUtil.removeQueryByKey(Uri.parse(requestUrl), "parameters").toString();
                NewsModeBase<List<NormalNewsItems>> newsModeBase = response.body();
                // A missing body becomes an IOException carrying the HTTP code, so the Observable
                // fails instead of mapping to null.
                if (newsModeBase == null) {
                    throw new IOException("Empty feed response, code " + response.code());
                }
                newsModeBase.setUrl(requestUrl);
                return newsModeBase;
            });
        } else {
            // Tabs with any other suffix get no request at all, so callers receive null rather
            // than an Observable.
            return null;
        }
    }

    @Override
    protected List<NormalNewsItem> getDataFromLocalByChannel(String channel) {
        // Reads use the same tab suffix as persistData, so they return what the last save for this
        // channel stored.
        return NormalNewsItemDbHelper.getAllItemsByChannel(channel, NormalNewsItemDbHelper.getChannelSuffixByTab(fromTab));
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
