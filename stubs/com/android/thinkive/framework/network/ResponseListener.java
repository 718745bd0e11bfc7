// Stand-in for the Thinkive framework's ResponseListener (not served): the answer of a request.
package com.android.thinkive.framework.network;

public interface ResponseListener<T> {
    void onResponse(T response);

    void onErrorResponse(Exception error);
}
