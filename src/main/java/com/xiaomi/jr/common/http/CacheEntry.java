package com.xiaomi.jr.common.http;

/**
 * The outcome of a simple HTTP call: whether the server answered with success, and the body text
 * (the error text when it did not).
 */
public class CacheEntry {
    public boolean success;
    public String body;
}
