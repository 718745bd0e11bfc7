/*
 * Stores and reads news item rows in the newsItems table through one RoomDatabase. The constructor
 * prepares three reusable statements: an insert-or-replace, a delete by id and a delete by
 * channel. Each write method runs one of them inside its own transaction, so a failure partway
 * through a list rolls the whole call back. Read methods bind their argument to a pooled query and
 * copy each cursor row into a new NewsItemDbEntity column by column. They close the cursor and
 * return the query to its pool in a finally block.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.xiaomi.mirec.db.entity.NewsItemDbEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class NewsItemDao_Impl implements NewsItemDao {
  /**
   * The database that every statement, query and transaction in this class runs on.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities, and a row that clashes with an existing one replaces it, which is what
   * lets addOrUpdate update in place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNewsItemDbEntity;

  /**
   * Deletes the row whose id matches the passed entity; every other field of that entity is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNewsItemDbEntity;

  /**
   * One compiled DELETE-by-channel statement reused across calls; each use must acquire it and
   * release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewsItemByChannel;

  public NewsItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsItemDbEntity = new EntityInsertionAdapter<NewsItemDbEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif binds NULL instead of an id of 0, so an entity whose id is still 0 is not stored
        // under key 0; OR REPLACE removes any row that conflicts on a unique constraint, such as
        // the same id, before inserting the new one.
        return "INSERT OR REPLACE INTO `newsItems`(`id`,`docid`,`channel`,`time`,`readTime`,`extraJson`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, NewsItemDbEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDocid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocid());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannel());
        }
        // time and readTime are primitive longs, so they are bound directly with no null check.
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getReadTime());
        if (value.getExtraJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtraJson());
        }
      }
    };
    this.__deletionAdapterOfNewsItemDbEntity = new EntityDeletionOrUpdateAdapter<NewsItemDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `newsItems` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, NewsItemDbEntity value) {
        // Only the id is bound, filling the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteNewsItemByChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM newsItems WHERE channel = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<NewsItemDbEntity> entities) {
    // One transaction around the whole list makes it all-or-nothing: if any row throws,
    // endTransaction runs without setTransactionSuccessful and every row written by this call is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItemDbEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addOrUpdate(NewsItemDbEntity entities) {
    __db.beginTransaction();
    try {
      // Same statement as insertAll for a single entity; because it is INSERT OR REPLACE, an
      // entity whose id already exists overwrites that row instead of failing.
      __insertionAdapterOfNewsItemDbEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNewsItem(NewsItemDbEntity entities) {
    __db.beginTransaction();
    try {
      // If no row has this entity's id, nothing is deleted and no error is raised.
      __deletionAdapterOfNewsItemDbEntity.handle(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(List<NewsItemDbEntity> entities) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id in turn, all inside the one transaction, so a failure
      // leaves none of them deleted.
      __deletionAdapterOfNewsItemDbEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNewsItemByChannel(String channel) {
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // shared statement is handed back even when the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewsItemByChannel.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null channel is bound as NULL, and since channel = NULL is never true in SQL, such a
      // call deletes nothing.
      if (channel == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, channel);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNewsItemByChannel.release(_stmt);
    }
  }

  @Override
  public List<NewsItemDbEntity> loadNewsItemByChannel(String channel) {
    // As with the delete, a null channel matches no row and yields an empty list.
    final String _sql = "SELECT * FROM newsItems WHERE channel = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocid = _cursor.getColumnIndexOrThrow("docid");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      // Presized to the row count; with no matching rows the method returns an empty list, never
      // null.
      final List<NewsItemDbEntity> _result = new ArrayList<NewsItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsItemDbEntity _item;
        _item = new NewsItemDbEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDocid;
        _tmpDocid = _cursor.getString(_cursorIndexOfDocid);
        _item.setDocid(_tmpDocid);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpReadTime;
        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
        _item.setReadTime(_tmpReadTime);
        final String _tmpExtraJson;
        _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        _item.setExtraJson(_tmpExtraJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here frees both whether the mapping
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int size() {
    final String _sql = "SELECT COUNT(*) FROM newsItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 branch only covers an unexpectedly empty
      // cursor.
      if(_cursor.moveToFirst()) {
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
  public List<NewsItemDbEntity> getAncientEntity(int size) {
    // Lowest ids come first: with ids 3, 7 and 9 and size 2 the list holds 3 and 7. A size of 0
    // gives an empty list, and SQLite treats a negative LIMIT as no limit, so every row comes
    // back.
    final String _sql = "SELECT * FROM newsItems ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocid = _cursor.getColumnIndexOrThrow("docid");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List<NewsItemDbEntity> _result = new ArrayList<NewsItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsItemDbEntity _item;
        _item = new NewsItemDbEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDocid;
        _tmpDocid = _cursor.getString(_cursorIndexOfDocid);
        _item.setDocid(_tmpDocid);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpReadTime;
        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
        _item.setReadTime(_tmpReadTime);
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
  public NewsItemDbEntity getNewsItemByDocid(String docId) {
    // There is no ORDER BY and only the first row is read, so when several rows share a docid,
    // which one is returned is not fixed.
    final String _sql = "SELECT * FROM newsItems WHERE docid = ? ";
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
      final int _cursorIndexOfDocid = _cursor.getColumnIndexOrThrow("docid");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final NewsItemDbEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new NewsItemDbEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDocid;
        _tmpDocid = _cursor.getString(_cursorIndexOfDocid);
        _result.setDocid(_tmpDocid);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(_tmpChannel);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final long _tmpReadTime;
        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
        _result.setReadTime(_tmpReadTime);
        final String _tmpExtraJson;
        _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        _result.setExtraJson(_tmpExtraJson);
      } else {
        // No matching row, which includes a null docId, gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
