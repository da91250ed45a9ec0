package os.imlive.miyin.data.db;

import androidx.room.Room;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.db.message.DBOpenHandler;

/**
 * Opens the app database once per process. Repositories read and write it from whatever thread
 * they run on (BaseParam loads the user while building each request), so main-thread queries are
 * allowed.
 */
public class DatabaseFactory {

    public static final String DB_NAME = "miyin.db";

    public static volatile AppDataBase sDataBase;

    public static AppDataBase create() {
        if (sDataBase == null) {
            synchronized (DatabaseFactory.class) {
                if (sDataBase == null) {
                    sDataBase = Room.databaseBuilder(FloatingApplication.getInstance(), AppDataBase.class, DB_NAME)
                            .addMigrations(DBOpenHandler.MIGRATION_1_2, DBOpenHandler.MIGRATION_2_3)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sDataBase;
    }
}
