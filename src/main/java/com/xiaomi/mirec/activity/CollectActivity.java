/*
 * Shows the user's saved news list from the local database, paged by the base list activity 10
 * rows at a time. mClickedVO remembers the item last opened. If an event of type 2 later arrives
 * with that item's doc id, the item is pushed through the base class's batch delete. Deletion runs
 * the database removal on the io scheduler, shows a toast and sends one type 6 event per removed
 * item.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.core.util.Pair;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.db.dbhelper.CollectItemDBHelper;
import com.xiaomi.mirec.exception.StatusErrorException;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.rxbus.event.BaseNewsEvent;
import com.xiaomi.mirec.rxbus.handler.EventHandler;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

/**
 * 收藏的新闻列表
 */

public class CollectActivity extends BaseNewsListActivity {

    private ViewObject mClickedVO;
    private EventHandler eventHandler;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CollectActivity.class));
    }

    @Override
    protected void setContentView() {
        super.setContentView();
        initNewsEventHandler();
    }

    private void initNewsEventHandler() {
        // Created in setContentView and disposed in onDestroy, so onDestroy relies on
        // setContentView having run.
        eventHandler = new EventHandler();
        eventHandler.registerEvent(this::handleCancelFavoriteEvent, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventHandler.disposableAllEvent();
    }

    @Override
    protected void openNewsDetail(ViewObject vo, NormalNewsItem newsItem) {
        super.openNewsDetail(vo, newsItem);
        // Recorded after the base class opens the detail page, so a later cancel event can be
        // matched to this item.
        mClickedVO = vo;
    }

    @Override
    String getActivityName() {
        return "我的收藏";
    }

    @Override
    protected String getDeleteDialogTipText() {
        return getString(R.string.news_list_collect_delete_dialog_tip);
    }

    @Override
    protected String getEmptyTipText() {
        return getString(R.string.news_list_collect_empty_tip);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.news_list_collect_title_text);
    }

    @Override
    protected Observable<Pair<Boolean, List<NormalNewsItem>>> getData(boolean forward) {
        return Observable
                .just(1)
                .map(integer -> {
                    // Reads up to 10 rows starting at mNextLoadPos. The flag tells the base class
                    // whether more may follow: 10 rows give true and 7 give false. A final page of
                    // exactly 10 reports true, and the next load then returns fewer.
                    List<NormalNewsItem> dbList = CollectItemDBHelper.get(10, mNextLoadPos);
                    if (dbList.size() < 10) {
                        return new Pair<>(false, dbList);
                    } else {
                        return new Pair<>(true, dbList);
                    }
                });
    }

    private void checkStatus(NewsModeBase data) {
        if (data.getStatus() != 200) {
            throw new StatusErrorException("Error Status : " + data.getStatus());
        }
    }

    private void handleCancelFavoriteEvent(BaseNewsEvent event) {
        // Acts only when the event's doc id equals the opened item's. It then reuses the normal
        // selection-and-delete path rather than removing the row directly.
        if (isNewsBaseEventValid(event)) {
            mSelectedVoList.add(mClickedVO);
            mSelectedNewsList.add((NormalNewsItem) mClickedVO.getData());
            deleteNormalNewsItemList();
        }
    }

    private boolean isNewsBaseEventValid(BaseNewsEvent event) {
        // Assumes the clicked view object's data is a NormalNewsItem; a null mClickedVO
        // short-circuits to false.
        return mClickedVO != null && ((NormalNewsItem) mClickedVO.getData()).getDocId().equals(event.getDocId());
    }

    private String getStartRow() {
        return ((NormalNewsItem) mNewsVoList.get(mNewsVoList.size() - 1).getData()).getRowKey();
    }

    @Override
    protected void deleteData(List<NormalNewsItem> mSelectedNewsList) {
        // The database delete is only scheduled, not awaited, so the toast and events below go out
        // before it finishes and whatever its outcome.
        Schedulers.io().scheduleDirect(() -> CollectItemDBHelper.delete(mSelectedNewsList));
        ToastHelper.toast(R.string.collect_delete_success_tip);
        sendCancelFavoriteEvent(mSelectedNewsList);
    }

    private void sendCancelFavoriteEvent(List<NormalNewsItem> selectedNewsList) {
        for (NormalNewsItem newsItem : selectedNewsList) {
            // One event per deleted item, each tagged with type 6.
            new BaseNewsEvent(newsItem.getDocId(), 6).sendSelf();
        }
    }
}
