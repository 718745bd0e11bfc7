// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, which Flutter's build tools generate
// from the Dart side's plugin list (Flutter is not served): it adds the app's own Flutter plugins
// to an engine.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

import app.elvavex.WebViewFlutterPlugin;
import app.performance.RefreshRatePlugin;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new RefreshRatePlugin());
        flutterEngine.getPlugins().add(new WebViewFlutterPlugin());
    }
}
