/*
 * Hosts a single Flutter fragment and forwards activity events to it. Subclasses call
 * initEngineAndAddFlutterFragment. It creates a shared engine group when none is cached, then
 * places a fragment whose route comes from the url extra. Back, resume, trim-memory, user-leave,
 * reload and new-intent events then go to the held flutterFragment, and doReleaseFlutterFragment
 * drops it. Apart from the back-press forwarder, each of these checks the fragment first and does
 * nothing when it is absent.
 */
package com.xiaomi.jr.app;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.flutter.MiFiFlutterFragment;
import com.xiaomi.jr.common.utils.FragmentHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.scaffold.BaseActivity;

import app.distinfo.ApkDistHelper;
import app.misc.AppConstants;
import app.misc.UrlAccountParser;
import app.flutter.FlutterNavigateChannel;
import app.flutter.FlutterReloadChannel;

import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.FlutterEngineGroupCache;
import io.flutter.embedding.engine.loader.FlutterLoader;

import java.util.Map;

public class MiFiFlutterBaseActivity extends BaseActivity {

    /**
     * Set in addFlutterFragment and cleared by doReleaseFlutterFragment; null before a fragment is
     * added and after release.
     */
    private MiFiFlutterFragment flutterFragment;

    public void initEngineAndAddFlutterFragment(
            int containerId,
            boolean isNewEngine
    ) {
        AppMethodBeat.enter(4275);
        // The engine group must exist before the fragment is created, hence this order.
        initFlutterEngine();
        addFlutterFragment(containerId, isNewEngine);
        AppMethodBeat.exit(4275);
    }

    public void initFlutterEngine() {
        AppMethodBeat.enter(4282);
        // The group is cached in the process-wide cache under mifiEngineGroup, so later calls from
        // any activity reuse it instead of initialising again.
        if (FlutterEngineGroupCache
                .getInstance()
                .get("mifiEngineGroup") == null) {
            FlutterLoader mFlutterLoader = new FlutterLoader();
            // 1 初始化Flutter，制定资源路径的读取
            mFlutterLoader.startInitialization(getApplicationContext());
            mFlutterLoader.ensureInitializationComplete(getApplicationContext(), null);
            // 2 创建 FlutterEngine 缓存对象，方便在多个 FlutterActivity ，FlutterFragment, Engine 单实例多页面等场景进行复用。
            FlutterEngineGroup mEngineGroup = new FlutterEngineGroup(getApplicationContext());
            //3 缓存实例
            FlutterEngineGroupCache.getInstance().put("mifiEngineGroup", mEngineGroup);
        }
        AppMethodBeat.exit(4282);
    }

    public void addFlutterFragment(int containerId, boolean isNewEngine) {
        AppMethodBeat.enter(4290);
        Intent intent = getIntent();
        String assignedRoute = intent.getStringExtra("url");
        // A missing or empty url extra falls back to the default URL with from=local.
        if (TextUtils.isEmpty(assignedRoute)) {
            assignedRoute = AppConstants.defaultUrl + "?from=local";
        }
        // The route is mapped to the current environment. A title parameter holding the
        // distribution channel is then added unless the URL already has one, e.g.
        // defaultUrl?from=local becomes its mapped form plus title=<channel>.
        String mappedRoute = ServiceMappingUtils.toEnvUrl(assignedRoute);
        mappedRoute = UrlUtils2.appendQueryParameterIfAbsent(mappedRoute, "title", ApkDistHelper.getChannel(this));

        flutterFragment = MiFiFlutterFragment.create(this, mappedRoute);
        // isNewEngine is set before the fragment is attached, so the fragment sees it from the
        // start.
        flutterFragment.isNewEngine = isNewEngine;
        FragmentHelper.replaceFragment(getSupportFragmentManager(), containerId, flutterFragment, "flutter");
        AppMethodBeat.exit(4290);
    }

    /**
     * Callers should check this before doFlutterFragmentBackPressed, which does not check
     * flutterFragment itself.
     */
    public boolean shouldInterceptBackPressed() {
        AppMethodBeat.enter(4372);
        boolean shouldInterceptBackPressed = flutterFragment != null && flutterFragment.isAdded();
        AppMethodBeat.exit(4372);
        return shouldInterceptBackPressed;
    }

    public void doFlutterFragmentBackPressed() {
        AppMethodBeat.enter(4374);
        flutterFragment.onBackPressed();
        AppMethodBeat.exit(4374);
    }

    public void doResumeFlutterFragment() {
        AppMethodBeat.enter(4359);
        if (flutterFragment != null && flutterFragment.isAdded()) {
            flutterFragment.onResume();
        }
        AppMethodBeat.exit(4359);
    }

    public void doReleaseFlutterFragment() {
        AppMethodBeat.enter(4354);
        if (flutterFragment != null) {
            // After release the field is null, so the forwarders do nothing until a fragment is
            // added again.
            flutterFragment.release();
            flutterFragment = null;
        }
        AppMethodBeat.exit(4354);
    }

    public void cleanUpFlutterFragment() {
        AppMethodBeat.enter(4367);
        if (flutterFragment != null && flutterFragment.getFlutterApp() != null) {
            flutterFragment.getFlutterApp().notifyCleanUp();
        }
        AppMethodBeat.exit(4367);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.onFocusChanged(this, hasFocus);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        AppMethodBeat.enter(4327);
        super.onConfigurationChanged(newConfig);
        // Null restores the navigation bar colour resource, which may resolve differently after a
        // configuration change.
        updateFlutterContainerConcealer(null);
        AppMethodBeat.exit(4327);
    }

    /**
     * Null uses the navigation bar colour resource; any other value goes through Color.parseColor,
     * which accepts forms like #RRGGBB and throws IllegalArgumentException on a value it cannot
     * parse. The layout must contain flutter_container_concealer.
     */
    public void updateFlutterContainerConcealer(String color) {
        AppMethodBeat.enter(4334);
        View concealer = findViewById(R.id.flutter_container_concealer);
        concealer.setBackgroundColor(color == null ?
                getResources().getColor(R.color.miuisupport_navigation_bar_color) : Color.parseColor(color));
        AppMethodBeat.exit(4334);
    }

    @Override
    public void onTrimMemory(int level) {
        AppMethodBeat.enter(4341);
        super.onTrimMemory(level);
        // Every level is forwarded to an attached fragment.
        if (flutterFragment != null && flutterFragment.isAdded()) {
            flutterFragment.onTrimMemory(level);
        }
        // Only TRIM_MEMORY_UI_HIDDEN also notifies the Flutter app, and that only needs a non-null
        // fragment and app, not an attached one.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            if (flutterFragment != null && flutterFragment.getFlutterApp() != null) {
                // 界面已隐藏
                flutterFragment.getFlutterApp().notifyUiHide();
            }
        }
        AppMethodBeat.exit(4341);
    }

    @Override
    public void reload() {
        AppMethodBeat.enter(4344);
        super.reload();
        // The no-argument reload runs the inherited reload, then sends a reload with null params
        // to Flutter.
        reload((Map<String, Object>) null);
        AppMethodBeat.exit(4344);
    }

    public void reload(Map<String, Object> params) {
        AppMethodBeat.enter(4348);
        // Params are sent over the fragment's Flutter channel; nothing is sent when the fragment
        // is absent or detached.
        if (flutterFragment != null && flutterFragment.isAdded()) {
            FlutterReloadChannel.getInstance().sendReload(params, flutterFragment.getFlutterChannel());
        }
        AppMethodBeat.exit(4348);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.enter(4319);
        MifiLog.i("onNewIntent");
        super.onNewIntent(intent);
        if (intent != null) {
            String deeplink = intent.getStringExtra("url");
            // A non-empty url that is not local is left to the inherited handling. A local url
            // gets a from parameter and environment mapping and is navigated to inside Flutter. A
            // missing url, or no fragment, does nothing.
            if (!TextUtils.isEmpty(deeplink) && !UrlAccountParser.isLocalUrl(deeplink)) {
                AppMethodBeat.exit(4319);
                return;
            }

            MifiLog.d("flutter onNewIntent deeplink: " + deeplink);
            if (deeplink != null && flutterFragment != null) {
                final String routeString = UrlUtils2.appendFromParameter(deeplink);
                FlutterNavigateChannel.getInstance().navigateTo(ServiceMappingUtils.toEnvUrl(routeString), flutterFragment.getFlutterChannel());
            }
        }
        AppMethodBeat.exit(4319);
    }

    @Override
    protected void onUserLeaveHint() {
        AppMethodBeat.enter(4323);
        // The leave hint goes only to an attached fragment.
        if (flutterFragment != null && flutterFragment.isAdded()) {
            flutterFragment.onUserLeaveHint();
        }
        AppMethodBeat.exit(4323);
    }

}
