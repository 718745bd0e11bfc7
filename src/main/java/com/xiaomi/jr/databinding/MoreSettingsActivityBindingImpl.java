/*
 * Implements the settings screen binding by recording which inputs changed in a bit set and
 * applying only the affected view updates on the next binding pass. Setting the presenter, setting
 * the data, a change notification from the data, or a full invalidation each sets a bit and
 * requests a rebind. executeBindings then takes and clears the bits under the object lock and
 * refreshes the click listeners, the login-dependent state and the developer item's visibility.
 * Every clickable item shares one cached listener, which forwards to the presenter's onItemClick
 * and then records the click with the tracking helper.
 */
package com.xiaomi.jr.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.miui.supportlite.widget.SlidingButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.BR;
import com.xiaomi.jr.R;
import com.xiaomi.jr.common.utils.MifiLog;

public class MoreSettingsActivityBindingImpl extends MoreSettingsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the two sliding buttons are looked up by view id, landing in binding slots 12 and
        // 13; mapBindings fills the other slots from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enable_fingerprint_btn, 12);
        sViewsWithIds.put(R.id.enable_personalized_btn, 13);
    }

    /**
     * Created once, the first time it is needed, and then reused; each rebind only swaps the
     * presenter it forwards to.
     */
    private OnClickListenerImpl mPresenterOnItemClickAndroidViewViewOnClickListener;

    /**
     * Bits: 0x1 data set, 0x2 presenter set, 0x4 the data's accountModel changed, 0x8 full
     * invalidation. It starts as all ones, so the binding counts as pending before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ScrollView mboundView0;

    public MoreSettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MoreSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ScrollView; the 1 is the single observable slot, which setData uses
        // for the data object.
        super(bindingComponent, root, 1, (LinearLayout) bindings[7],
                (LinearLayout) bindings[10], (SlidingButton) bindings[12],
                (SlidingButton) bindings[13], (LinearLayout) bindings[5],
                (LinearLayout) bindings[2], (LinearLayout) bindings[1],
                (LinearLayout) bindings[4], (LinearLayout) bindings[11],
                (LinearLayout) bindings[3], (LinearLayout) bindings[9],
                (LinearLayout) bindings[6], (LinearLayout) bindings[8]);
        this.closeAccount.setTag(null);
        this.developer.setTag(null);
        this.feedback.setTag(null);
        this.fingerprintItem.setTag(null);
        this.gesturePassword.setTag(null);
        this.help.setTag(null);
        this.logout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.personalizedItem.setTag(null);
        this.privacy.setTag(null);
        this.userAgreement.setTag(null);
        this.version.setTag(null);
        // invalidateAll comes last, after every field is assigned, so the first binding pass sees
        // all the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x8, which every mask
            // in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than presenter and data, and leaves both
        // untouched.
        if (BR.presenter == variableId) {
            setPresenter((com.xiaomi.jr.MoreSettingsActivity.SettingsPresenter) variable);
        } else if (BR.data == variableId) {
            setData((com.xiaomi.jr.MoreSettingsActivity.SettingsData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.xiaomi.jr.MoreSettingsActivity.SettingsPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.xiaomi.jr.MoreSettingsActivity.SettingsData Data) {
        // Registers the new data in observable slot 0, so its property change notifications come
        // back through onFieldChange with id 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((com.xiaomi.jr.MoreSettingsActivity.SettingsData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(com.xiaomi.jr.MoreSettingsActivity.SettingsData Data, int fieldId) {
        // A true return marks the binding for a rebind; the data's other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.accountModel) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        int dataAccountModelIsLogin = 0;
        android.view.View.OnClickListener PresenterOnItemClickAndroidViewViewOnClickListener = null;
        com.xiaomi.jr.MoreSettingsActivity.SettingsPresenter Presenter = mPresenter;
        int boolean0VISIBLEBooleanGONE = 0;
        com.xiaomi.jr.MoreSettingsActivity.SettingsData Data = mData;
        boolean BuildConfigDEBUG = false;
        boolean DataIsLogin = false;
        OnClickListenerImpl PresenterOnItemClickAndroidViewViewOnClickListenerValue = null;

        // 0xa means presenter set or full invalidation. Example: after setPresenter alone the bits
        // are 0x2, so the listeners are refreshed, while the login and developer blocks, masked by
        // 0xd and 0x8, are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                // With no presenter the listener stays null, and each item's click listener is
                // cleared below.
                if (Presenter != null) {
                    // read Presenter::onItemClick(android.view.View)
                    PresenterOnItemClickAndroidViewViewOnClickListenerValue = mPresenterOnItemClickAndroidViewViewOnClickListener;
                    if (PresenterOnItemClickAndroidViewViewOnClickListenerValue == null) {
                        PresenterOnItemClickAndroidViewViewOnClickListenerValue = new OnClickListenerImpl();
                        mPresenterOnItemClickAndroidViewViewOnClickListener = PresenterOnItemClickAndroidViewViewOnClickListenerValue;
                    }
                    PresenterOnItemClickAndroidViewViewOnClickListener = PresenterOnItemClickAndroidViewViewOnClickListenerValue.setValue(Presenter);
                }
            }
        if ((dirtyFlags & 0x8L) != 0) {

                // read MifiLog.enabled
                BuildConfigDEBUG = MifiLog.enabled;
            if((dirtyFlags & 0x8L) != 0) {
                if(BuildConfigDEBUG) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // 0 and 8 are View.VISIBLE and View.GONE, so the developer item shows only while
                // logging is enabled.
                boolean0VISIBLEBooleanGONE = BuildConfigDEBUG ? 0 : 8;
        }
        // 0xd covers data set, accountModel changed and full invalidation; null data counts as
        // logged out.
        if ((dirtyFlags & 0xdL) != 0) {

                if (Data != null) {
                    // read data.isLogin()
                    DataIsLogin = Data.isLogin();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(DataIsLogin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Logged in gives VISIBLE (0); otherwise GONE (8).
                dataAccountModelIsLogin = ((DataIsLogin) ? (0) : (8));
        }
        if ((0xaL & dirtyFlags) != 0) {
            this.closeAccount.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.developer.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.feedback.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.fingerprintItem.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.gesturePassword.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.help.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.logout.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.personalizedItem.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.privacy.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.userAgreement.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
            this.version.setOnClickListener(PresenterOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When logged out, the close account, fingerprint and gesture password items are
            // disabled and logout is hidden.
            this.closeAccount.setEnabled(DataIsLogin);
            this.fingerprintItem.setEnabled(DataIsLogin);
            this.gesturePassword.setEnabled(DataIsLogin);
            this.logout.setVisibility(dataAccountModelIsLogin);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.developer.setVisibility(boolean0VISIBLEBooleanGONE);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.xiaomi.jr.MoreSettingsActivity.SettingsPresenter value;
        public OnClickListenerImpl setValue(com.xiaomi.jr.MoreSettingsActivity.SettingsPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the listeners instead of
            // installing one with no presenter to call.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The presenter handles the click before the tracking helper records it; value is
            // whichever presenter the last setValue stored.
            this.value.onItemClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
