/*
 * Static helpers cast an untyped entity to HotTopicsDbEntity and pass it to the given dao's add or
 * delete method.
 */
package com.xiaomi.mirec.db.dao;

import com.xiaomi.mirec.db.entity.HotTopicsDbEntity;

public final class HotTopicsDao$_CC {

  public static void $default$add(HotTopicsDao _this, Object entity) {
    _this.add((HotTopicsDbEntity) entity);
  }

  public static void $default$delete(HotTopicsDao _this, Object entity) {
    _this.delete((HotTopicsDbEntity) entity);
  }
}
