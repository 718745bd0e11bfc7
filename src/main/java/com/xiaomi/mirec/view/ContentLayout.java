/*
 * Hosts one MainFragment per Bundle inside the inflated content layout and switches among them
 * through a FragmentHandler on the hosting Activity's fragment manager. initUI must run before
 * showTab or getCurrentFragment, since it creates the handler. The context is cast to Activity, so
 * the host must be one. Fragments are keyed by list index as a string, so showTab("0") shows the
 * first.
 */
package com.xiaomi.mirec.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.fragment.FragmentHandler;
import com.xiaomi.mirec.fragment.MainFragment;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.video.VideoPlayerManager;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * 承载多Fragment的视图管理类
 */
public class ContentLayout extends FrameLayout {

  private FragmentHandler fragmentHandler;

  public ContentLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initUI(List<Bundle> args) {
    //将布局填充到ContentLayout中
    LayoutInflater.from(getContext()).inflate(R.layout.content_layout, this);
    FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
    fragmentHandler = new FragmentHandler(fragmentManager);
    //传入页面集合
    registerFragment(args);
  }

  public void showTab(String index) {
    //切换到当前的fragment
    fragmentHandler.switchToFragment(index, false);
  }

  //视频播放器能处理返回时交给它处理
  public boolean onBackPressed() {
    // Back is consumed only when the shared video player can go back.
    if (VideoPlayerManager.getInstance().canGoBack()) {
      //执行控制逻辑
      VideoPlayerManager.getInstance().goBack();
      return true;
    }
    return false;
  }

  public Fragment getCurrentFragment() {
    return fragmentHandler.getCurrentFragment();
  }
  //为每个bundle注册一个MainFragment
  private void registerFragment(List<Bundle> args) {
    for (int i = 0, size = args.size(); i < size; i++) {
      final ContentLayout contentLayout = this;
      // Each fragment receives an action that switches the status bar to dark mode.
      Action action = () -> contentLayout.statusBarDark();
      fragmentHandler.registerFragment(String.valueOf(i), MainFragment.class, R.id.content_layout, args.get(i), action);
    }
  }

  private void statusBarLight() {
    changeStatusBarColor(false);
  }

  private void statusBarDark() {
    changeStatusBarColor(true);
  }

  private void changeStatusBarColor(boolean dark) {
    // Sets the status bar alpha to 0 before applying the dark-mode flag.
    BarUtils.setStatusBarAlpha((Activity) getContext(), 0, true);
    BarUtils.setStatusBarDarkMode((Activity) getContext(), dark);
  }
}
