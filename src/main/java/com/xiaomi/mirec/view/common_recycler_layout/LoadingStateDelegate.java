/*
 * Shows one of four views by load state (loading, success, failed, empty), each stored at the
 * index given by its LoadingState constant. Each slot may hold a View, a ViewStub or both. A stub
 * is inflated the first time its state needs the view, and the result fills the empty slot.
 * setViewState hides every held view before showing the chosen one, while the two helper methods
 * each change a single view.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import androidx.annotation.IntDef;
import android.view.View;
import android.view.ViewStub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingStateDelegate {

    /*定义外部能够使用的状态值 限定外部设置的状态*/
    @IntDef({LoadingState.STATE_LOADING, LoadingState.STATE_LOAD_SUCCEED, LoadingState.STATE_LOAD_FAILED, LoadingState.STATE_LOAD_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
        int STATE_LOADING = 0;
        int STATE_LOAD_SUCCEED = 1;
        int STATE_LOAD_FAILED = 2;
        int STATE_LOAD_EMPTY = 3;
    }

    //存储外部传递进来的View
    private View[] viewHolder = new View[4];
    //存储外部传递进来的view_stub
    private ViewStub[] viewStubHolder = new ViewStub[4];
    /**
     * Holds 0 before the first successful setViewState, the same value as STATE_LOADING, even
     * though nothing has been shown.
     */
    private int viewState;

    /**
     * Arguments arrive in success, loading, error, empty order but are stored by constant, so
     * index 0 is loading and index 1 is success.
     */
    public LoadingStateDelegate(View success,ViewStub successStub, View loading,ViewStub loadingStub, View error, ViewStub errorStub, View empty, ViewStub emptyStub) {
        viewHolder[0] = loading;
        viewHolder[1] = success;
        viewHolder[2] = error;
        viewHolder[3] = empty;

        viewStubHolder[0] = loadingStub;
        viewStubHolder[1] = successStub;
        viewStubHolder[2] = errorStub;
        viewStubHolder[3] = emptyStub;
    }

    public LoadingStateDelegate(View success, View loading, View error, View empty){
        this(success, null, loading, null, error, null, empty, null);
    }

    public View setViewState(@LoadingState int viewState) {
        //越界返回null
        if (viewState < 0 || viewState >= viewHolder.length){
            return null;
        }

        //让其他的视图全部隐藏
        for (View view : viewHolder) {
            if (view != null){
                view.setVisibility(View.GONE);
            }
        }

        //如果需要显示的视图为空 但是stub不为空 那么进行 viewStub的展开
        if (viewHolder[viewState] == null && viewStubHolder[viewState] != null && viewStubHolder[viewState].getParent() != null){
            viewHolder[viewState] = viewStubHolder[viewState].inflate();
        }

        //让需要显示的视图显示（这个时候的视图可能已经填充了 或者原本就不是ViewStub的填充）
        if (viewHolder[viewState] != null){
            viewHolder[viewState].setVisibility(View.VISIBLE);
        }
        this.viewState = viewState;
        return viewHolder[viewState];
    }

    public int getViewState() {
        return viewState;
    }

    public void setEmptyView(View view) {
        viewHolder[LoadingState.STATE_LOAD_EMPTY] = view;
    }

    /**
     * INVISIBLE keeps the success view's layout space, unlike the GONE used elsewhere, and
     * viewState is not updated.
     */
    public void setNormalViewInVisible() {
        if (viewHolder[LoadingState.STATE_LOAD_SUCCEED] == null
                && viewStubHolder[LoadingState.STATE_LOAD_SUCCEED] != null
                && viewStubHolder[LoadingState.STATE_LOAD_SUCCEED].getParent() != null){
            viewHolder[LoadingState.STATE_LOAD_SUCCEED] = viewStubHolder[LoadingState.STATE_LOAD_SUCCEED].inflate();
        }
        if (viewHolder[LoadingState.STATE_LOAD_SUCCEED] != null) {
            viewHolder[LoadingState.STATE_LOAD_SUCCEED].setVisibility(View.INVISIBLE);
        }
    }

    public void hideLoading() {
        // The stub is inflated even though the result is then set to GONE, so afterwards slot 0
        // holds a real view.
        if (viewHolder[LoadingState.STATE_LOADING] == null
                && viewStubHolder[LoadingState.STATE_LOADING] != null
                && viewStubHolder[LoadingState.STATE_LOADING].getParent() != null){
            viewHolder[LoadingState.STATE_LOADING] = viewStubHolder[LoadingState.STATE_LOADING].inflate();
        }
        if (viewHolder[LoadingState.STATE_LOADING] != null) {
            viewHolder[LoadingState.STATE_LOADING].setVisibility(View.GONE);
        }
    }

}
