// Stand-in for the FinClip mini-program SDK's FinCallback (renamed in this tree; the FinClip
// engine is not served).
package com.syvonix.lib.applet.interfaces;

public interface FinCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);

    void onProgress(int code, String message);
}
