/*
 * Stand-in for the ChinaUMS unify-pay plugin (a vendor SDK, not served). The plugin hands the
 * request to the WeChat or Alipay app, whose mini program pays; that app is not on this machine,
 * so the stand-in keeps the requests it got (getRequests) and opens nothing. The payment result
 * comes back only through the apps' callbacks, so none arrives here.
 */
package umspay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityUtils2 {
    private static AccessibilityUtils2 sInstance;
    private final List<BaseListAdapter> mRequests = new ArrayList<>();

    private AccessibilityUtils2() {
    }

    public static synchronized AccessibilityUtils2 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccessibilityUtils2();
        }
        return sInstance;
    }

    public synchronized void pay(BaseListAdapter request) {
        mRequests.add(request);
    }

    public synchronized List<BaseListAdapter> getRequests() {
        return new ArrayList<>(mRequests);
    }

    public synchronized void release() {
        mRequests.clear();
    }
}
