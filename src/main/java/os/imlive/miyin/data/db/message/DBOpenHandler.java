/*
 * Creates and upgrades a local SQLite store holding two message tables, messages and
 * messages_remote, through Android's SQLiteOpenHelper. A new file gets the full version-6 layout
 * from onCreate, while an older file is brought forward by onUpgrade one version at a time, each
 * step adding the columns that version introduced. Downgrades leave the file unchanged. Two Room
 * Migration constants are also exposed for a table named user; nothing in this class runs them.
 */
package os.imlive.miyin.data.db.message;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DBOpenHandler extends SQLiteOpenHelper {

    /**
     * Schema version used by the two-argument constructor. Raising it makes SQLiteOpenHelper call
     * onUpgrade for files stored at a lower version, so a matching step must be added there and
     * the new columns added to both CREATE statements in onCreate.
     */
    public static final int DB_VERSION = 6;
    /**
     * Table names shared by onCreate and every onUpgrade step, so a rename here changes both the
     * creation and the upgrade SQL.
     */
    public static final String TABLE_NAME_MESSAGES = "messages";
    public static final String TABLE_NAME_MESSAGES_REMOTE = "messages_remote";

    /**
     * Room migration that works on a user table, not on the tables this helper creates. It adds
     * headwearUrl without NOT NULL, so rows that existed before it read null.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN headwearUrl VARCHAR");
        }
    };
    /**
     * Version 2 already has headwearUrl (added by MIGRATION_1_2); version 3 adds auspiciousNum, a
     * non-null column, so rows that exist before this step read 0.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN auspiciousNum INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Forwards all arguments to SQLiteOpenHelper, which opens the file lazily. The stored version
     * is compared with the version argument on the first readable or writable open, and that
     * comparison decides whether onCreate, onUpgrade or onDowngrade runs.
     */
    public DBOpenHandler(Context context, String name,
                         SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Uses no cursor factory and DB_VERSION, so callers of this form always target the current
     * schema.
     */
    public DBOpenHandler(Context context, String name) {
        this(context, name, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Lists every column that onUpgrade ever adds, so a fresh install and an upgraded file
        // expose the same column names. The types can still differ: steps 1 to 4 add columns with
        // no declared type, which SQLite stores without type affinity, while here the same columns
        // are declared VARCHAR, INTEGER or BIGINT. k_id is an autoincrement key that identifies
        // each local row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_MESSAGES + "(" +
                "k_id INTEGER primary key autoincrement," +
                "msgId BIGINT ," +
                "localMsgId VARCHAR(50)," +
                "head VARCHAR(200)," +
                "headwearUrl VARCHAR(200)," +
                "name VARCHAR(50)," +
                "vipLevel VARCHAR(50)," +
                "uid BIGINT," +
                "shortId BIGINT," +
                "gender VARCHAR(10)," +
                "time BIGINT," +
                "direction INTEGER," +
                "labels VARCHAR(500) ," +
                "content VARCHAR(200)," +
                "remoteContent VARCHAR(200)," +
                "image VARCHAR(200)," +
                "imageLocal VARCHAR(200)," +
                "isFollow INTEGER," +
                "state INTEGER, " +
                "payLoadType  VARCHAR(50)," +
                "systemContent VARCHAR(500)," +
                "systemTitle VARCHAR(500)," +
                "systemUrl VARCHAR(200)," +
                "button VARCHAR(500)," +
                "giftIcon VARCHAR(200)," +
                "giftTitle VARCHAR(200), " +
                "giftContent  VARCHAR(200) ," +
                "sound VARCHAR(200), " +
                "sound_time INTEGER ," +
                "field1 INTEGER," +
                "field2 INTEGER," +
                "field3 INTEGER," +
                "field4 INTEGER," +
                "field5 INTEGER," +
                "field6 INTEGER," +
                "field7 INTEGER," +
                "field8 INTEGER," +
                "field9 INTEGER," +
                "field10 INTEGER," +
                "field11 VARCHAR(200)," +
                "field12 VARCHAR(200)," +
                "field13 VARCHAR(200)," +
                "field14 VARCHAR(200)," +
                "field15 VARCHAR(200)," +
                "field16 VARCHAR(200)," +
                "field17 VARCHAR(200)," +
                "field18 VARCHAR(200)," +
                "field19 VARCHAR(200)," +
                "field20 VARCHAR(200)," +
                "field21 VARCHAR(50)," +
                "field22 VARCHAR(50)," +
                "field23 VARCHAR(50)," +
                "field24 VARCHAR(50)," +
                "field25 VARCHAR(50)," +
                "field26 VARCHAR(50)," +
                "field27 VARCHAR(50)," +
                "field28 VARCHAR(50)," +
                "field29 VARCHAR(50)," +
                "field30 VARCHAR(50)," +
                "dynamicImage VARCHAR(200)," +
                "dynamicName VARCHAR(200)," +
                "dynamicTime BIGINT," +
                "randomResult VARCHAR(200)," +
                "staticImage VARCHAR(200)," +
                "type INTEGER," +
                "isFinishExpression INTEGER," +
                "beUserSupported INTEGER" +
                "," +
                "beSupported INTEGER" +
                "," +
                "audioUrl VARCHAR(200)" +
                ", seconds INTEGER" +
                ", isSayHiMsg INTEGER" +
                ", isAutoSayHiMsg INTEGER" +
                ", age BIGINT" +
                ")");

        // Uses the same column set as messages, minus k_id and the image, system, button, gift and
        // sound columns, plus unreadCount. With no primary key, the schema itself does not reject
        // two rows that share a msgId.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_MESSAGES_REMOTE + "(" +
                "msgId BIGINT ," +
                "localMsgId VARCHAR(50)," +
                "content VARCHAR(200)," +
                "remoteContent VARCHAR(200)," +
                "head VARCHAR(200)," +
                "headwearUrl VARCHAR(200)," +
                "name VARCHAR(50)," +
                "vipLevel VARCHAR(50)," +
                "uid BIGINT," +
                "shortId BIGINT, " +
                "gender VARCHAR(10)," +
                "time BIGINT," +
                "direction INTEGER," +
                "labels VARCHAR(500)," +
                "isFollow INTEGER," +
                "state INTEGER, " +
                "payLoadType  VARCHAR(50)," +
                "unreadCount INTEGER," +
                "field1 INTEGER," +
                "field2 INTEGER," +
                "field3 INTEGER," +
                "field4 INTEGER," +
                "field5 INTEGER," +
                "field6 INTEGER," +
                "field7 INTEGER," +
                "field8 INTEGER," +
                "field9 INTEGER," +
                "field10 INTEGER," +
                "field11 VARCHAR(200)," +
                "field12 VARCHAR(200)," +
                "field13 VARCHAR(200)," +
                "field14 VARCHAR(200)," +
                "field15 VARCHAR(200)," +
                "field16 VARCHAR(200)," +
                "field17 VARCHAR(200)," +
                "field18 VARCHAR(200)," +
                "field19 VARCHAR(200)," +
                "field20 VARCHAR(200)," +
                "field21 VARCHAR(50)," +
                "field22 VARCHAR(50)," +
                "field23 VARCHAR(50)," +
                "field24 VARCHAR(50)," +
                "field25 VARCHAR(50)," +
                "field26 VARCHAR(50)," +
                "field27 VARCHAR(50)," +
                "field28 VARCHAR(50)," +
                "field29 VARCHAR(50)," +
                "field30 VARCHAR(50)," +
                "dynamicImage VARCHAR(200)," +
                "dynamicName VARCHAR(200)," +
                "dynamicTime BIGINT," +
                "randomResult VARCHAR(200)," +
                "staticImage VARCHAR(200)," +
                "type INTEGER," +
                "isFinishExpression INTEGER," +
                "beUserSupported INTEGER" +
                "," +
                "beSupported INTEGER" +
                "," +
                "audioUrl VARCHAR(200)" +
                ", seconds INTEGER" +
                ", isSayHiMsg INTEGER" +
                ", isAutoSayHiMsg INTEGER" +
                ", age BIGINT" +
                ")");
    }

    /**
     * SQLiteOpenHelper's own onDowngrade throws when the stored version is higher than the
     * requested one. Overriding it with an empty body lets an older build open a newer file and
     * keep every extra column. The method only exists from Honeycomb on, which is why it carries
     * the TargetApi annotation.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades are ignored; existing tables are kept as they are.
    }

    /**
     * Applies exactly one step per call, chosen by oldVersion, then calls itself with the next
     * version. Each step therefore only has to handle the change between two adjacent versions.
     * Any oldVersion outside 1 to 5 matches no branch but still advances the counter.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Logs once per recursive call, so an upgrade from 2 to 6 logs 2, 3, 4 and 5 in that
        // order.
        Log.v("DBOpenHandler", "数据升级" + oldVersion);
        // Version 1 to 2. button is added only to messages because messages_remote has no button
        // column in onCreate either. Rows that already exist read NULL in these new columns.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN button");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN headwearUrl");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN headwearUrl");
        } else if (oldVersion == 2) {
            // Version 2 to 3 adds beUserSupported to both tables.
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN beUserSupported");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN beUserSupported;");
        } else if (oldVersion == 3) {
            // Version 3 to 4 adds beSupported to both tables.
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN beSupported");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN beSupported");
        } else if (oldVersion == 4) {
            // Version 4 to 5 adds the seven dynamic-message columns to both tables, in pairs, with
            // no declared types.
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN dynamicImage");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN dynamicImage");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN dynamicName");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN dynamicName");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN dynamicTime");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN dynamicTime");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN randomResult");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN randomResult");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN staticImage");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN staticImage");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN type");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN type");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN isFinishExpression");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN isFinishExpression");
        }else if (oldVersion == 5){
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN audioUrl");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN audioUrl");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN seconds INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN seconds INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN isSayHiMsg INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN isSayHiMsg INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN isAutoSayHiMsg INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN isAutoSayHiMsg INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES + " ADD COLUMN age BIGINT DEFAULT 0");
            db.execSQL("ALTER TABLE " + TABLE_NAME_MESSAGES_REMOTE + " ADD COLUMN age BIGINT DEFAULT 0");
        }
        // Advances to the next version after the current step. For example, oldVersion 3 and
        // newVersion 6 run the steps for 3, 4 and 5. The counter then reaches 6, which is not
        // below 6, so the recursion stops.
        oldVersion++;
        // The strict comparison stops the recursion at newVersion, so no step runs for the target
        // version itself.
        if (oldVersion < newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }
}
