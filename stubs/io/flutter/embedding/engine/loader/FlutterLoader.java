// Stand-in for Flutter's io.flutter.embedding.engine.loader.FlutterLoader (Flutter is not served):
// there is no Dart snapshot to load, so initialization is complete at once.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    public void startInitialization(Context context) {
    }

    public void ensureInitializationComplete(Context context, String[] args) {
    }
}
