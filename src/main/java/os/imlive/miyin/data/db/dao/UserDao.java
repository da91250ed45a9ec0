/*
 * Declares the Room operations on the user table that UserDao_Impl carries out: insert or replace,
 * update keyed by uid, delete every row, and read all rows.
 */
package os.imlive.miyin.data.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import os.imlive.miyin.data.model.User;

/**
 * The signed-in user, one row (UserRepo deletes before it inserts).
 */
@Dao
public interface UserDao {

    @Insert(onConflict = REPLACE)
    void insert(User user);

    @Update(onConflict = REPLACE)
    void update(User user);

    @Query("DELETE FROM user")
    void deleteAll();

    @Query("SELECT * FROM user")
    List<User> loadAll();
}
