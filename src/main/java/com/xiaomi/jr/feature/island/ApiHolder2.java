/*
 * Lazily builds a single shared Api client through GlobalHolder, using double-checked locking on a
 * volatile field so concurrent first calls create it only once.
 */
package com.xiaomi.jr.feature.island;

import app.http2.GlobalHolder;

public class ApiHolder2 {

    private static volatile Api instance;

    public static Api getApi() {
        if (instance == null) {
            synchronized (ApiHolder2.class) {
                if (instance == null) {
                    instance = GlobalHolder.getInstance().create(Api.class);
                }
            }
        }
        return instance;
    }
}
