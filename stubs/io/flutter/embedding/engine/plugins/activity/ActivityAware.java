// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityAware (Flutter is
// not served): a plugin told when its engine's host activity comes and goes.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
