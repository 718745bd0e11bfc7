/*
 * Routes a parsed Uri to a static method on the class that the subclass supplies, picking the
 * method whose UriRequest value matches the Uri path, ignoring case. The method is called with
 * (Context, Uri), and a String result is emitted in an Optional through a single-item Observable.
 * A match found by scanning is cached under that exact path. No match, a non-String return or any
 * thrown error all emit an empty Optional.
 */
package com.xiaomi.mirec.Router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.mirec.Router.annotation.UriRequest;
import com.xiaomi.mirec.utils.Optional;

import io.reactivex.Observable;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRouterHandler {

    private static final String TAG = "RouterHandler";

    /**
     * Keyed by the path exactly as it arrived, so "/Foo" and "/foo" are cached under separate keys
     * even though both resolve to the same method.
     */
    private Map<String, Method> handlerMap = new HashMap<>();

    public abstract Class getHandlerClass();

    public Observable<Optional<String>> invoke(Context context, Uri uri) {
        try {
            String uriPath = uri.getPath();
            Method method = handlerMap.get(uriPath);

            //find method with annotations
            if (method == null) {
                // Declared methods only, so annotated methods inherited from a superclass are
                // never found, while private ones are.
                Method[] methods = getHandlerClass().getDeclaredMethods();
                for (Method m : methods) {
                    boolean annotate = m.isAnnotationPresent(UriRequest.class)
                            && !TextUtils.isEmpty(m.getAnnotation(UriRequest.class).value())
                            && m.getAnnotation(UriRequest.class).value()
                            .toLowerCase().equals(uriPath.toLowerCase());
                    // Only static methods qualify, because the call below passes a null receiver;
                    // the first match in reflection order wins.
                    if (annotate && Modifier.isStatic(m.getModifiers())) {
                        method = m;
                        handlerMap.put(uriPath, m);
                        break;
                    }
                }
            }

            if (method == null) {
                return Observable.just(new Optional(null));
            }

            method.setAccessible(true);
            // The target must take (Context, Uri) in that order; a mismatch throws, is caught
            // below and yields an empty result, as does a void method's null return.
            Object result = method.invoke(null, new Object[]{context, uri});
            if (result instanceof String) {
                return Observable.just(new Optional((String) result));
            }
            return Observable.just(new Optional(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return Observable.just(new Optional(null));
    }


}
