package com.miui.supportlite.app;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.miui.supportlite.R;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.NavigationBarUtils;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.miui.supportlite.app.sidebar.SideBarManager;
import com.miui.supportlite.window.WindowChangeAspect;

/**
 * MIUI-style activity: its own action bar (home button and title) above a content frame. The
 * content frame takes android.R.id.content, so setContentView and fragments added to
 * android.R.id.content land below the action bar.
 *
 * Action bar styles: 0 shows the bar above the content, 1 hides it, 2 lays it transparent over
 * the content.
 */
public class Activity extends AppCompatActivity {
    public static final int ACTION_BAR_STYLE_NORMAL = 0;
    public static final int ACTION_BAR_STYLE_NONE = 1;
    public static final int ACTION_BAR_STYLE_OVERLAY = 2;

    /** Set by subclasses before super.onCreate to show the activity in the dark theme. */
    protected boolean mDarkThemeMode;

    private ViewGroup mContentRootView;
    private View mContentView;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (mDarkThemeMode) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(savedInstanceState);
        log("onCreate: " + getClass().getName());
        super.setContentView(R.layout.supportlite_activity);
        mContentRootView = findViewById(R.id.supportlite_root);
        mContentView = findViewById(R.id.supportlite_content);
        findViewById(android.R.id.content).setId(View.NO_ID);
        mContentView.setId(android.R.id.content);
        mActionBar = new ActionBar(findViewById(R.id.supportlite_action_bar));
        mActionBar.setDarkMode(mDarkThemeMode);
        mActionBar.setTitle(getTitle());
        findViewById(R.id.supportlite_home).setOnClickListener(v -> onHomeSelected());
        NavigationBarUtils.setNavBarColor(getWindow(), getNavigationBarColor());
        NavigationBarUtils.updateTranslucentNavigation(this, isTransNavSupported());
        SideBarManager.onActivityCreated(this);
        WindowChangeAspect.aspectOf().afterActivityOnCreate(Factory.makeJP(onCreatePoint, this, this, savedInstanceState));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        WindowChangeAspect.aspectOf().beforeActivityOnConfigurationChanged(Factory.makeJP(onConfigurationChangedPoint, this, this, newConfig));
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        SideBarManager.onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    /** The action bar's home button was pressed: goes back. */
    public void onHomeSelected() {
        onBackPressed();
    }

    public ActionBar getMiuiActionBar() {
        return mActionBar;
    }

    /** The frame that holds the activity's own views, below (or under) the action bar. */
    public View getContentView() {
        return mContentView;
    }

    /** The view that holds the action bar and the content frame. */
    public View getContentRootView() {
        return mContentRootView;
    }

    public void setActionBarStyle(int style) {
        mActionBar.setVisible(style != ACTION_BAR_STYLE_NONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        if (style == ACTION_BAR_STYLE_OVERLAY) {
            params.removeRule(RelativeLayout.BELOW);
            mActionBar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.supportlite_action_bar);
        }
        mContentView.setLayoutParams(params);
    }

    /** A dark action bar has light title text. */
    public void setActionBarDarkMode(ActionBar actionBar, boolean dark) {
        actionBar.setDarkMode(dark);
    }

    /** Whether the navigation bar may be translucent (on foldable devices that allow it). */
    protected boolean isTransNavSupported() {
        return true;
    }

    protected int getNavigationBarColor() {
        return getResources().getColor(R.color.supportlite_navigation_bar_color);
    }

    private static final JoinPoint.StaticPart logPoint;
    private static final JoinPoint.StaticPart onCreatePoint;
    private static final JoinPoint.StaticPart onConfigurationChangedPoint;

    static {
        Factory factory = new Factory("Activity.java", Activity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.miui.supportlite.app.Activity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onConfigurationChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onConfigurationChanged", "com.miui.supportlite.app.Activity", "android.content.res.Configuration",
                "newConfig", "", "void"), 0);
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d",
                "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 0);
    }

    /** Logs through MifiLogAspect, which tags the message with this file's name. */
    private void log(String message) {
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(logPoint, this, null, message, options);
        try {
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(
                    new ActivityAspectClosure(new Object[]{this, message, options, joinPoint}).linkClosureAndJoinPoint(4096));
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** The log call that ActivityAspectClosure runs inside the aspect's advice. */
    static final void aroundBody(Activity target, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }
}
