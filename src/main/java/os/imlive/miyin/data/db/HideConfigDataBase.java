package os.imlive.miyin.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import os.imlive.miyin.data.db.dao.HideConfigDao;
import os.imlive.miyin.data.model.HideConfigDataInfo;

/**
 * Caches the last hide-config reply (which entrances and values rooms show), so the flags can be
 * restored when the request fails. One instance per process.
 */
@Database(entities = {HideConfigDataInfo.class}, version = 1, exportSchema = false)
public abstract class HideConfigDataBase extends RoomDatabase {

    public static final String DB_NAME = "hide_config.db";

    public static volatile HideConfigDataBase instance;

    public abstract HideConfigDao hideConfigDao();

    public static HideConfigDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (HideConfigDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            HideConfigDataBase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
