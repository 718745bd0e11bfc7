/*
 * Records which documents were read and when, in the readHistory table. Inserts go through an
 * insert-or-replace statement and deletes through a delete-by-id statement, each inside its own
 * transaction. Lookups bind a pooled query, copy cursor rows into new ReadHistoryDbEntity objects
 * and free the cursor and query in a finally block. getAncientEntity and size together report how
 * many entries exist and which were read earliest.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.xiaomi.mirec.db.entity.ReadHistoryDbEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ReadHistoryDao_Impl implements ReadHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReadHistoryDbEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReadHistoryDbEntity;

  public ReadHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistoryDbEntity = new EntityInsertionAdapter<ReadHistoryDbEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so an entity with no id yet is not stored under key 0;
        // OR REPLACE lets a row that conflicts on a unique constraint be overwritten rather than
        // fail.
        return "INSERT OR REPLACE INTO `readHistory`(`id`,`docid`,`channel`,`readTime`,`extraJson`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReadHistoryDbEntity value) {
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
        // readTime is a primitive long and is bound without a null check, unlike the string fields
        // around it.
        stmt.bindLong(4, value.getReadTime());
        if (value.getExtraJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtraJson());
        }
      }
    };
    this.__deletionAdapterOfReadHistoryDbEntity = new EntityDeletionOrUpdateAdapter<ReadHistoryDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `readHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReadHistoryDbEntity value) {
        // Only the id is bound; docid, channel and the rest of the entity play no part in the
        // delete.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(ReadHistoryDbEntity historyDbEntity) {
    __db.beginTransaction();
    try {
      // Because the statement is INSERT OR REPLACE, inserting an entity with an existing id
      // rewrites that row.
      __insertionAdapterOfReadHistoryDbEntity.insert(historyDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(List<ReadHistoryDbEntity> readHistoryEntities) {
    __db.beginTransaction();
    try {
      // Every entity is deleted by id inside one transaction, so a failure keeps all of them; ids
      // with no stored row are skipped without error.
      __deletionAdapterOfReadHistoryDbEntity.handleMultiple(readHistoryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReadHistoryDbEntity findByDocId(String docId) {
    // Reads only the first row, so if several rows share a docid, which one is returned is not
    // fixed; a null docId matches nothing.
    final String _sql = "SELECT * FROM readHistory WHERE docid = ? ";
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
      final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final ReadHistoryDbEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ReadHistoryDbEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDocid;
        _tmpDocid = _cursor.getString(_cursorIndexOfDocid);
        _result.setDocid(_tmpDocid);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(_tmpChannel);
        final long _tmpReadTime;
        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
        _result.setReadTime(_tmpReadTime);
        final String _tmpExtraJson;
        _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
        _result.setExtraJson(_tmpExtraJson);
      } else {
        // No matching row yields null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReadHistoryDbEntity> getAncientEntity(int size) {
    // Sorted by readTime, earliest first: readTimes 100, 50 and 200 with size 2 give the rows at
    // 50 and 100. Rows with equal readTime come back in no fixed order, and a negative size
    // returns all rows.
    final String _sql = "SELECT * FROM readHistory ORDER BY readTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocid = _cursor.getColumnIndexOrThrow("docid");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List<ReadHistoryDbEntity> _result = new ArrayList<ReadHistoryDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadHistoryDbEntity _item;
        _item = new ReadHistoryDbEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDocid;
        _tmpDocid = _cursor.getString(_cursorIndexOfDocid);
        _item.setDocid(_tmpDocid);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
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
  public int size() {
    final String _sql = "SELECT COUNT(*) FROM readHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always returns one row; the 0 branch only guards an empty cursor.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even if reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
