/*
 * Declares a final class with no fields or methods, which cannot be subclassed.
 */
package com.xiaomi.jr.web;

public final class WebFragmentUtils {
}
