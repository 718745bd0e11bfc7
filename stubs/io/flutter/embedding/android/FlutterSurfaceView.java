// Stand-in for Flutter's io.flutter.embedding.android.FlutterSurfaceView (Flutter is not served;
// nothing renders Dart's frames): the surface a Flutter page is drawn on.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterSurfaceView extends SurfaceView {
    public FlutterSurfaceView(Context context) {
        super(context);
    }
}
