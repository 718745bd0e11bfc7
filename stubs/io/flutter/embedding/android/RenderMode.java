// Stand-in for Flutter's io.flutter.embedding.android.RenderMode (Flutter is not served).
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture
}
