/*
 * Flutter plugin entry point that forwards every engine and activity lifecycle callback to a
 * WebViewPlugin instance created reflectively in the constructor. If creation fails, or the
 * instance does not implement both FlutterPlugin and ActivityAware, pluginImpl stays null. Every
 * callback then does nothing, because instanceof is false for null. Bindings are passed on
 * unchanged, in whatever order the Flutter embedding delivers the callbacks.
 */
package app.elvavex;

import android.util.Log;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class WebViewFlutterPlugin implements FlutterPlugin, ActivityAware {
    /**
     * Null when creation failed; otherwise an object implementing both plugin interfaces.
     */
    private Object pluginImpl;

    public WebViewFlutterPlugin() {
        AppMethodBeat.x(45523);
        this.pluginImpl = createPluginImpl();
        AppMethodBeat.B(45523);
    }

    private static Object createPluginImpl() {
        AppMethodBeat.x(45537);
        try {
            // Needs an accessible no-argument constructor. Only IllegalAccessException and
            // InstantiationException are caught below; they are logged and null is returned.
            Object newInstance = WebViewPlugin.class.newInstance();
            // Requiring both interfaces means every forwarding method below can reach the instance
            // once it exists.
            if ((newInstance instanceof FlutterPlugin) && (newInstance instanceof ActivityAware)) {
                AppMethodBeat.B(45537);
                return newInstance;
            }
        } catch (IllegalAccessException | InstantiationException e) {
            Log.e("WebViewFlutterPlugin", "Error when new plugin impl object. " + e.getMessage());
        }
        AppMethodBeat.B(45537);
        return null;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        AppMethodBeat.x(45558);
        // The instanceof check also guards against null, so a failed creation causes no
        // NullPointerException here.
        if (this.pluginImpl instanceof FlutterPlugin) {
            ((FlutterPlugin) this.pluginImpl).onAttachedToEngine(flutterPluginBinding);
        }
        AppMethodBeat.B(45558);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        AppMethodBeat.x(45564);
        if (this.pluginImpl instanceof FlutterPlugin) {
            ((FlutterPlugin) this.pluginImpl).onDetachedFromEngine(flutterPluginBinding);
        }
        AppMethodBeat.B(45564);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
        AppMethodBeat.x(45570);
        if (this.pluginImpl instanceof ActivityAware) {
            ((ActivityAware) this.pluginImpl).onAttachedToActivity(activityPluginBinding);
        }
        AppMethodBeat.B(45570);
    }

    @Override
    public void onDetachedFromActivity() {
        AppMethodBeat.x(45577);
        if (this.pluginImpl instanceof ActivityAware) {
            ((ActivityAware) this.pluginImpl).onDetachedFromActivity();
        }
        AppMethodBeat.B(45577);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        AppMethodBeat.x(45588);
        if (this.pluginImpl instanceof ActivityAware) {
            ((ActivityAware) this.pluginImpl).onDetachedFromActivityForConfigChanges();
        }
        AppMethodBeat.B(45588);
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {
        AppMethodBeat.x(45593);
        if (this.pluginImpl instanceof ActivityAware) {
            ((ActivityAware) this.pluginImpl).onReattachedToActivityForConfigChanges(activityPluginBinding);
        }
        AppMethodBeat.B(45593);
    }
}
