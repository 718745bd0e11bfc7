// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (Flutter is not served; the
// engine is not rebuilt). It holds the DartExecutor that the app's channels talk through, its
// plugins and the activity they are attached to. The route that Dart starts at is sent, as the
// engine does, as "setInitialRoute" on the "flutter/navigation" channel.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private Activity activity;

    private final PluginRegistry pluginRegistry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            plugins.add(plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (activity != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    };

    private final ActivityPluginBinding activityBinding = () -> activity;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        this.pluginBinding = new FlutterPlugin.FlutterPluginBinding(this.context, this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    void setInitialRoute(String route) {
        dartExecutor.invokeMethod("flutter/navigation", new MethodCall("setInitialRoute", route), null);
    }

    /** The host activity comes (or goes, with null); activity-aware plugins are told. */
    public void attachToActivity(Activity host) {
        if (activity != null) {
            for (FlutterPlugin plugin : plugins) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
        }
        activity = host;
        if (host != null) {
            for (FlutterPlugin plugin : plugins) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
                }
            }
        }
    }

    public void destroy() {
        attachToActivity(null);
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }
}
