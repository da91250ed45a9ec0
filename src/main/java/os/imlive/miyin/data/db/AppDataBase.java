package os.imlive.miyin.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import os.imlive.miyin.data.db.dao.IMSettingsDao;
import os.imlive.miyin.data.db.dao.UserDao;
import os.imlive.miyin.data.model.IMSettings;
import os.imlive.miyin.data.model.User;

/**
 * The app's own database: the signed-in user and the IM settings saved from the login reply.
 * Version 3 follows the user-table migrations kept in DBOpenHandler.
 */
@Database(entities = {User.class, IMSettings.class}, version = 3, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    public abstract UserDao userDao();

    public abstract IMSettingsDao imSettingsDao();
}
