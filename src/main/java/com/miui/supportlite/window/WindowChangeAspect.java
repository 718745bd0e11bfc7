/*
 * Uses AspectJ advice to notify a device-dependent list of WindowChangeListener objects when an
 * activity is created and when its configuration changes. After each onCreate within
 * com.miui.supportlite.app.Activity, it builds a LayoutWatcher on the decor view, hands it a task
 * that calls onInitialSize on every listener, and stores the watcher in a view tag. Before each
 * onConfigurationChanged, it finds that tag and hands the watcher a task that calls onSizeChanged
 * instead. The watcher is detached when the decor view leaves its window.
 */
package com.miui.supportlite.window;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.miui.supportlite.R;
import com.miui.supportlite.app.sidebar.SideBarInstaller;
import com.xiaomi.jr.common.utils.CommonConfig;
import com.xiaomi.jr.common.utils.LayoutWatcher;
import com.xiaomi.jr.common.utils.MiuiUtil;

import java.util.ArrayList;
import java.util.List;

import guide.InnerScreenTipListener;
import guide.OuterScreenTipListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class WindowChangeAspect {
    private static final boolean DEBUG = true;
    /**
     * Filled once in the static block and only iterated after that; on a device that is neither
     * tablet nor multi-display it stays empty, so both tasks do nothing.
     */
    private static List<WindowChangeListener> sWindowChangeListeners;
    private static final WindowChangeAspect ajc$perSingletonInstance = new WindowChangeAspect();

    /** The aspect's one instance, as ajc adds it to a singleton aspect. */
    public static WindowChangeAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    static {
        // Listeners are called in the order they are added; for a tablet without multiple displays
        // the list is SideBarInstaller, then OuterScreenTipListener.
        sWindowChangeListeners = new ArrayList<>();
        if (CommonConfig.isTablet || MiuiUtil.isMultiDisplay()) {
            sWindowChangeListeners.add(new SideBarInstaller());
        }
        if (MiuiUtil.isMultiDisplay()) {
            sWindowChangeListeners.add(new InnerScreenTipListener());
        }

        if (CommonConfig.isTablet) {
            sWindowChangeListeners.add(new OuterScreenTipListener());
        }
    }

    public static void debug(String msg) {
        if (DEBUG) {
            Log.i("WindowChangeAspect", msg);
        }
    }

    private void initUpdateSideBarExecutor(final Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        LayoutWatcher watcher = new LayoutWatcher(activity.getWindow().getDecorView(), "decorView");
        watcher.setPendingTask(() -> {
            for (WindowChangeListener changeListener : sWindowChangeListeners) {
                changeListener.onInitialSize(activity);
            }
        });
        // This tag is how updateOnWindowSizeChanged finds the watcher; without it, configuration
        // changes would have nothing to update.
        decorView.setTag(R.id.window_size_change_executor, watcher);
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                watcher.detach();
                // The listener removes itself, so the detach step runs once per listener.
                decorView.removeOnAttachStateChangeListener(this);
            }
        });
    }

    private void updateOnWindowSizeChanged(final Activity activity) {
        LayoutWatcher executor = (LayoutWatcher) activity.getWindow().getDecorView().getTag(R.id.window_size_change_executor);
        // Null when the onCreate advice has not tagged this decor view; the size change is then
        // dropped.
        if (executor != null) {
            executor.setPendingTask(() -> {
                for (WindowChangeListener changeListener : sWindowChangeListeners) {
                    changeListener.onSizeChanged(activity);
                }
            });
        }
    }

    @After("execution(* android.app.Activity.onCreate(..)) && within(com.miui.supportlite.app.Activity)")
    public void afterActivityOnCreate(JoinPoint joinPoint) {
        if (DEBUG) {
            debug("onCreate. target: " + joinPoint.getTarget() + ", this: " + joinPoint.getThis() + ", src: "
                    + joinPoint.getSourceLocation());
        }
        // init tag
        initUpdateSideBarExecutor((Activity) joinPoint.getThis());
    }

    /**
     * Before advice, so the listeners' task is handed over ahead of the activity's own
     * onConfigurationChanged body.
     */
    @Before("execution(* android.app.Activity.onConfigurationChanged(..)) && within(com.miui.supportlite.app.Activity)")
    public void beforeActivityOnConfigurationChanged(JoinPoint joinPoint) {
        if (DEBUG) {
            debug("onConfigurationChanged. target: " + joinPoint.getTarget() + ", this: " + joinPoint.getThis()
                    + ", src: " + joinPoint.getSourceLocation());
        }
        updateOnWindowSizeChanged((Activity) joinPoint.getThis());
    }
}
