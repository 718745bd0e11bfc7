/*
 * Declares the binding for the more_settings_activity layout: one final field for each view the
 * binding exposes, plus the bindable data and presenter variables. The inflate and bind factories
 * all go through DataBindingUtil or ViewDataBinding.bind with that layout id, use the default
 * binding component when none is given, and cast the result to this type. The setters for data and
 * presenter are abstract; the concrete subclass stores the value, marks it dirty and schedules a
 * rebind, while the getters here just read the protected fields.
 */
package com.xiaomi.jr.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miui.supportlite.widget.SlidingButton;
import com.xiaomi.jr.MoreSettingsActivity;
import com.xiaomi.jr.R;

public abstract class MoreSettingsActivityBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout closeAccount;

  @NonNull
  public final LinearLayout developer;

  @NonNull
  public final SlidingButton enableFingerprintBtn;

  @NonNull
  public final SlidingButton enablePersonalizedBtn;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout fingerprintItem;

  @NonNull
  public final LinearLayout gesturePassword;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout personalizedItem;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final LinearLayout version;

  /**
   * Read by executeBindings to decide which settings items are enabled and whether logout is
   * shown; may be null.
   */
  @Bindable
  protected MoreSettingsActivity.SettingsData mData;

  /**
   * Source of the click listener set on each clickable settings item; null clears those listeners
   * on the next rebind.
   */
  @Bindable
  protected MoreSettingsActivity.SettingsPresenter mPresenter;

  /**
   * The view arguments arrive already located by the subclass from the inflated layout;
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected MoreSettingsActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout closeAccount, LinearLayout developer,
      SlidingButton enableFingerprintBtn, SlidingButton enablePersonalizedBtn,
      LinearLayout feedback, LinearLayout fingerprintItem, LinearLayout gesturePassword,
      LinearLayout help, LinearLayout logout, LinearLayout personalizedItem, LinearLayout privacy,
      LinearLayout userAgreement, LinearLayout version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAccount = closeAccount;
    this.developer = developer;
    this.enableFingerprintBtn = enableFingerprintBtn;
    this.enablePersonalizedBtn = enablePersonalizedBtn;
    this.feedback = feedback;
    this.fingerprintItem = fingerprintItem;
    this.gesturePassword = gesturePassword;
    this.help = help;
    this.logout = logout;
    this.personalizedItem = personalizedItem;
    this.privacy = privacy;
    this.userAgreement = userAgreement;
    this.version = version;
  }

  public abstract void setData(@Nullable MoreSettingsActivity.SettingsData data);

  @Nullable
  public MoreSettingsActivity.SettingsData getData() {
    return mData;
  }

  public abstract void setPresenter(@Nullable MoreSettingsActivity.SettingsPresenter presenter);

  @Nullable
  public MoreSettingsActivity.SettingsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static MoreSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the inflated layout is returned unattached, though root may still
    // supply its layout parameters.
    return (MoreSettingsActivityBinding)DataBindingUtil.<MoreSettingsActivityBinding>inflate(inflater, R.layout.more_settings_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MoreSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return (MoreSettingsActivityBinding)DataBindingUtil.<MoreSettingsActivityBinding>inflate(inflater, R.layout.more_settings_activity, null, false, bindingComponent);
  }

  public static MoreSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MoreSettingsActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated more_settings_activity layout; the layout id
    // selects which binding is built.
    return (MoreSettingsActivityBinding)bind(bindingComponent, view, R.layout.more_settings_activity);
  }
}
