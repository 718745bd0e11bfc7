/*
 * Declares the binding base class for the version screen layout. It holds the check and update
 * buttons, the data and presenter variables, and static factories that inflate or bind the
 * version_activity layout. The getters return the last value stored by the setters. The generated
 * implementation supplies the abstract setters, which also schedule a rebind.
 */
package com.xiaomi.jr.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public abstract class VersionActivityBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.xiaomi.jr.VersionActivity.VersionData mData;
  @Bindable
  protected com.xiaomi.jr.VersionActivity.VersionPresenter mPresenter;

  @NonNull
  public final Button checkVersion;
  @NonNull
  public final Button updateVersion;

  protected VersionActivityBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , Button checkVersion
    , Button updateVersion
  ) {
    // _localFieldCount is the number of observable objects the subclass tracks; the implementation
    // passes 1, for the data object.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkVersion = checkVersion;
    this.updateVersion = updateVersion;
  }
  // getters & abstract setters
  @Nullable
  public com.xiaomi.jr.VersionActivity.VersionData getData() {
    return mData;
  }
  public abstract void setData(@Nullable com.xiaomi.jr.VersionActivity.VersionData Data);


  @Nullable
  public com.xiaomi.jr.VersionActivity.VersionPresenter getPresenter() {
    return mPresenter;
  }
  public abstract void setPresenter(@Nullable com.xiaomi.jr.VersionActivity.VersionPresenter Presenter);


  // statics
  @NonNull
  public static VersionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Overloads without a component argument use the default binding component from
      // DataBindingUtil.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VersionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
      // Inflates version_activity under root and attaches it only when attachToRoot is true; the
      // cast relies on that layout producing a binding of this type.
      return (VersionActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.xiaomi.jr.R.layout.version_activity, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static VersionActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static VersionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
      // Inflates with no parent and never attaches, so the caller must add the root view itself.
      return (VersionActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.xiaomi.jr.R.layout.version_activity, null, false, bindingComponent);
  }
  public static VersionActivityBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static VersionActivityBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // Wraps an already inflated view instead of inflating one; the view must come from the
    // version_activity layout.
    return (VersionActivityBinding)bind(bindingComponent, view, com.xiaomi.jr.R.layout.version_activity);
  }
}
