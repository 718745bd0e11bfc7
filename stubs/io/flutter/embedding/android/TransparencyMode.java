// Stand-in for Flutter's io.flutter.embedding.android.TransparencyMode (Flutter is not served).
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque, transparent
}
