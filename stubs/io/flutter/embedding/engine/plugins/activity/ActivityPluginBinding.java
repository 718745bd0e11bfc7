// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
// (Flutter is not served): the host activity of an engine.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
