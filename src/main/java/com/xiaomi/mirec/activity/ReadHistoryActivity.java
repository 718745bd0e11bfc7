/*
 * Shows the user's read history in the shared news-list screen. getData requests one page from the
 * server using the hashed device ID and an offset, checks the status, and turns each record's JSON
 * document into a NormalNewsItem that carries its row key. deleteData sends the selected items'
 * row keys as one comma-separated string, and clearData asks the server to drop all history while
 * updating the open dialog. Both report their results by toast and log a stats event.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.exception.StatusErrorException;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.model.read_history.ReadHistoryDataModel;
import com.xiaomi.mirec.model.read_history.ReadHistoryModel;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.utils.net.NetUtil;
import com.xiaomi.mirec.view.dialog.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReadHistoryActivity extends BaseNewsListActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReadHistoryActivity.class));
    }

    @Override
    protected void setContentView() {
        super.setContentView();
        setClearEnable(true);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.news_list_title_read_history);
    }

    @Override
    protected Observable<Pair<Boolean, List<NormalNewsItem>>> getData(boolean hasClearData) {
        return RetrofitServiceFactory.getCommonService()
                .getReadHistoryList(DeviceWrapperUtils.getImeiMd5(),
                        mNextLoadPos)
                .doOnNext(this::checkStatus)
                .map(ModeBase::getData)
                .map(this::parseNormalNewsItemListPair);
    }

    @Override
    protected void calculateNextLoadPos() {
        // The offset for the next request is the number of items already loaded; after 20 items,
        // the next page starts at 20.
        mNextLoadPos = mNewsVoList.size();
    }

    @Override
    protected String getDeleteDialogTipText() {
        return getString(R.string.news_list_read_history_delete_dialog_tip);
    }

    @Override
    protected String getClearDialogTipText() {
        return getString(R.string.news_list_read_history_clear_dialog_tip);
    }

    @Override
    protected String getEmptyTipText() {
        return getString(R.string.news_list_read_history_empty_tip);
    }

    @Override
    protected void deleteData(List<NormalNewsItem> deleteItemList) {
        // Null or empty input returns without a request, and so does a list where no item has a
        // row key.
        if (deleteItemList == null || deleteItemList.size() == 0) {
            return;
        }

        StringBuilder rowKeysStringBuilder = new StringBuilder();
        for (NormalNewsItem item : deleteItemList) {
            // Items with a null or empty row key are left out of the request.
            if (!TextUtils.isEmpty(item.getRowKey())) {
                rowKeysStringBuilder.append(item.getRowKey()).append(",");
            }
        }
        if (rowKeysStringBuilder.length() == 0) {
            return;
        }
        // Removes the trailing comma, so keys "a" and "b" are sent as "a,b".
        rowKeysStringBuilder.deleteCharAt(rowKeysStringBuilder.length() - 1);

        RetrofitServiceFactory.getCommonService()
                .deleteReadHistoryList(DeviceWrapperUtils.getImeiMd5(),
                        rowKeysStringBuilder.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::checkStatus)
                .subscribe(response -> {
                            // The logged count is the size of the whole list passed in, which
                            // includes any items skipped for lacking a row key.
                            ToastHelper.toast(getString(R.string.news_list_read_history_delete_success_tip));

                            Map<String, String> infoMap = new HashMap<>();
                            infoMap.put("count", String.valueOf(deleteItemList.size()));
                            O2OStatHelper.eventTrack("历史", "点击", "删除部分历史", GsonUtil.toJson(infoMap));
                        }, // onNext
                        e -> ToastHelper.toast(getString(R.string.news_list_read_history_delete_fail_tip)) // onError
                );
    }


    @Override
    protected void clearData(BaseDialog dialog) {
        // After 200 ms on the main thread the dialog tip switches to the in-progress text, but
        // only if the activity is not finishing and the dialog is still showing, so a quick
        // response that already dismissed it skips the change.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (isFinishing()) return;
            if (dialog != null && dialog.isShowing()) {
                View v = dialog.getRootView();
                TextView tvTip = v.findViewById(R.id.tvTip);
                tvTip.setText(R.string.clear_read_history_doing_tip);
            }
        }, 200, TimeUnit.MILLISECONDS);
        // The response must carry status 200, or it becomes an error. doAfterTerminate dismisses
        // the dialog after either success or failure, and the local list is cleared only on
        // success.
        RetrofitServiceFactory.getCommonService()
                .clearReadHistoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    NetUtil.checkStatus(response, 200);
                })
                .doAfterTerminate(dialog::dismiss)
                .subscribe(
                        response -> {
                            ToastHelper.toast(getString(R.string.clear_read_history_success_tip));
                            clearList();
                            O2OStatHelper.eventTrack("历史", "点击", "删除全部历史", null);
                        },
                        e -> {
                            e.printStackTrace();
                            ToastHelper.toast(getString(R.string.clear_read_history_fail_tip));
                        }
                );

    }

    /**
     * Throwing inside doOnNext turns a non-200 status into the stream's error signal, so the error
     * handlers run instead of onNext.
     */
    private void checkStatus(ModeBase modeBase) {
        if (modeBase.getStatus() != 200) {
            throw new StatusErrorException("Error Status : " + modeBase.getStatus());
        }
    }

    private Pair<Boolean, List<NormalNewsItem>> parseNormalNewsItemListPair(ReadHistoryDataModel readHistoryDataModel) {
        boolean hasMore = readHistoryDataModel.isHasMore();
        List<NormalNewsItem> normalNewsItemList = new ArrayList<>();
        // The server's hasMore flag is passed through unchanged; each record is converted in
        // order.
        for (ReadHistoryModel<String> normalNewsItemModel : readHistoryDataModel.getList()) {
            normalNewsItemList.add(parseNormalNewsItem(normalNewsItemModel));
        }
        return new Pair<>(hasMore, normalNewsItemList);
    }

    private NormalNewsItem parseNormalNewsItem(ReadHistoryModel<String> readHistoryModel) {
        // The record's doc is a JSON string parsed into a news item. The row key is attached so
        // the item can be deleted later, and a non-empty author name replaces the source shown.
        NormalNewsItem normalNewsItem = GsonUtil.fromJson(readHistoryModel.getDoc(), NormalNewsItem.class);
        normalNewsItem.setRowKey(readHistoryModel.getRowKey());
        if (!TextUtils.isEmpty(normalNewsItem.getAuthor_name())) {
            normalNewsItem.setSource(normalNewsItem.getAuthor_name());
        }
        return normalNewsItem;
    }

    @Override
    String getActivityName() {
        return "我的历史";
    }
}
