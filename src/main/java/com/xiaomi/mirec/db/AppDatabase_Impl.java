/*
 * Implements AppDatabase for Room. It builds the SQLite open helper whose callbacks create, drop,
 * validate and open the six tables, registers those tables for change tracking, and hands out one
 * lazily created DAO per table. On a fresh install createAllTables writes the full version 6
 * schema directly. On an upgrade, Room runs AppDatabase's migrations and then validateMigration
 * compares every live table with its expected column list. onOpen records the database and starts
 * invalidation tracking before any builder callback runs. clearAllTables empties every table in
 * one transaction and then compacts the file.
 */
package com.xiaomi.mirec.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.xiaomi.mirec.db.dao.CollectItemDao;
import com.xiaomi.mirec.db.dao.CollectItemDao_Impl;
import com.xiaomi.mirec.db.dao.HotTopicsDao;
import com.xiaomi.mirec.db.dao.HotTopicsDao_Impl;
import com.xiaomi.mirec.db.dao.LockNewsDao;
import com.xiaomi.mirec.db.dao.LockNewsDao_Impl;
import com.xiaomi.mirec.db.dao.NewsItemDao;
import com.xiaomi.mirec.db.dao.NewsItemDao_Impl;
import com.xiaomi.mirec.db.dao.PlainTopicsDao;
import com.xiaomi.mirec.db.dao.PlainTopicsDao_Impl;
import com.xiaomi.mirec.db.dao.ReadHistoryDao;
import com.xiaomi.mirec.db.dao.ReadHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so the double-checked locking in its accessor publishes a fully
   * constructed DAO to threads that skip the lock.
   */
  private volatile NewsItemDao _newsItemDao;

  private volatile ReadHistoryDao _readHistoryDao;

  private volatile CollectItemDao _collectItemDao;

  private volatile HotTopicsDao _hotTopicsDao;

  private volatile PlainTopicsDao _plainTopicsDao;

  private volatile LockNewsDao _lockNewsDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 passed to the delegate must equal the highest migration target in AppDatabase. The two
    // hash strings after the delegate are compared by RoomOpenHelper with the one stored in
    // room_master_table. A mismatch, meaning the schema changed without a version bump, makes
    // opening fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      protected void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes rerunning harmless. Unlike readHistory, newsItems carries both time
        // and readTime, and both are NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `newsItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docid` TEXT, `channel` TEXT, `time` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `extraJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `readHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docid` TEXT, `channel` TEXT, `readTime` INTEGER NOT NULL, `extraJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `collectItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docid` TEXT, `extraJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `hotTopics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT, `extraJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `plainTopics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT, `extraJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lockNews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docId` TEXT, `extraJson` TEXT)");
        // room_master_table holds one row under the fixed id 42. INSERT OR REPLACE keeps it at
        // exactly one row whose hash is checked on every later open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2d468c4f74fe83df391cbe2f53d84ebc\")");
      }

      @Override
      protected void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops the six data tables but leaves room_master_table. Nothing in AppDatabase's builder
        // requests a destructive rebuild.
        db.execSQL("DROP TABLE IF EXISTS `newsItems`");
        db.execSQL("DROP TABLE IF EXISTS `readHistory`");
        db.execSQL("DROP TABLE IF EXISTS `collectItem`");
        db.execSQL("DROP TABLE IF EXISTS `hotTopics`");
        db.execSQL("DROP TABLE IF EXISTS `plainTopics`");
        db.execSQL("DROP TABLE IF EXISTS `lockNews`");
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Runs any callbacks added to the builder, in registration order. The null check covers
        // the case where none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      protected void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is set before tracking starts and before callbacks run, so both already see an
        // open database.
        mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Each table check builds the expected TableInfo. A column is described by name, type, NOT
        // NULL flag and primary key position, where 1 marks id as the sole key column and 0 marks
        // the others. With no foreign keys or indices expected, an index added by a migration
        // would also fail the comparison.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNewsItems = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsNewsItems.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNewsItems.put("docid", new androidx.room.util.TableInfo.Column("docid", "TEXT", false, 0));
        _columnsNewsItems.put("channel", new androidx.room.util.TableInfo.Column("channel", "TEXT", false, 0));
        _columnsNewsItems.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0));
        _columnsNewsItems.put("readTime", new androidx.room.util.TableInfo.Column("readTime", "INTEGER", true, 0));
        _columnsNewsItems.put("extraJson", new androidx.room.util.TableInfo.Column("extraJson", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNewsItems = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesNewsItems = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoNewsItems = new androidx.room.util.TableInfo("newsItems", _columnsNewsItems, _foreignKeysNewsItems, _indicesNewsItems);
        // Reads the live table's schema. A table a migration forgot to create comes back with no
        // columns, so equals fails and the message shows expected against found.
        final androidx.room.util.TableInfo _existingNewsItems = androidx.room.util.TableInfo.read(db, "newsItems");
        if (! _infoNewsItems.equals(_existingNewsItems)) {
          throw new IllegalStateException("Migration didn't properly handle newsItems(com.xiaomi.mirec.db.entity.NewsItemDbEntity).\n"
                  + " Expected:\n" + _infoNewsItems + "\n"
                  + " Found:\n" + _existingNewsItems);
        }
        // readHistory expects exactly the five columns created by CREATE_READHISTORY_TABLE in
        // AppDatabase, with readTime as the only non-null column besides id.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsReadHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsReadHistory.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReadHistory.put("docid", new androidx.room.util.TableInfo.Column("docid", "TEXT", false, 0));
        _columnsReadHistory.put("channel", new androidx.room.util.TableInfo.Column("channel", "TEXT", false, 0));
        _columnsReadHistory.put("readTime", new androidx.room.util.TableInfo.Column("readTime", "INTEGER", true, 0));
        _columnsReadHistory.put("extraJson", new androidx.room.util.TableInfo.Column("extraJson", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysReadHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesReadHistory = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoReadHistory = new androidx.room.util.TableInfo("readHistory", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        final androidx.room.util.TableInfo _existingReadHistory = androidx.room.util.TableInfo.read(db, "readHistory");
        if (! _infoReadHistory.equals(_existingReadHistory)) {
          throw new IllegalStateException("Migration didn't properly handle readHistory(com.xiaomi.mirec.db.entity.ReadHistoryDbEntity).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCollectItem = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsCollectItem.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCollectItem.put("docid", new androidx.room.util.TableInfo.Column("docid", "TEXT", false, 0));
        _columnsCollectItem.put("extraJson", new androidx.room.util.TableInfo.Column("extraJson", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCollectItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCollectItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCollectItem = new androidx.room.util.TableInfo("collectItem", _columnsCollectItem, _foreignKeysCollectItem, _indicesCollectItem);
        final androidx.room.util.TableInfo _existingCollectItem = androidx.room.util.TableInfo.read(db, "collectItem");
        if (! _infoCollectItem.equals(_existingCollectItem)) {
          throw new IllegalStateException("Migration didn't properly handle collectItem(com.xiaomi.mirec.db.entity.CollectItemDbEntity).\n"
                  + " Expected:\n" + _infoCollectItem + "\n"
                  + " Found:\n" + _existingCollectItem);
        }
        // hotTopics and plainTopics are checked with identical column sets, so a change to one
        // table's layout does not carry over to the other here.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHotTopics = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsHotTopics.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHotTopics.put("topicId", new androidx.room.util.TableInfo.Column("topicId", "TEXT", false, 0));
        _columnsHotTopics.put("extraJson", new androidx.room.util.TableInfo.Column("extraJson", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHotTopics = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesHotTopics = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoHotTopics = new androidx.room.util.TableInfo("hotTopics", _columnsHotTopics, _foreignKeysHotTopics, _indicesHotTopics);
        final androidx.room.util.TableInfo _existingHotTopics = androidx.room.util.TableInfo.read(db, "hotTopics");
        if (! _infoHotTopics.equals(_existingHotTopics)) {
          throw new IllegalStateException("Migration didn't properly handle hotTopics(com.xiaomi.mirec.db.entity.HotTopicsDbEntity).\n"
                  + " Expected:\n" + _infoHotTopics + "\n"
                  + " Found:\n" + _existingHotTopics);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPlainTopics = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsPlainTopics.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPlainTopics.put("topicId", new androidx.room.util.TableInfo.Column("topicId", "TEXT", false, 0));
        _columnsPlainTopics.put("extraJson", new androidx.room.util.TableInfo.Column("extraJson", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPlainTopics = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPlainTopics = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPlainTopics = new androidx.room.util.TableInfo("plainTopics", _columnsPlainTopics, _foreignKeysPlainTopics, _indicesPlainTopics);
        final androidx.room.util.TableInfo _existingPlainTopics = androidx.room.util.TableInfo.read(db, "plainTopics");
        if (! _infoPlainTopics.equals(_existingPlainTopics)) {
          throw new IllegalStateException("Migration didn't properly handle plainTopics(com.xiaomi.mirec.db.entity.PlainTopicsDbEntity).\n"
                  + " Expected:\n" + _infoPlainTopics + "\n"
                  + " Found:\n" + _existingPlainTopics);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLockNews = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsLockNews.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        // The key must read docId, matching the lockNews migration and createAllTables. With
        // docid, TableInfo.equals would fail for every upgraded install.
        _columnsLockNews.put("docId", new androidx.room.util.TableInfo.Column("docId", "TEXT", false, 0));
        _columnsLockNews.put("extraJson", new androidx.room.util.TableInfo.Column("extraJson", "TEXT", false, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysLockNews = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesLockNews = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoLockNews = new androidx.room.util.TableInfo("lockNews", _columnsLockNews, _foreignKeysLockNews, _indicesLockNews);
        final androidx.room.util.TableInfo _existingLockNews = androidx.room.util.TableInfo.read(db, "lockNews");
        if (! _infoLockNews.equals(_existingLockNews)) {
          throw new IllegalStateException("Migration didn't properly handle lockNews(com.xiaomi.mirec.db.entity.LockNewsItemDbEntity).\n"
                  + " Expected:\n" + _infoLockNews + "\n"
                  + " Found:\n" + _existingLockNews);
        }
      }
    }, "2d468c4f74fe83df391cbe2f53d84ebc", "4eb2777ae38fbc0922dfd851b035ce7c");
    // The database name and open factory come from the builder configuration, so the file name is
    // the "mirec" passed in AppDatabase.buildDatabase.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // The InvalidationTracker watches only the tables named here. A new table must be listed, or
    // observers of it get no change notices.
    return new androidx.room.InvalidationTracker(this, "newsItems","readHistory","collectItem","hotTopics","plainTopics","lockNews");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread because the deletes, checkpoint and VACUUM below block on
    // disk work.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through RoomDatabase rather than _db, so Room's own transaction
      // handling and change tracking cover the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `newsItems`");
      _db.execSQL("DELETE FROM `readHistory`");
      _db.execSQL("DELETE FROM `collectItem`");
      _db.execSQL("DELETE FROM `hotTopics`");
      _db.execSQL("DELETE FROM `plainTopics`");
      _db.execSQL("DELETE FROM `lockNews`");
      // If any DELETE throws, this is skipped and endTransaction rolls all six tables back
      // together, so a partial wipe is never committed.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file before VACUUM rebuilds
      // it. The cursor from query is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller was already inside an outer
      // transaction, the file is left uncompacted instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsItemDao newsItemDao() {
    // Double-checked locking on the database instance itself. All six accessors share this lock,
    // so first creations of different DAOs wait on one another, while later calls return without
    // locking.
    if (_newsItemDao != null) {
      return _newsItemDao;
    } else {
      synchronized(this) {
        if(_newsItemDao == null) {
          _newsItemDao = new NewsItemDao_Impl(this);
        }
        return _newsItemDao;
      }
    }
  }

  @Override
  public ReadHistoryDao readHistoryDao() {
    if (_readHistoryDao != null) {
      return _readHistoryDao;
    } else {
      synchronized(this) {
        if(_readHistoryDao == null) {
          _readHistoryDao = new ReadHistoryDao_Impl(this);
        }
        return _readHistoryDao;
      }
    }
  }

  @Override
  public CollectItemDao collectItemDao() {
    if (_collectItemDao != null) {
      return _collectItemDao;
    } else {
      synchronized(this) {
        if(_collectItemDao == null) {
          _collectItemDao = new CollectItemDao_Impl(this);
        }
        return _collectItemDao;
      }
    }
  }

  @Override
  public HotTopicsDao hotTopicsDao() {
    if (_hotTopicsDao != null) {
      return _hotTopicsDao;
    } else {
      synchronized(this) {
        if(_hotTopicsDao == null) {
          _hotTopicsDao = new HotTopicsDao_Impl(this);
        }
        return _hotTopicsDao;
      }
    }
  }

  @Override
  public PlainTopicsDao plainTopicsDao() {
    if (_plainTopicsDao != null) {
      return _plainTopicsDao;
    } else {
      synchronized(this) {
        if(_plainTopicsDao == null) {
          _plainTopicsDao = new PlainTopicsDao_Impl(this);
        }
        return _plainTopicsDao;
      }
    }
  }

  @Override
  public LockNewsDao lockNewsDao() {
    if (_lockNewsDao != null) {
      return _lockNewsDao;
    } else {
      synchronized(this) {
        if(_lockNewsDao == null) {
          // Each DAO is constructed with this database, so every DAO shares its open helper,
          // transactions and invalidation tracker.
          _lockNewsDao = new LockNewsDao_Impl(this);
        }
        return _lockNewsDao;
      }
    }
  }
}
