/*
 * Flutter fragment that, once its engine is configured, builds one FlutterChannel and connects the
 * app, feature, preference, HTTP, log, quality and shared navigation, reload, caring-mode and
 * theme channels to it. The feature bridge is bound before the preference and HTTP bridges because
 * they take the JS bridge that bind creates. Native code reaches the fragment through sendEvent,
 * which queues a Message for FlutterEventHandler on the main looper, and activity results go to
 * registered native events by request code. When the view is destroyed, release undoes the wiring
 * and detaches from the engine.
 */
package com.xiaomi.jr.app.flutter;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.NativeEventRegistry;
import com.xiaomi.jr.hybrid.NativeInterface;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.Iterator;
import java.util.List;

import app.flutter.FlutterCaringModeChannel;
import app.flutter.FlutterNavigateChannel;
import app.flutter.FlutterPreferenceBridge;
import app.flutter.FlutterReloadChannel;
import app.flutter.FlutterThemeModeChannel;
import app.flutter.FlutterUtils;
import app.quality.channel.QualityChannel;

public class MiFiFlutterFragment extends FlutterFragment implements NativeInterface {

    private FeatureBridge featureBridge;
    private FlutterPreferenceBridge apiBridge;
    private FlutterChannel flutterChannel;
    private FlutterApp flutterApp;
    /**
     * When true, configureFlutterEngine skips base configuration and plugin registration, and
     * message code 4 finishes the host activity. Nothing in this class sets it to true.
     */
    public boolean isNewEngine = false;

    public MiFiFlutterFragment() {
        AppMethodBeat.x(7620);
        AppMethodBeat.B(7620);
    }

    /**
     * Fetches the enabled spoken-feedback accessibility services and returns true when one of them
     * runs in the process named by the constant below.
     */
    private static boolean isTalkBackEnabled(Context context) {
        AppMethodBeat.x(7647);
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> services = accessibilityManager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        Iterator<AccessibilityServiceInfo> it = services.iterator();
        while (it.hasNext()) {
            AccessibilityServiceInfo info = it.next();
            if ("com.google.android.marvin.talkback".equals(info.getResolveInfo().serviceInfo.processName)) {
                AppMethodBeat.B(7647);
                return true;
            }
        }
        AppMethodBeat.B(7647);
        return false;
    }

    @NonNull
    public static MiFiFlutterFragment create(Context context, String route) {
        AppMethodBeat.x(7640);
        boolean talkBackEnabled = isTalkBackEnabled(context);
        // Each fragment gets a new engine from the shared group "mifiEngineGroup" with an opaque
        // background. Texture rendering is used when the spoken-feedback check is true, and
        // surface rendering otherwise.
        FlutterFragment.NewEngineInGroupFragmentBuilder builder = new NewEngineInGroupFragmentBuilder(MiFiFlutterFragment.class, "mifiEngineGroup")
                .transparencyMode(TransparencyMode.opaque)
                .renderMode(talkBackEnabled ? RenderMode.texture : RenderMode.surface)
                .initialRoute(route);
        MiFiFlutterFragment flutterFragment = (MiFiFlutterFragment) builder.build();
        AppMethodBeat.B(7640);
        return flutterFragment;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        AppMethodBeat.x(7634);
        // Base configuration and plugin registration happen only when isNewEngine is false; the
        // channel wiring below runs in both cases.
        if (!isNewEngine) {
            super.configureFlutterEngine(flutterEngine);
            FlutterUtils.registerPlugins(flutterEngine);
        }

        // Each configuration creates a fresh channel, and every bridge below registers on this one
        // instance, so release can tear them all down together.
        flutterChannel = new FlutterChannel();
        flutterChannel.setup(flutterEngine.getDartExecutor());

        flutterApp = new FlutterApp();
        flutterApp.attachChannel(flutterChannel);

        // feature bridge
        featureBridge = new FeatureBridge();
        featureBridge.bind(this, this, flutterChannel);

        // preference bridge
        apiBridge = new FlutterPreferenceBridge();
        // getBridge() is non-null here only because bind ran just above; calling this before bind
        // would pass null.
        apiBridge.bindPreferenceListener(featureBridge.getBridge(), flutterChannel);

        //http bridge
        FlutterHttpBridge.getInstance().registerChannel(featureBridge.getBridge().getContext(), flutterChannel);

        //log bridge
        FlutterLogBridge.getInstance().registerChannel(flutterChannel);

        QualityChannel.getInstance().register(flutterChannel);

        FlutterNavigateChannel.getInstance().addChannel(flutterChannel);
        FlutterReloadChannel.getInstance().addChannel(flutterChannel);
        FlutterCaringModeChannel.getInstance().addChannel(flutterChannel);
        FlutterThemeModeChannel.getInstance().addChannel(flutterChannel);
        AppMethodBeat.B(7634);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(7650);
        super.onActivityResult(requestCode, resultCode, data);
        // The request code selects the native event that started the activity; a result with no
        // registered event gets only the base handling.
        NativeEvent event = NativeEventRegistry.getEvent(requestCode);
        if (event != null) {
            event.dispatch(resultCode, data);
        }
        AppMethodBeat.B(7650);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.x(7653);
        // Teardown runs before super.onDestroyView, while the view and engine are still attached.
        release();
        super.onDestroyView();
        AppMethodBeat.B(7653);
    }

    @Override
    public void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView) {
        AppMethodBeat.x(7638);
        super.onFlutterSurfaceViewCreated(flutterSurfaceView);
        FlutterUiStateBridge.registerChannel(this, flutterSurfaceView, flutterChannel);
        AppMethodBeat.B(7638);
    }

    public void release() {
        AppMethodBeat.x(7671);
        // Unbinding needs both bridges; a release before configureFlutterEngine finds them null
        // and skips this step.
        if (featureBridge != null && apiBridge != null) {
            apiBridge.unbindPreferenceListener(featureBridge.getBridge());
        }
        if (flutterApp != null) {
            // Dart is told to clean up while the channel can still send; after dispose below,
            // outgoing calls are dropped.
            flutterApp.notifyCleanUp();
        }
        if (featureBridge != null) {
            featureBridge.release();
        }
        if (flutterChannel != null) {
            // Handler cleanUp has to come before dispose, because dispose empties the map that
            // cleanUpHandlers walks.
            flutterChannel.cleanUpHandlers();
            flutterChannel.dispose();
        }
        // These removals run even when flutterChannel is null, passing null to the shared
        // channels.
        FlutterNavigateChannel.getInstance().removeChannel(flutterChannel);
        FlutterReloadChannel.getInstance().removeChannel(flutterChannel);
        FlutterCaringModeChannel.getInstance().removeChannel(flutterChannel);
        FlutterThemeModeChannel.getInstance().removeChannel(flutterChannel);
        this.detachFromFlutterEngine();
        AppMethodBeat.B(7671);
    }

    /**
     * Built at construction on the main looper, so handleMessage runs on the main thread whatever
     * thread calls sendEvent.
     */
    private final Handler eventHandler = new FlutterEventHandler(this, Looper.getMainLooper());


    @Override
    public void sendEvent(int what, Object data, NativeEvent nativeEvent) {
        AppMethodBeat.x(7648);
        Message msg = Message.obtain();
        msg.what = what;
        if (nativeEvent != null) {
            // arg1 keeps its default of 0 when no event is given.
            msg.arg1 = nativeEvent.getId();
        }
        msg.obj = data;
        eventHandler.sendMessage(msg);
        AppMethodBeat.B(7648);
    }

    @Override
    public Object getAttribute(int key) {
        // No attributes are exposed; every key yields null.
        return null;
    }

    public FlutterApp getFlutterApp() {
        return flutterApp;
    }

    public FlutterChannel getFlutterChannel() {
        return flutterChannel;
    }
}
