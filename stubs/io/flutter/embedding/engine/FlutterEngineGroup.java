// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngineGroup (Flutter is not served):
// makes the engines of one group, each started at its initial route.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, String initialRoute) {
        FlutterEngine engine = new FlutterEngine(context);
        if (initialRoute != null) {
            engine.setInitialRoute(initialRoute);
        }
        return engine;
    }
}
