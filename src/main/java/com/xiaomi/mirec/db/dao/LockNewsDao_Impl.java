/*
 * Keeps a lockNews table of rows, each an id, a docId string and an extraJson string. Row position
 * is defined by ascending id, which makes the lowest id the oldest. The constructor prepares an
 * upsert adapter, an id-based delete adapter and three reusable DELETE statements. Two of those
 * statements trim rows by position and one clears the table. Each write runs in its own
 * transaction, and each shared statement is acquired before the transaction and released in
 * finally. The reads map cursor rows into new LockNewsItemDbEntity objects. get(int) selects
 * exactly the rows that deleteList(int) removes, so a caller can read a batch before trimming it.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.xiaomi.mirec.db.entity.LockNewsItemDbEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LockNewsDao_Impl implements LockNewsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLockNewsItemDbEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLockNewsItemDbEntity;

  /**
   * This statement is shared by every delete(int) call. The other two shared fields follow the
   * same acquire and release pattern for their own queries.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LockNewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockNewsItemDbEntity = new EntityInsertionAdapter<LockNewsItemDbEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so the database supplies the key. A nonzero id replaces
        // the row it clashes with.
        return "INSERT OR REPLACE INTO `lockNews`(`id`,`docId`,`extraJson`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LockNewsItemDbEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDocId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocId());
        }
        if (value.getExtraJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtraJson());
        }
      }
    };
    this.__deletionAdapterOfLockNewsItemDbEntity = new EntityDeletionOrUpdateAdapter<LockNewsItemDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `lockNews` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LockNewsItemDbEntity value) {
        // The delete matches on id only, so an entity must carry its stored id to remove anything.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the single row at the given position in ascending id order. For example, with
        // ids 4, 6 and 9, offset 0 removes 4 and offset 2 removes 9. An offset at or past the row
        // count makes the subquery empty, so nothing is deleted.
        final String _query = "DELETE FROM lockNews WHERE id IN (SELECT id FROM lockNews ORDER BY id ASC limit 1 offset ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose id is at or below the id at the given position, which removes
        // size + 1 rows. For example, with ids 3, 5, 8 and 9, size 1 picks id 5 and removes 3 and
        // 5. If size is at or past the row count, the subquery yields NULL, no id compares true,
        // and nothing is deleted.
        final String _query = "DELETE FROM lockNews WHERE id <= (SELECT id FROM lockNews ORDER BY id ASC LIMIT 1 OFFSET ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lockNews";
        return _query;
      }
    };
  }

  @Override
  public void add(final LockNewsItemDbEntity lock) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockNewsItemDbEntity.insert(lock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The list is inserted in one transaction, so a failure on any row rolls back the whole batch.
   */
  @Override
  public void addAll(final List<LockNewsItemDbEntity> lockList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockNewsItemDbEntity.insert(lockList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LockNewsItemDbEntity lock) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLockNewsItemDbEntity.handle(lock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This overload deletes the given entities by their ids. It differs from deleteList(int), which
   * trims rows by position.
   */
  @Override
  public void deleteList(final List<LockNewsItemDbEntity> lockList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLockNewsItemDbEntity.handleMultiple(lockList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int offset) {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The offset is bound fresh on each call, because the statement object is shared and may
      // still hold the previous caller's value.
      _stmt.bindLong(_argIndex, offset);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteList(int size) {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The same position rule as get(int) applies here. Calling get(size) first returns exactly
      // the rows this call will remove, provided no write comes between them.
      _stmt.bindLong(_argIndex, size);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release call returns the shared statement for the next deleteAll even when
      // executeUpdateDelete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LockNewsItemDbEntity> getByDocId(String docId) {
    // Unlike the single-row lookups elsewhere, this returns every row with the docId. A null docId
    // matches nothing and gives an empty list.
    final String _sql = "SELECT * from lockNews WHERE docId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List _result = new ArrayList<LockNewsItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockNewsItemDbEntity _item;
        _item = new LockNewsItemDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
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
  public List<LockNewsItemDbEntity> getAll() {
    // Rows come oldest id first, which is the same order the positional deletes count in.
    final String _sql = "SELECT * from lockNews ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List _result = new ArrayList<LockNewsItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockNewsItemDbEntity _item;
        _item = new LockNewsItemDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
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
  public List<LockNewsItemDbEntity> get(int limit, int offset) {
    // Pages run in ascending id order. For example, limit 5 with offset 10 returns the 11th to
    // 15th oldest rows.
    final String _sql = "SELECT * from lockNews ORDER BY id ASC limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List _result = new ArrayList<LockNewsItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockNewsItemDbEntity _item;
        _item = new LockNewsItemDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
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
  public List<LockNewsItemDbEntity> get(int size) {
    // The outer query has no ORDER BY, so the rows selected here are the same as deleteList(size)
    // removes, but their order in the list is whatever SQLite yields.
    final String _sql = "SELECT * FROM lockNews WHERE id <= (SELECT id FROM lockNews ORDER BY id ASC LIMIT 1 OFFSET ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List _result = new ArrayList<LockNewsItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockNewsItemDbEntity _item;
        _item = new LockNewsItemDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
        _item.setExtraJson(_cursor.getString(_cursorIndexOfExtraJson));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
