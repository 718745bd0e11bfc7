/*
 * Caches ad records in one SQLite table and returns the ads whose time window contains the current
 * time. A lazily created, process-wide instance opens the database through openDatabase. When
 * opening fails with SQLiteException, openDatabase logs the failure and returns null, so every
 * public method then does nothing, returns 0 or returns an empty list. replaceAds clears the table
 * and then saves under the instance lock, while getAvailableAds reads rows back through
 * cursorToAd. Failures are logged by passing closures to MifiLogAspect, which end in logQueryError
 * or logOpenError, using join point parts built once in the static initializer.
 */
package app.ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.sensors.SensorsDataManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 缓存广告数据的SQLite数据库辅助类
 *
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {
    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * 数据库名称
     */
    private static final String DATABASE_NAME = "ad.db";

    /**
     * 数据库表名
     */
    private static final String ADS_TABLE_NAME = "ad";

    /**
     * 数据库表中column名
     * 主键，广告唯一id
     */
    private static final String COLUMN_ID = "id";

    /**
     * The url and image columns are declared not null, so an ad with a null url or image makes its
     * insert fail and that row is not stored.
     */
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_IMAGE = "image";
    private static final String COLUMN_BTN_TEXT = "btn_text";
    private static final String COLUMN_BTN_IMAGE = "btn_image";
    /**
     * Start and end times are compared with System.currentTimeMillis in getAvailableAds, so they
     * only match correctly as epoch milliseconds.
     */
    private static final String COLUMN_START_TIME = "start_time";
    private static final String COLUMN_END_TIME = "end_time";

    /**
     * 广告展示时长
     */
    private static final String COLUMN_DURATION = "duration";

    /**
     * 是否优先展示
     */
    private static final String COLUMN_IS_PRIOR = "prior";
    /**
     * 传给神策的数据
     */
    private static final String COLUMN_STAT = "stat";

    /**
     * {@link AdDatabaseHelper} 实例，该辅助类为单例，对外的数据库操作调用{@link #getInstance(Context)}获取
     */
    private volatile static AdDatabaseHelper instance;
    /**
     * Both parts are built once by initStaticParts: queryErrorPoint for row read failures,
     * openErrorPoint for open failures.
     */
    private static JoinPoint.StaticPart queryErrorPoint;
    private static JoinPoint.StaticPart openErrorPoint;

    /**
     * Because of "if not exists", this is harmless when the table already exists. The id primary
     * key makes a second insert with an existing id fail and leaves the first row in place.
     */
    private void createTable(SQLiteDatabase db) {
        AppMethodBeat.x(53057);
        db.execSQL(String.format("create table if not exists %s (%s string primary key not null"
                        + ", %s string not null, %s string not null, %s string, %s string"
                        + ",%s integer, %s integer,%s integer, %s integer,%s string)",
                ADS_TABLE_NAME, COLUMN_ID, COLUMN_URL, COLUMN_IMAGE,
                COLUMN_BTN_TEXT, COLUMN_BTN_IMAGE, COLUMN_START_TIME, COLUMN_END_TIME,
                COLUMN_DURATION, COLUMN_IS_PRIOR, COLUMN_STAT));
        AppMethodBeat.B(53057);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppMethodBeat.x(53062);
        createTable(db);
        AppMethodBeat.B(53062);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.x(53066);
        db.execSQL("drop table if exists " + ADS_TABLE_NAME);
        createTable(db);
        AppMethodBeat.B(53066);
    }

    /**
     * 获取{@link AdDatabaseHelper}单例
     *
     * @param context 当前应用上下文，用于打开数据库
     * @return {@link AdDatabaseHelper}单例
     */
    public static AdDatabaseHelper getInstance(Context context) {
        // Double-checked locking on the volatile field, so only the first caller builds the
        // helper. The application context is stored, so an Activity passed in is not retained.
        AppMethodBeat.x(53041);
        if (instance == null) {
            synchronized (AdDatabaseHelper.class) {
                try {
                    if (instance == null) {
                        instance = new AdDatabaseHelper(context.getApplicationContext());
                    }
                } catch (Throwable e) {
                    AppMethodBeat.B(53041);
                    throw e;
                }
            }
        }
        AppMethodBeat.B(53041);
        return instance;
    }

    /**
     * 私有构造函数，该类为单例
     *
     * @param context 当前应用上下文，用于打开数据库
     */
    private AdDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 清除数据库中所有广告
     *
     * @return 删除的广告个数
     */
    public int clearAds() {
        AppMethodBeat.x(53110);
        Utils.ensureNotOnMainThread();

        int deletedNumber = 0;

        // A null database means the open failed and was already logged, and the method then
        // returns 0.
        SQLiteDatabase dataBase = openDatabase(true);
        if (dataBase != null) {
            // With a null where clause, every row is deleted and the count of removed rows is
            // returned.
            deletedNumber = dataBase.delete(ADS_TABLE_NAME, null, null);
        }

        AppMethodBeat.B(53110);
        return deletedNumber;
    }

    /**
     * 保存广告数据到数据库中
     *
     * @param adList 待存入的广告数据列表
     */
    public void saveAds(List<AdInfo> adList) {
        AppMethodBeat.x(53098);
        Utils.ensureNotOnMainThread();

        // A null or empty list returns early, so replaceAds with an empty list leaves the table
        // empty.
        if (adList == null || adList.size() == 0) {
            AppMethodBeat.B(53098);
            return;
        }

        SQLiteDatabase database = openDatabase(true);

        if (database == null) {
            AppMethodBeat.B(53098);
            return;
        }

        // All inserts run in one transaction and are committed together at endTransaction.
        database.beginTransaction();
        for (AdInfo ad : adList) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, ad.getId());
            values.put(COLUMN_URL, ad.getUrl());
            values.put(COLUMN_IMAGE, ad.getImage());
            values.put(COLUMN_BTN_TEXT, ad.getBtnText());
            values.put(COLUMN_BTN_IMAGE, ad.getBtnImage());
            values.put(COLUMN_START_TIME, ad.getStartTime());
            values.put(COLUMN_END_TIME, ad.getEndTime());
            values.put(COLUMN_DURATION, ad.getDuration());
            // The prior flag is stored as 1 or 0, and cursorToAd turns it back into a boolean by
            // comparing with 1.
            values.put(COLUMN_IS_PRIOR, ad.isPrior() ? 1 : 0);
            // The stat map is stored as a JSON string and restored by SensorsDataManager.jsonToMap
            // in cursorToAd.
            values.put(COLUMN_STAT, SensorsDataManager.mapToJson(ad.getStat()));
            // insert returns -1 instead of throwing on a constraint failure, so a duplicate id or
            // a null required column skips only that ad.
            database.insert(ADS_TABLE_NAME, null, values);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        AppMethodBeat.B(53098);
    }

    /**
     * 将指定ID的广告重置为非优先展示
     *
     * @param adId 广告ID
     */
    public void resetPriorById(String adId) {
        AppMethodBeat.x(53212);
        // A null or empty id returns without opening the database.
        if (!TextUtils.isEmpty(adId)) {
            SQLiteDatabase dataBase = openDatabase(true);
            if (dataBase != null) {
                // The 0 is formatted into the SQL text and only the id is bound, giving "update ad
                // set prior = 0 where id = ?".
                dataBase.execSQL(String.format("update %s set %s = %d where %s = ?",
                        ADS_TABLE_NAME, COLUMN_IS_PRIOR, 0, COLUMN_ID), new Object[]{adId});
            }
        }
        AppMethodBeat.B(53212);
    }

    /**
     * 用新的广告数据替换原有的广告数据
     *
     * @param adList 新的广告数据列表
     */
    public synchronized void replaceAds(List<AdInfo> adList) {
        AppMethodBeat.x(53069);
        clearAds();
        saveAds(adList);
        AppMethodBeat.B(53069);
    }

    /**
     * 获取当前可用的广告数据
     *
     * @return 当前可用的广告数据
     */
    public List<AdInfo> getAvailableAds() {
        AppMethodBeat.x(53147);
        Utils.ensureNotOnMainThread();

        List<AdInfo> adList = new ArrayList<>();
        // Only reads happen here, so a readable database is enough.
        SQLiteDatabase dataBase = openDatabase(false);

        if (dataBase != null) {
            long currentTime = System.currentTimeMillis();
            // The numbers are formatted straight into the selection. With currentTime 1000, the
            // selection is "start_time <= 1000 and end_time >= 1000", so both bounds are inclusive
            // and an ad whose end equals now is still returned.
            Cursor cursor = dataBase.query(ADS_TABLE_NAME, null,
                    String.format("%s <= %d and %s >= %d", COLUMN_START_TIME,
                            currentTime, COLUMN_END_TIME, currentTime),
                    null, null, null, null);
            try {
                try {
                    while (cursor.moveToNext()) {
                        adList.add(cursorToAd(cursor));
                    }
                } catch (Exception e) {
                    String[] options = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(queryErrorPoint, this, null,
                            new Object[]{"getAvailablePopupAd throw exception", e, options});
                    MifiLogAspect aspect = MifiLogAspect.aspectOf();
                    Object[] args = {this, "getAvailablePopupAd throw exception", e, options, joinPoint};
                    // The args order (helper, message, throwable, options, join point) must match
                    // the indices AvailableAdQueryLogClosure reads.
                    aspect.aroundCallAutoTaggedMifiLog(new AvailableAdQueryLogClosure(args).linkClosureAndJoinPoint(4096));
                }
            } catch (Throwable t) {
                cursor.close();
                AppMethodBeat.B(53147);
                throw rethrow(t);
            }
            cursor.close();
        }

        AppMethodBeat.B(53147);
        return adList;
    }

    /**
     * Columns are looked up by name, so these names must match the ones createTable declares.
     */
    private AdInfo cursorToAd(Cursor cursor) throws Exception {
        AppMethodBeat.x(53190);
        AdInfo ad = new AdInfo();
        ad.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
        ad.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
        ad.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE)));
        ad.setBtnText(cursor.getString(cursor.getColumnIndex(COLUMN_BTN_TEXT)));
        ad.setBtnImage(cursor.getString(cursor.getColumnIndex(COLUMN_BTN_IMAGE)));
        ad.setStartTime(cursor.getLong(cursor.getColumnIndex(COLUMN_START_TIME)));
        ad.setEndTime(cursor.getLong(cursor.getColumnIndex(COLUMN_END_TIME)));
        ad.setDuration(cursor.getLong(cursor.getColumnIndex(COLUMN_DURATION)));
        ad.setPrior(cursor.getLong(cursor.getColumnIndex(COLUMN_IS_PRIOR)) == 1);
        ad.setStat(SensorsDataManager.jsonToMap(
                cursor.getString(cursor.getColumnIndex(COLUMN_STAT))));
        AppMethodBeat.B(53190);
        return ad;
    }

    /**
     * 打开数据库
     *
     * @param isWritable 是否以可写模式打开
     * @return 打开的数据库（{@link SQLiteDatabase}类型）
     */
    private SQLiteDatabase openDatabase(boolean isWritable) {
        AppMethodBeat.x(53170);
        SQLiteDatabase database = null;
        try {
            // On the first open, getWritableDatabase or getReadableDatabase may run onCreate or
            // onUpgrade.
            database = isWritable ? getWritableDatabase() : getReadableDatabase();
        } catch (SQLiteException e) {
            // 打开数据库出现异常
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(openErrorPoint, this, null,
                    new Object[]{"getDataBase throw exception", e, options});
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] args = {this, "getDataBase throw exception", e, options, joinPoint};
            try {
                aspect.aroundCallAutoTaggedMifiLog(new DatabaseOpenLogClosure(args).linkClosureAndJoinPoint(4096));
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        AppMethodBeat.B(53170);
        return database;
    }

    /**
     * Reached from AvailableAdQueryLogClosure.run when MifiLogAspect proceeds, and logs the query
     * failure at error level.
     */
    static final void logQueryError(AdDatabaseHelper helper, String message, Throwable t, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(53216);
        MifiLog.e(message, t, options);
        AppMethodBeat.B(53216);
    }

    /**
     * Reached from DatabaseOpenLogClosure.run, and logs the open failure at info level.
     */
    static final void logOpenError(AdDatabaseHelper helper, String message, Throwable t, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(53218);
        MifiLog.i(message, t, options);
        AppMethodBeat.B(53218);
    }

    /**
     * Builds the static parts that describe the MifiLog.e and MifiLog.i calls. It runs from the
     * static block, so they exist before any instance logs.
     */
    private static void initStaticParts() {
        AppMethodBeat.x(53224);
        Factory factory = new Factory("AdDatabaseHelper.java", AdDatabaseHelper.class);
        queryErrorPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 148);
        openErrorPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 162);
        AppMethodBeat.B(53224);
    }

    static {
        AppMethodBeat.x(53215);
        initStaticParts();
        AppMethodBeat.B(53215);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
