/*
 * Declares an empty final class that has no constants or other members.
 */
package com.xiaomi.jr.appupdate;

public final class AppUpdateConstants {
}
