/*
 * Declares a final class with no fields or methods.
 */
package com.xiaomi.jr.scaffold;

public final class ScaffoldUtil {
}
