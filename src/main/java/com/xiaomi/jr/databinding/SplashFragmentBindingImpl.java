/*
 * Binds a splash layout to a presenter and an ad record: it loads the ad's image URL into a
 * screen-wide image, sends the ad's link to the presenter when that image is tapped, and forwards
 * skip-button clicks to the presenter. Each setter sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later consumes those bits and updates only the views that depend on
 * them. Image taps read the current presenter and ad at tap time, while skip clicks go through a
 * reused listener object that holds the presenter.
 */
package com.xiaomi.jr.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.BR;

public class SplashFragmentBindingImpl extends SplashFragmentBinding implements com.xiaomi.jr.binding.callback.Callback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions take fixed slots after the bound views: the
        // bottom layout takes slot 3 and the brand image takes slot 4, matching the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xiaomi.jr.R.id.bottom_layout, 3);
        sViewsWithIds.put(com.xiaomi.jr.R.id.app_brand, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private OnClickListenerImpl mPresenterOnClickSkipButtonAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    public SplashFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots from the inflated tree; slots 0 to 2 hold the root layout,
        // the ad image and the skip button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SplashFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.skip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.xiaomi.jr.binding.callback.Callback(this, 1);
        // The field starts at -1 and is replaced here with 0x4, the full-rebind bit, so the first
        // pass runs every branch.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.xiaomi.jr.SplashFragment.SplashPresenter) variable);
        }
        else if (BR.adInfo == variableId) {
            setAdInfo((com.xiaomi.jr.base.AdInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.xiaomi.jr.SplashFragment.SplashPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter and is tested through mask 0x5, together with the
            // full-rebind bit; the ad uses 0x2 and mask 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setAdInfo(@Nullable com.xiaomi.jr.base.AdInfo AdInfo) {
        this.mAdInfo = AdInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets bits for the next pass instead of losing them. Example: after setAdInfo alone the
        // copy is 0x2, so 0x6 matches and the image reloads, while 0x5 and 0x4 do not, and both
        // click listeners stay as they were.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xiaomi.jr.SplashFragment.SplashPresenter presenter = mPresenter;
        com.xiaomi.jr.base.AdInfo adInfo = mAdInfo;
        android.view.View.OnClickListener presenterOnClickSkipButtonAndroidViewViewOnClickListener = null;
        java.lang.String adInfoImageUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {


            if (presenter != null) {
                // read presenter::onClickSkipButton(android.view.View)
                presenterOnClickSkipButtonAndroidViewViewOnClickListener = (((mPresenterOnClickSkipButtonAndroidViewViewOnClickListener == null) ? (mPresenterOnClickSkipButtonAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickSkipButtonAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                if (adInfo != null) {
                    // read adInfo.imageUrl
                    adInfoImageUrl = adInfo.imageUrl;
                }
        }
        // The image listener depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null ad passes a null URL to the image adapter, and the target width is the screen
            // width.
            MiFiBindingAdapter.loadImage(this.mboundView1, adInfoImageUrl, com.xiaomi.jr.common.utils.DisplayUtils.getScreenWidth(getRoot().getContext()), (boolean) true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.skip.setOnClickListener(presenterOnClickSkipButtonAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // adInfo != null
        boolean adInfoJavaLangObjectNull = false;
        // presenter
        com.xiaomi.jr.SplashFragment.SplashPresenter presenter = mPresenter;
        // adInfo
        com.xiaomi.jr.base.AdInfo adInfo = mAdInfo;



        // Both variables are read at tap time, so a tap before both are set does nothing.
        adInfoJavaLangObjectNull = (adInfo) != (null);
        if (presenter != null && adInfoJavaLangObjectNull) {


            // presenter.handleClick(adInfo.link)
            presenter.handleClick(adInfo.link);
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.xiaomi.jr.SplashFragment.SplashPresenter value;
        public OnClickListenerImpl setValue(com.xiaomi.jr.SplashFragment.SplashPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller assign the result straight to
            // the view.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            this.value.onClickSkipButton(view); 
            // The click is reported to the analytics helper after the presenter handles it.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
