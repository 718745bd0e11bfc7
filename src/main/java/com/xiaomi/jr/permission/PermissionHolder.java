/*
 * Plain mutable holder with one public String array field and no behavior.
 */
package com.xiaomi.jr.permission;

public class PermissionHolder {
    public String[] permissions;
}
