/*
 * Gives host code one shared entry point to the feed: it refreshes a feed fragment, loads list
 * pages, fetches one article's detail and sends dislike feedback. The loaders build RxJava chains
 * that run on the io scheduler and report on the Android main thread through the nested callback
 * interfaces, which map to onNext, onError and onComplete. The only state is an optional
 * ExtCallback that the host sets and other code reads back.
 */
package com.xiaomi.mirec.callback;

import android.app.Fragment;
import android.content.Context;
import androidx.core.util.Pair;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.db.dbhelper.NormalNewsItemDbHelper;
import com.xiaomi.mirec.fragment.MainFragment;
import com.xiaomi.mirec.info_stream.InfoStreamContract;
import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataList;
import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataSource;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NewsDetailModel;
import com.xiaomi.mirec.net.OpenServiceProxy;
import com.xiaomi.mirec.net.RecommendServiceProxy;
import com.xiaomi.mirec.utils.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 〈信息流sdk调用入口〉
 */


public class NewsFeedsSDK {
  /**
   * Created eagerly when the class loads, so getInstance never returns null and needs no setup
   * call.
   */
  private static final NewsFeedsSDK instance = new NewsFeedsSDK();

  public static NewsFeedsSDK getInstance() {
    return instance;
  }

  /**
   * Stays null until the host calls setExtCallback, so callers of getExtCallback must handle null.
   */
  private ExtCallback extCallback = null;

  public void setExtCallback(ExtCallback extCallback) {
    this.extCallback = extCallback;
  }

  public ExtCallback getExtCallback() {
    return extCallback;
  }

  /**
   * 信息流sdk Fragment刷新接口，只对信息流sdk的MainFragment生效
   * @param currentFragment 当前Fragment
   * @return return true if Fragment can refresh，false if fragment can not be refreshed
   */
  public boolean refreshCurrentTab(Fragment currentFragment) {
    // A null fragment reports "cannot refresh" instead of throwing.
    if(currentFragment == null)
      return false;

    // Any fragment that is not a MainFragment gives false; otherwise the result is whatever
    // MainFragment.refresh returns.
    if (currentFragment instanceof MainFragment) {
      return ((MainFragment)currentFragment).refresh();
    }
    return false;
  }

  /**
   * 说明：获取服务数据列表数据
   * @param source 信息流sdk内定的数据加载实现类
   * @param callback 返回类型(service传递到NewsFeedSDK)
   *                 Observer<Pair<Integer, Pair<String, List>>>
   *                 tips信息内容+feed流信息
   */
  public void getListData(InfoStreamDataSource source, GetListDataCallback callback) {
    // With no callback the load is not started at all.
    if(callback == null)
      return;

    // If the source sends no item for 10000 ms, timeout switches to an error of TimeoutException,
    // which reaches onLoadError. The map casts data.second to InfoStreamDataList, so a payload of
    // another type fails with ClassCastException through onLoadError. It delivers Pair(first,
    // Pair(tips, data)).
    source.load(true, InfoStreamContract.LoadType.TYPE_BOTH)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .timeout(10000L, TimeUnit.MILLISECONDS, Observable.error(new TimeoutException()))
        .map(data -> new Pair<>(data.first, new Pair<>(((InfoStreamDataList) data.second).getTips(), ((InfoStreamDataList) data.second).getData())))
        .filter(dataItem -> dataItem != null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback::onLoadData, callback::onLoadError, callback::onLoadComplete);
  }

  /**
   * 说明：获取服务数据列表更多数据
   * @param source 信息流sdk内定的数据加载实现类
   * @param callback 返回类型(service传递到NewsFeedSDK)
   *                 Observer<Pair<Integer, List>
   */
  public void getListMoreData(InfoStreamDataSource source, GetMoreListDataCallback callback) {
    // With no callback, loadMore is not called.
    if (callback == null) {
      return;
    }

    // Uses the same 10000 ms timeout and cast as getListData but sends only the data list, with no
    // tips. The empty doOnError does not consume the error, which still reaches onLoadMoreError.
    source.loadMore(true)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .timeout(10000L, TimeUnit.MILLISECONDS, Observable.error(new TimeoutException()))
            .map(data -> new Pair<>(data.first, ((InfoStreamDataList) data.second).getData()))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError((throwable) -> {
              // no need to onLoadMoreError
            })
            .subscribe(callback::onLoadMoreData, callback::onLoadMoreError, callback::onLoadMoreComplete);
  }

  /**
   * 说明：获取服务对应docId详情
   * @param docId :doc信息id
   * @param scid :聚合id
   * @param callback 返回类型(service传递到NewsFeedSDK)
   *                 Observer<NewsDetailModel>
   */
  public void getDocInfo(String docId, String scid, GetDocDetailCallback callback) {
    // Has no timeout, unlike the list loads. The result is the first element of getData(); an
    // empty list throws IndexOutOfBoundsException, which arrives at onLoadError.
    OpenServiceProxy.getNewsDetail(docId, scid)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .filter(detailServiceBase -> detailServiceBase != null)
        .map(ModeBase::getData)
        .map(newsDetailModels -> (NewsDetailModel) newsDetailModels.get(0))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback::onLoadData, callback::onLoadError, callback::onLoadComplete);
  }

  /**
   * 说明：对docId对应的文章进行不喜欢操作
   * 调用逻辑：接入方自行维护list，信息流sdk只维护对应的db存储
   * @param docId :doc信息id
   * @param scid :聚合id
   * @param mContext :上下文，用于网络错误toast提示语的展示
   */
  public void disLikeFeedBack(String docId, String scid, Context mContext) {
    // The local row is deleted on its own io task, apart from the network call, so it goes even
    // when the request fails. The channel suffix comes from the fixed home-tab label.
    io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> NormalNewsItemDbHelper.deleteItemByDocid(docId, NormalNewsItemDbHelper.getChannelSuffixByTab("首页")));
    // A successful response is ignored; only a failure is shown, as a toast built from mContext.
    RecommendServiceProxy.sendDisLikeFeedBack(docId, scid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(s -> {
              // nothing to do
            }, throwable -> {
              ToastHelper.toast(mContext.getString(R.string.news_feedback_net_error));
            }
    );
  }

  /**
   * The Integer in onLoadData is data.first from the source; the inner pair holds the tips text
   * and the item list.
   */
  public interface GetListDataCallback {

    /**
     * 列表数据加载成功回调
     * @param listItemModel
     */
    void onLoadData(Pair<Integer, Pair<String, List>> listItemModel);

    /**
     * 数据加载error实现类
     * @param throwable
     */
    void onLoadError(Throwable throwable);

    void onLoadComplete();
  }

  /**
   * Gets Pair(data.first, list) from getListMoreData.
   */
  public interface GetMoreListDataCallback {
    void onLoadMoreData(Pair<Integer, List> listItemModel);

    void onLoadMoreError(Throwable throwable);

    void onLoadMoreComplete();
  }

  /**
   * Gets the first detail model of the response from getDocInfo.
   */
  public interface GetDocDetailCallback {
    void onLoadData(NewsDetailModel newsDetailModel);

    void onLoadError(Throwable throwable);

    void onLoadComplete();
  }

  /**
   * The host supplies this through setExtCallback to receive statistics parameters as string
   * pairs.
   */
  public interface ExtCallback {
    void handleStatistics(Map<String, String> params);
  }
}
