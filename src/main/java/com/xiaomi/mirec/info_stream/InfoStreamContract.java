/*
 * Groups the types the info-stream screen shares: an enum that selects which data to load, the
 * View and Presenter interfaces through which the list screen and its logic call each other, the
 * footer status codes, and a load-complete callback. InfoStreamFragmentBase registers that
 * callback, inits the presenter when its view is built and unInits it when the view is destroyed.
 */
package com.xiaomi.mirec.info_stream;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.ViewObjectComparator;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import java.util.List;

public class InfoStreamContract {

    /**
     * In BaseDataSource, TYPE_LOCAL reads memory or disk and TYPE_REMOTE requests the network.
     * TYPE_BOTH does both, and TYPE_CHANGE_CONTENT requests with the change-content flag set.
     * TYPE_INSERT starts neither path there.
     */
    public enum LoadType {
        TYPE_LOCAL, TYPE_REMOTE, TYPE_INSERT, TYPE_BOTH, TYPE_CHANGE_CONTENT
    }

    public interface View {
        Context getContext();

        void init();

        void unInit();

        void onPause();

        void onResume();

        void setPresenter(Presenter presenter);

        void setFooterStatus(int status);

        void setLoadingStatus(int status);

        void setFooterEnable(boolean enable);

        void enableLoadMore();

        void disableLoadMore();

        void enablePullRefresh();

        void disablePullRefresh();

        void enableProLoad();

        void scrollList(int position);

        void showLoadIndicator(boolean show);

        void remove(ViewObject vo);

        void addList(int position, List<ViewObject> voList);

        void addViewObject(int position, ViewObject vo);

        ViewObject getViewObject(ViewObjectComparator comparator);

        boolean contains(ViewObject vo);

        List<ViewObject> getList();

        void setList(List<ViewObject> list, boolean pullRefresh);

        void showLoadingTopToast(String text);

        boolean getUserVisibleHint();


        /**
         * Integer codes for setFooterStatus; BaseDataSource pairs every remote result with
         * STATE_IDLE.
         */
        interface FooterStatus {
            int STATE_LOADING = 0;
            int STATE_ERROR = 1;
            int STATE_IDLE = 2;
            int STATE_FULL = 3;
        }
    }

    /**
     * InfoStreamFragmentBase calls init(false) and then enableProLoad when the view is created,
     * and pause/resume follow the page's visibility.
     */
    public interface Presenter {
        /**
         * init the presenter.
         */
        void init(boolean enableTemplate);

        /**
         * unInit the presenter.
         * 在Fragment onDestroyView中调用
         */
        void unInit();

        /**
         * refresh the InfoStream.
         */
        boolean refresh(boolean fromTab);

        /**
         * enable to pro-load.
         */
        void enableProLoad();

        /**
         * load the data by LoadType
         */
        void load(LoadType loadType);

        /**
         * load more data if it have.
         */
        void loadMore();

        void remove(ViewObjectComparator comparator);

        void remove(ViewObject vo);

        void removeAll(ViewObjectComparator comparator);

        void enablePullRefresh();

        void disablePullRefresh();

        void enableLoadMore();

        void disableLoadMore();

        void setFooterEnable(boolean disablePullRefresh);

        void onPause();

        void onResume();

        void setOnLoadCompleteListener(OnLoadCompleteListener onLoadCompleteListener);

        void onLoadMoreFinished();

        boolean isRefreshing();
    }

    /**
     * InfoStreamFragmentBase registers one that schedules exposure dots only while the page is
     * visible to the user.
     */
    public interface OnLoadCompleteListener {
        void onLoadComplete();
    }
}
