/*
 * Stores and reads collectItem rows, each an id, a docid string and an extraJson string, through
 * Room. The constructor binds one insertion adapter and one id-based deletion adapter to the
 * shared database. add and both delete overloads run those adapters inside a transaction. The
 * three read methods run one-off queries and copy each cursor row into a new CollectItemDbEntity.
 * Each read closes its cursor and releases its statement in a finally block, so callers get plain
 * objects and keep no database handle open.
 */
package com.xiaomi.mirec.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.xiaomi.mirec.db.entity.CollectItemDbEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CollectItemDao_Impl implements CollectItemDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every add call; it holds the INSERT text and the
   * rule for binding an entity to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCollectItemDbEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCollectItemDbEntity;

  public CollectItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectItemDbEntity = new EntityInsertionAdapter<CollectItemDbEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has no id yet gets its key from the
        // database. With OR REPLACE, a nonzero id overwrites any stored row that clashes with it
        // on a unique column.
        return "INSERT OR REPLACE INTO `collectItem`(`id`,`docid`,`extraJson`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CollectItemDbEntity value) {
        // Bind indexes follow the column list: 1 is id, 2 is docid, 3 is extraJson. Null strings
        // are bound with bindNull, so the column stores SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getDocid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocid());
        }
        if (value.getExtraJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtraJson());
        }
      }
    };
    this.__deletionAdapterOfCollectItemDbEntity = new EntityDeletionOrUpdateAdapter<CollectItemDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collectItem` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CollectItemDbEntity value) {
        // Only the id is bound, so a delete matches on id alone and ignores the entity's docid and
        // extraJson.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
   * write back.
   */
  @Override
  public void add(final CollectItemDbEntity collectItem) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectItemDbEntity.insert(collectItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CollectItemDbEntity collectItem) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectItemDbEntity.handle(collectItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is deleted in one transaction, so a failure partway through restores the rows
   * already removed.
   */
  @Override
  public void delete(final List<CollectItemDbEntity> collectItemList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectItemDbEntity.handleMultiple(collectItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CollectItemDbEntity getByDocid(String docid) {
    final String _sql = "SELECT * from collectItem WHERE docid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null docid is bound as NULL, and docid=NULL is never true in SQL, so a null argument
    // always returns null.
    if (docid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocid = _cursor.getColumnIndexOrThrow("docid");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final CollectItemDbEntity _result;
      // Only the first matching row is read. Any further rows with the same docid are ignored, and
      // no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new CollectItemDbEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDocid(_cursor.getString(_cursorIndexOfDocid));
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

  @Override
  public List<CollectItemDbEntity> getAll() {
    // Rows come back newest id first. An empty table gives an empty list, not null.
    final String _sql = "SELECT * from collectItem ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocid = _cursor.getColumnIndexOrThrow("docid");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      // The cursor's row count presizes the list, so adding rows never makes it grow.
      final List _result = new ArrayList<CollectItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectItemDbEntity _item;
        _item = new CollectItemDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDocid(_cursor.getString(_cursorIndexOfDocid));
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
  public List<CollectItemDbEntity> get(int limit, int offset) {
    // Pages run in descending id order. For example, limit 10 with offset 20 skips the 20 highest
    // ids and returns the next 10.
    final String _sql = "SELECT * from collectItem ORDER BY id DESC limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDocid = _cursor.getColumnIndexOrThrow("docid");
      final int _cursorIndexOfExtraJson = _cursor.getColumnIndexOrThrow("extraJson");
      final List _result = new ArrayList<CollectItemDbEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectItemDbEntity _item;
        _item = new CollectItemDbEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDocid(_cursor.getString(_cursorIndexOfDocid));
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
