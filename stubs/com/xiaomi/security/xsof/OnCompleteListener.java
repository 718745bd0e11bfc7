// Stand-in for the Mi SafetyDetect SDK's OnCompleteListener: told when a detection completes.
package com.xiaomi.security.xsof;

public interface OnCompleteListener<T> {
    void onComplete(T response);
}
