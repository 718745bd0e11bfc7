/*
 * Keeps topic rows in the plainTopics table, each holding a topicId and an extraJson string
 * alongside its numeric id. Writes go through an insert-or-replace statement, a delete-by-id
 * statement and a reusable statement that empties the table, each run in its own transaction so a
 * failing call leaves the table unchanged. Reads bind their argument to a pooled query, copy each
 * cursor row into a new PlainTopicsDbEntity and release the cursor and query in a finally block.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.xiaomi.mirec.db.entity.PlainTopicsDbEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PlainTopicsDao_Impl implements PlainTopicsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPlainTopicsDbEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPlainTopicsDbEntity;

  /**
   * A single reusable DELETE with no arguments that removes every row in plainTopics.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlainTopicsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlainTopicsDbEntity = new EntityInsertionAdapter<PlainTopicsDbEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores NULL rather than 0 for an entity whose id is still 0, and OR REPLACE swaps
        // out any existing row that conflicts on a unique constraint such as the id.
        return "INSERT OR REPLACE INTO `plainTopics`(`id`,`topicId`,`extraJson`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PlainTopicsDbEntity value) {
        // Placeholders follow the INSERT column order; topicId and extraJson may be null and are
        // then bound as NULL.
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
    this.__deletionAdapterOfPlainTopicsDbEntity = new EntityDeletionOrUpdateAdapter<PlainTopicsDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `plainTopics` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PlainTopicsDbEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM plainTopics";
        return _query;
      }
    };
  }

  @Override
  public void addList(List<PlainTopicsDbEntity> entities) {
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so if any insert throws, none of them stay
      // written.
      __insertionAdapterOfPlainTopicsDbEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void add(PlainTopicsDbEntity entity) {
    __db.beginTransaction();
    try {
      // An entity whose id already exists replaces that row, so this also serves as an update.
      __insertionAdapterOfPlainTopicsDbEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PlainTopicsDbEntity entity) {
    __db.beginTransaction();
    try {
      // Matches on id only; an entity with no stored row deletes nothing and raises no error.
      __deletionAdapterOfPlainTopicsDbEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<PlainTopicsDbEntity> entities) {
    __db.beginTransaction();
    try {
      // List overload of delete: each entity is removed by id inside the same transaction, so a
      // failure rolls all of them back.
      __deletionAdapterOfPlainTopicsDbEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction in the finally, so the
    // shared statement returns even when the delete throws.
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
  public List<PlainTopicsDbEntity> getListByIdAscOrder(int size) {
    // Oldest ids first: with ids 2, 5 and 8 and size 2 the list holds 2 and 5; size 0 returns an
    // empty list and a negative size returns every row, as SQLite reads a negative LIMIT as no
    // limit.
    final String _sql = "SELECT * FROM plainTopics ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List<PlainTopicsDbEntity> _result = new ArrayList<PlainTopicsDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlainTopicsDbEntity _item;
        _item = new PlainTopicsDbEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _item.setTopicId(_tmpTopicId);
        final String _tmpExtraJson;
        _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        _item.setExtraJson(_tmpExtraJson);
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
    final String _sql = "SELECT COUNT(*) FROM plainTopics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always gives one row; the 0 fallback only covers an empty cursor.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlainTopicsDbEntity> getAll() {
    // Returns the whole table with no ORDER BY, so callers get no particular row order; an empty
    // table gives an empty list.
    final String _sql = "SELECT * FROM plainTopics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List<PlainTopicsDbEntity> _result = new ArrayList<PlainTopicsDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlainTopicsDbEntity _item;
        _item = new PlainTopicsDbEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _item.setTopicId(_tmpTopicId);
        final String _tmpExtraJson;
        _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        _item.setExtraJson(_tmpExtraJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlainTopicsDbEntity getByTopicsId(String topicId) {
    // Only the first matching row is mapped, so with duplicate topicIds the one returned is not
    // fixed; a null topicId never matches.
    final String _sql = "SELECT * FROM plainTopics WHERE topicId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final PlainTopicsDbEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PlainTopicsDbEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _result.setTopicId(_tmpTopicId);
        final String _tmpExtraJson;
        _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        _result.setExtraJson(_tmpExtraJson);
      } else {
        // Returning null, not throwing, tells the caller no row has this topicId.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed here whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
