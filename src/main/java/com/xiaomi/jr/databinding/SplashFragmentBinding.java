/*
 * Declares the binding for the splash_fragment layout, exposing the brand image, the bottom layout
 * and the skip button as final fields, plus bindable ad info and presenter variables. The static
 * inflate and bind overloads pass that layout id to DataBindingUtil or ViewDataBinding.bind, use
 * the default binding component when none is supplied, and cast the result to this type. Setting
 * either variable is left to a concrete subclass, and the getters return the protected fields,
 * which may be null.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xiaomi.jr.R;
import com.xiaomi.jr.SplashFragment;
import com.xiaomi.jr.base.AdInfo;

public abstract class SplashFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView appBrand;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton skip;

  /**
   * The ad to show, or null; stored by a subclass's setAdInfo and returned by getAdInfo.
   */
  @Bindable
  protected AdInfo mAdInfo;

  @Bindable
  protected SplashFragment.SplashPresenter mPresenter;

  /**
   * Stores the views passed in by the subclass; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected SplashFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView appBrand, RelativeLayout bottomLayout, ImageButton skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBrand = appBrand;
    this.bottomLayout = bottomLayout;
    this.skip = skip;
  }

  public abstract void setAdInfo(@Nullable AdInfo adInfo);

  @Nullable
  public AdInfo getAdInfo() {
    return mAdInfo;
  }

  public abstract void setPresenter(@Nullable SplashFragment.SplashPresenter presenter);

  @Nullable
  public SplashFragment.SplashPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (SplashFragmentBinding)DataBindingUtil.<SplashFragmentBinding>inflate(inflater, R.layout.splash_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment, so the root view is returned without a container's layout
    // parameters.
    return (SplashFragmentBinding)DataBindingUtil.<SplashFragmentBinding>inflate(inflater, R.layout.splash_fragment, null, false, bindingComponent);
  }

  public static SplashFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SplashFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated splash_fragment layout.
    return (SplashFragmentBinding)bind(bindingComponent, view, R.layout.splash_fragment);
  }
}
