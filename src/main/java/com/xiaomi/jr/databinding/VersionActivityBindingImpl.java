/*
 * Binds the version screen. Three rich-text views show the description, current version text and
 * latest version text of a VersionData, updateAvailable picks which of two buttons is visible, and
 * both buttons send clicks to the presenter's onItemClick. The data object is registered as
 * observed field 0, so each property change reaches onFieldChange and sets its own dirty bit,
 * while replacing the data or presenter sets a whole-variable bit. executeBindings takes and
 * clears the bits under a lock, then recomputes and applies only the expressions whose mask
 * matches.
 */
package com.xiaomi.jr.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.BR;

public class VersionActivityBindingImpl extends VersionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null id map means every slot comes from a binding tag in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mPresenterOnItemClickAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    public VersionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 to 3 are the description, current and latest text
        // views, 4 is the check button and 5 is the update button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VersionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the observed data object.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.checkVersion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.updateVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit and is part of every mask in executeBindings, so the
                // first pass after construction sets all views.
                mDirtyFlags = 0x40L;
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
            setPresenter((com.xiaomi.jr.VersionActivity.VersionPresenter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.xiaomi.jr.VersionActivity.VersionData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.xiaomi.jr.VersionActivity.VersionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 marks the presenter; only the listener mask 0x42 includes it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.xiaomi.jr.VersionActivity.VersionData Data) {
        // Moves the property-change registration in slot 0 from the previous data object to the
        // new one, so later changes on the old object no longer trigger rebinds.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 means the whole data object changed, so it is part of every data mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.xiaomi.jr.VersionActivity.VersionData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.xiaomi.jr.VersionActivity.VersionData Data, int fieldId) {
        // BR.all means any property may have changed, so it sets the same bit as replacing the
        // object; each named property sets its own bit, from 0x4 to 0x20. An unknown field id
        // returns false.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.currentVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.latestVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.updateAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xiaomi.jr.VersionActivity.VersionPresenter presenter = mPresenter;
        com.xiaomi.jr.VersionActivity.VersionData data = mData;
        int dataUpdateAvailableViewVISIBLEViewGONE = 0;
        boolean dataUpdateAvailable = false;
        android.view.View.OnClickListener presenterOnItemClickAndroidViewViewOnClickListener = null;
        int dataUpdateAvailableViewGONEViewVISIBLE = 0;
        java.lang.String dataGetCurrentVersionText = null;
        java.lang.String dataGetLatestVersionText = null;
        java.lang.String dataGetDescription = null;

        // Each mask combines a property bit with 0x1 (new data object) and 0x40 (full rebind).
        // Example: a description change sets only 0x4; 0x45 matches but 0x61, 0x49, 0x51 and 0x42
        // do not, so only the first text view is redrawn.
        if ((dirtyFlags & 0x61L) != 0) {


                // With no data object, updateAvailable stays false, so the check button is shown
                // and the update button is hidden; the two visibilities are always opposite.
                if (data != null) {
                    // read data.updateAvailable
                    dataUpdateAvailable = data.isUpdateAvailable();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(dataUpdateAvailable) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
            }
            // read data.updateAvailable ? View.VISIBLE : View.GONE
            dataUpdateAvailableViewVISIBLEViewGONE = dataUpdateAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
            // read data.updateAvailable ? View.GONE : View.VISIBLE
            dataUpdateAvailableViewGONEViewVISIBLE = dataUpdateAvailable ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x42L) != 0) {


                // One listener instance is reused across passes; a null presenter leaves the local
                // null, which clears the listeners on both buttons.
                if (presenter != null) {
                    // read presenter::onItemClick(android.view.View)
                    presenterOnItemClickAndroidViewViewOnClickListener = (((mPresenterOnItemClickAndroidViewViewOnClickListener == null) ? (mPresenterOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnItemClickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x49L) != 0) {


                // Each text getter runs only when its own bit, the data bit or the full bit is
                // set; a null data object yields null text.
                if (data != null) {
                    // read data.getCurrentVersionText()
                    dataGetCurrentVersionText = data.getCurrentVersionText();
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {


                if (data != null) {
                    // read data.getLatestVersionText()
                    dataGetLatestVersionText = data.getLatestVersionText();
                }
        }
        if ((dirtyFlags & 0x45L) != 0) {


                if (data != null) {
                    // read data.getDescription()
                    dataGetDescription = data.getDescription();
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // True hides the check button and shows the update button.
            this.checkVersion.setVisibility(dataUpdateAvailableViewGONEViewVISIBLE);
            this.updateVersion.setVisibility(dataUpdateAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Both buttons share one listener, so the clicked view passed to onItemClick is what
            // tells them apart.
            this.checkVersion.setOnClickListener(presenterOnItemClickAndroidViewViewOnClickListener);
            this.updateVersion.setOnClickListener(presenterOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The description goes through the rich-text adapter, as do both version texts below.
            MiFiBindingAdapter.setRichText(this.mboundView1, dataGetDescription);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            MiFiBindingAdapter.setRichText(this.mboundView2, dataGetCurrentVersionText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            MiFiBindingAdapter.setRichText(this.mboundView3, dataGetLatestVersionText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.xiaomi.jr.VersionActivity.VersionPresenter value;
        public OnClickListenerImpl setValue(com.xiaomi.jr.VersionActivity.VersionPresenter value) {
            this.value = value;
            // Returns null for a null presenter so the assignment in executeBindings clears the
            // listener.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // The analytics helper records the click after the presenter has handled it.
            this.value.onItemClick(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
