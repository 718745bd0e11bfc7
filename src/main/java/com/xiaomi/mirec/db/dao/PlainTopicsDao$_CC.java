/*
 * Static bridges that cast a plain Object to PlainTopicsDbEntity and pass it to the given
 * PlainTopicsDao's add or delete; any other type throws ClassCastException.
 */
package com.xiaomi.mirec.db.dao;

import com.xiaomi.mirec.db.entity.PlainTopicsDbEntity;

public final class PlainTopicsDao$_CC {
  public static void $default$add(PlainTopicsDao instance, Object value) {
    instance.add((PlainTopicsDbEntity)
        (value));
  }

  public static void $default$delete(PlainTopicsDao instance, Object value) {
    instance.delete((PlainTopicsDbEntity)
        (value));
  }
}
