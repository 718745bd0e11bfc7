// Stand-in for Flutter's io.flutter.embedding.engine.plugins.PluginRegistry (Flutter is not
// served): the plugins of an engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
