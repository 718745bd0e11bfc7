/*
 * Keeps per-day counters of named values in one SQLite table and sums them over a trailing window
 * of days. saveRecord keeps one row per name per local day: the first save that day inserts it
 * with count 1, and later saves raise its count. querySummary adds up the counts in the window and
 * reports the newest row's value. Callers share one process-wide instance, and failures to open
 * the database or read a cursor are logged and give an empty or unchanged result.
 */
package information;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class InformationDatabaseHelper extends SQLiteOpenHelper {

    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * helper.
     */
    private static volatile InformationDatabaseHelper instance;

    private InformationDatabaseHelper(Context context) {
        super(context, "info.db", null, 1);
    }

    public static InformationDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (InformationDatabaseHelper.class) {
                if (instance == null) {
                    // Keeps the application context, so the long-lived singleton does not hold on
                    // to the caller's own context.
                    instance = new InformationDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }

    private void createTable(SQLiteDatabase db) {
        // Each row is one name on one day: timestamp holds that day's local midnight, not the save
        // time, and count is the number of saves that day.
        db.execSQL(
                String.format(
                        "create table if not exists %s ("
                                + "id integer primary key autoincrement, "
                                + "%s text not null, "
                                + "%s text, "
                                + "%s integer not null, "
                                + "%s integer not null)",
                        "info",
                        "name",
                        "value",
                        "count",
                        "timestamp"
                )
        );
    }

    /**
     * Returns null instead of throwing when the database cannot be opened, and each caller treats
     * null as no data.
     */
    private SQLiteDatabase getDatabase(boolean isWrite) {
        SQLiteDatabase database;
        try {
            if (isWrite) {
                database = getWritableDatabase();
            } else {
                database = getReadableDatabase();
            }
        } catch (SQLiteException throwable) {
            MifiLog.e("getDataBase throw exception", throwable);
            return null;
        }
        return database;
    }

    /**
     * Finds today's row for name by exact match on today's midnight and returns its count, or 0
     * when there is no row, no database or a read error.
     */
    private long queryCount(String name) {
        long count = 0;
        //call getDataBase
        SQLiteDatabase db = getDatabase(false);
        //get db null,return count
        if (db == null) {
            return count;
        }
        //search the todayStartTime data
        long todayStartTime = getTodayStartMillis();
        Cursor dbCursor = db.query(
                "info",
                null,
                String.format(Locale.getDefault(), "%s = ? and %s = ?",
                        "name",
                        "timestamp"),
                new String[]{name, String.valueOf(todayStartTime)}, null, null, null);

        //get dbCursor null,return count
        if (dbCursor == null) {
            return count;
        }

        try {
            if (dbCursor.moveToNext()) {
                // At most one row is expected, since saveRecord inserts only when this count is 0.
                count = dbCursor.getLong(dbCursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            MifiLog.e("query throw exception", e);
        } finally {
            dbCursor.close();
        }
        return count;
    }

    /**
     * save info item data
     * with name and info value
     */
    public void saveRecord(String name, String value) {
        Utils.ensureNotOnMainThread();
        SQLiteDatabase db = getDatabase(true);
        if (db == null) {
            return;
        }
        long count;
        // The count lookup and the insert or update share one transaction, so a caught exception
        // rolls the change back.
        db.beginTransaction();
        try {
            //search the same records with name in time range
            count = queryCount(name);
            //no same data ,add a record to db
            if (count == 0) {
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("value", value);
                values.put("count", 1);
                values.put("timestamp", getTodayStartMillis());
                db.insert("info", null, values);
            } else {
                //update the same record until the today has passed
                long todayStartTime = getTodayStartMillis();
                //short time range for only today
                String whereClause = String.format(Locale.getDefault(),
                        "%s = ? and %s = ?",
                        "name",
                        "timestamp");
                //add the count number
                ContentValues values = new ContentValues();
                // Only count changes, and value keeps what the day's first save stored. Example:
                // saving ip three times today leaves one row with count 3.
                values.put("count", count + 1);
                db.update("info", values, whereClause, new String[]{name, String.valueOf(todayStartTime)});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            MifiLog.e("insert throw exception :" + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the summed count plus the newest row's name and value. With no rows or no database,
     * count is 0 and name and value stay null.
     */
    public InfoItem querySummary(String name, int dateRange) {

        Utils.ensureNotOnMainThread();

        InfoItem infoItem = new InfoItem();

        SQLiteDatabase db = getDatabase(false);
        if (db == null) {
            return infoItem;
        }

        // Example: dateRange 7 gives midnight seven days ago, and the strict greater-than keeps
        // today and the six days before it. dateRange times 86400 is an int product, exact only
        // while dateRange is below 24856.
        long todayStartTime = getTodayStartMillis();
        //start of the time range, dateRange days before today
        long weekStartTime = todayStartTime - dateRange * 24 * 60 * 60 * 1000L;

        //query the data in the time range
        Cursor cursor = db.query(
                "info",
                null,
                String.format(Locale.getDefault(),
                        "%s = ? and %s > ?",
                        "name",
                        "timestamp"
                ),
                new String[]{name, String.valueOf(weekStartTime)}, null, null,
                "timestamp" + " desc");

        if (cursor == null) {
            return infoItem;
        }

        try {
            while (cursor.moveToNext()) {
                infoItem.count += cursor.getLong(cursor.getColumnIndex("count"));
            }

            // Rows are ordered newest first, so rewinding to the first row picks the latest value.
            if (cursor.moveToFirst()) {
                infoItem.name = cursor.getString(cursor.getColumnIndex("name"));
                infoItem.value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            MifiLog.e("query throw exception", e);
        } finally {
            cursor.close();
        }
        return infoItem;
    }

    /**
     * Local midnight in the default time zone. It serves as both the row key and the query
     * reference, so a row belongs to the day it was first saved.
     */
    private long getTodayStartMillis() {
        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

}
