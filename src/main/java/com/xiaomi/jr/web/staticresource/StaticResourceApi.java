package com.xiaomi.jr.web.staticresource;

/**
 * The server API of the static resources that pages load (made by WebManager through the app's
 * HTTP client).
 */
public interface StaticResourceApi {
}
