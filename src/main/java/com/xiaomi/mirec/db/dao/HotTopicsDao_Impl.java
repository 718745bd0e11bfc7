/*
 * Keeps a hotTopics table of rows, each an id, a topicId string and an extraJson string. The
 * constructor builds three database helpers: an upsert adapter, an id-based delete adapter and one
 * shared statement that empties the table. The add, delete and deleteAll methods each wrap their
 * write in a transaction. The read methods run their own queries and map cursor rows into new
 * HotTopicsDbEntity objects. Cursors and statements are freed in finally blocks, so a failed query
 * still returns its resources.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.xiaomi.mirec.db.entity.HotTopicsDbEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class HotTopicsDao_Impl implements HotTopicsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHotTopicsDbEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHotTopicsDbEntity;

  /**
   * This single compiled DELETE is reused by every deleteAll call. acquire and release must
   * bracket each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HotTopicsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotTopicsDbEntity = new EntityInsertionAdapter<HotTopicsDbEntity>(__db) {
      @Override
      public String createQuery() {
        // As with the other upserts, nullif sends an id of 0 as NULL so the database assigns the
        // key. A nonzero id replaces the row it clashes with.
        return "INSERT OR REPLACE INTO `hotTopics`(`id`,`topicId`,`extraJson`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, HotTopicsDbEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTopicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicId());
        }
        if (value.getExtraJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtraJson());
        }
      }
    };
    this.__deletionAdapterOfHotTopicsDbEntity = new EntityDeletionOrUpdateAdapter<HotTopicsDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hotTopics` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, HotTopicsDbEntity value) {
        // The delete matches on id only, so the other fields of the passed entity have no effect.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hotTopics";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in under one transaction. If any row fails, endTransaction rolls back the
   * rows already inserted.
   */
  @Override
  public void addList(final List<HotTopicsDbEntity> topics) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotTopicsDbEntity.insert(topics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void add(final HotTopicsDbEntity topic) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotTopicsDbEntity.insert(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HotTopicsDbEntity topic) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHotTopicsDbEntity.handle(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<HotTopicsDbEntity> topics) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHotTopicsDbEntity.handleMultiple(topics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts. It is released in finally even if
    // the delete throws, so the next deleteAll can reuse it.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<HotTopicsDbEntity> getAll() {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM hotTopics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List _result = new ArrayList<HotTopicsDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HotTopicsDbEntity _item;
        _item = new HotTopicsDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTopicId(_cursor.getString(_cursorIndexOfTopicId));
        _item.setExtraJson(_cursor.getString(_cursorIndexOfExtraJson));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HotTopicsDbEntity> getListByIdAscOrder(int size) {
    // Takes the lowest ids first. For example, with ids 2, 7, 9 and 12 and size 3, it returns rows
    // 2, 7 and 9.
    final String _sql = "SELECT * FROM hotTopics ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List _result = new ArrayList<HotTopicsDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HotTopicsDbEntity _item;
        _item = new HotTopicsDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTopicId(_cursor.getString(_cursorIndexOfTopicId));
        _item.setExtraJson(_cursor.getString(_cursorIndexOfExtraJson));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int size() {
    final String _sql = "SELECT COUNT(*) FROM hotTopics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row. The 0 branch only covers a cursor that unexpectedly has no
      // rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result =0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HotTopicsDbEntity getByTopicsId(String topicId) {
    final String _sql = "SELECT * FROM hotTopics WHERE topicId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null topicId is bound as NULL, which no row can equal in SQL, so the lookup then returns
    // null.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final HotTopicsDbEntity _result;
      // Only the first match is mapped. No match gives null.
      if(_cursor.moveToFirst()) {
        _result = new HotTopicsDbEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTopicId(_cursor.getString(_cursorIndexOfTopicId));
        _result.setExtraJson(_cursor.getString(_cursorIndexOfExtraJson));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
