/*
 * Declares a small HTTP client contract: blocking get, post and multipart calls that return a
 * CacheEntry, plus asynchronous counterparts that report to a Listener instead.
 */
package com.xiaomi.jr.common.http;

import java.util.Map;


public interface ISimpleHttpRequest {
    CacheEntry get(String url, Map<String, String> headers);

    CacheEntry post(String url, Map<String, String> headers);

    CacheEntry multipart(String url, Map<String, String> headers,
                         Map<String, String> params, Map<String, byte[]> files, Map<String, String> addInfo);

    void getAsync(String url, Map<String, String> headers, Listener listener);

    void postAsync(String url, Map<String, String> headers, Listener listener);

    /**
     * The argument order differs from multipart: here files come before params.
     */
    void multipartAsync(String url, Map<String, String> headers,
                        Map<String, byte[]> files, Map<String, String> params, Listener listener);
}
