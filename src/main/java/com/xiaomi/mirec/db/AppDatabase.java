/*
 * Defines the single Room database file "mirec", its six DAO entry points, and the SQL that
 * carries an installed database from schema version 1 up to 6. getInstance lazily builds one
 * shared instance through buildDatabase, which registers every migration so Room can chain them.
 * For example, a version 3 install runs 3→4, 4→5 and 5→6 in that order before the first use. Each
 * table's columns created here must match what AppDatabase_Impl creates and checks, or opening the
 * database fails after the upgrade.
 */
package com.xiaomi.mirec.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.xiaomi.mirec.db.dao.CollectItemDao;
import com.xiaomi.mirec.db.dao.HotTopicsDao;
import com.xiaomi.mirec.db.dao.LockNewsDao;
import com.xiaomi.mirec.db.dao.NewsItemDao;
import com.xiaomi.mirec.db.dao.PlainTopicsDao;
import com.xiaomi.mirec.db.dao.ReadHistoryDao;
import com.xiaomi.mirec.utils.ApplicationStatus;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so that a thread taking the unlocked first check in getInstance sees the fully
     * built instance published inside the synchronized block, not a partly constructed one.
     */
    private static volatile AppDatabase sInstance;

    private static final int DATABASE_VERSION_1 = 1;
    private static final int DATABASE_VERSION_2 = 2;
    private static final int DATABASE_VERSION_3 = 3;
    private static final int DATABASE_VERSION_4 = 4;
    private static final int DATABASE_VERSION_5 = 5;
    private static final int DATABASE_VERSION_6 = 6;

    private static final String TABLE_NEWSITEMS_CLEAR_TABLE = "DELETE FROM newsItems";
    private static final String TABLE_NEWSITEMS_ADD_COLUMNS_DOCID = "ALTER TABLE newsItems ADD docid TEXT";

    /**
     * Deletes every newsItems row before adding the column, so nothing cached under version 1
     * survives the upgrade. The added docid is nullable TEXT, which is what the newsItems check in
     * AppDatabase_Impl expects.
     */
    private static final androidx.room.migration.Migration MIGRATION_VERSION_1_TO_2 = new androidx.room.migration.Migration(DATABASE_VERSION_1, DATABASE_VERSION_2) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // 清空 newsItems 表，再给它增加 docid 字段
            database.execSQL(TABLE_NEWSITEMS_CLEAR_TABLE);
            database.execSQL(TABLE_NEWSITEMS_ADD_COLUMNS_DOCID);
        }
    };

    /**
     * Column names, types and NOT NULL flags here must equal the readHistory check in
     * validateMigration, or Room throws IllegalStateException right after this migration runs.
     */
    private static final String CREATE_READHISTORY_TABLE = "CREATE TABLE readHistory " +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "docid TEXT, " +
            "channel TEXT," +
            "readTime INTEGER NOT NULL," +
            "extraJson TEXT)";

    private static final androidx.room.migration.Migration MIGRATION_VERSION_2_TO_3 = new androidx.room.migration.Migration(DATABASE_VERSION_2, DATABASE_VERSION_3) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // 新建 ReadHistoryDbEntity 表
            database.execSQL(CREATE_READHISTORY_TABLE);
        }
    };

    /**
     * The collectItem table has only id, docid and extraJson. Any column added here must also be
     * added to createAllTables and validateMigration in AppDatabase_Impl.
     */
    private static final String CREATE_COLLECTITEM_TABLE = "CREATE TABLE collectItem " +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "docid TEXT, " +
            "extraJson TEXT)";

    private static final androidx.room.migration.Migration MIGRATION_VERSION_3_TO_4 = new androidx.room.migration.Migration(DATABASE_VERSION_3, DATABASE_VERSION_4) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // 新建 CollectItemDbEntity 表
            database.execSQL(CREATE_COLLECTITEM_TABLE);
        }
    };

    private static final String CREATE_HOTTOPICS_TABLE = "CREATE TABLE hotTopics " +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "topicId TEXT, " +
            "extraJson TEXT)";

    private static final String CREATE_PLAINTOPICS_TABLE = "CREATE TABLE plainTopics " +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "topicId TEXT, " +
            "extraJson TEXT)";

    /**
     * Creates both topic tables in one step, so a version 4 install gets hotTopics and plainTopics
     * together. The two tables have the same layout but are validated separately.
     */
    private static final androidx.room.migration.Migration MIGRATION_VERSION_4_TO_5 = new androidx.room.migration.Migration(DATABASE_VERSION_4, DATABASE_VERSION_5) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // 新建 HotTopicsDbEntity 表
            database.execSQL(CREATE_HOTTOPICS_TABLE);
            // 新建 PlainTopicsDbEntity 表
            database.execSQL(CREATE_PLAINTOPICS_TABLE);
        }
    };

    /**
     * This table spells its column docId, unlike the docid of the other tables. AppDatabase_Impl
     * uses the same spelling, so the two files must change together.
     */
    private static final String CREATE_LOCKNEWS_TABLE = "CREATE TABLE lockNews " +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "docId TEXT, " +
            "extraJson TEXT)";

    private static final androidx.room.migration.Migration MIGRATION_VERSION_5_TO_6 = new androidx.room.migration.Migration(DATABASE_VERSION_5, DATABASE_VERSION_6) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // 新建 LockNewsItemDbEntity 表
            database.execSQL(CREATE_LOCKNEWS_TABLE);
        }
    };

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two racing first callers from each building a database. The
     * application context is read only on that first build.
     */
    public static AppDatabase getInstance() {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase();
                }
            }
        }
        return sInstance;
    }

    private static AppDatabase buildDatabase() {
        // Room finds the AppDatabase_Impl subclass from this class. Each migration is keyed by its
        // start and end versions. No destructive fallback is set, so an install whose version has
        // no chain up to 6 makes Room throw instead of wiping the data.
        return Room.databaseBuilder(ApplicationStatus.getApplicationContext(), AppDatabase.class, "mirec")
                .addMigrations(MIGRATION_VERSION_1_TO_2)
                .addMigrations(MIGRATION_VERSION_2_TO_3)
                .addMigrations(MIGRATION_VERSION_3_TO_4)
                .addMigrations(MIGRATION_VERSION_4_TO_5)
                .addMigrations(MIGRATION_VERSION_5_TO_6)
                .build();
    }

    /**
     * Each accessor returns one cached DAO per database instance. AppDatabase_Impl creates it on
     * first call.
     */
    public abstract NewsItemDao newsItemDao();

    public abstract ReadHistoryDao readHistoryDao();

    public abstract CollectItemDao collectItemDao();

    public abstract HotTopicsDao hotTopicsDao();

    public abstract PlainTopicsDao plainTopicsDao();

    public abstract LockNewsDao lockNewsDao();
}
