/*
 * Declares Room operations on the im_settings table: varargs insert, update and delete, plus
 * loading or deleting every row.
 */
package os.imlive.miyin.data.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import os.imlive.miyin.data.model.IMSettings;

@Dao
public interface IMSettingsDao {
    /**
     * With REPLACE, an insert whose primary key already exists removes the old row and writes the
     * new one instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insert(IMSettings... settings);

    @Update(onConflict = REPLACE)
    void update(IMSettings... settings);

    @Delete
    void delete(IMSettings... settings);

    //删除全部
    @Query("DELETE from im_settings")
    void deleteAll();

    @Query("SELECT * FROM im_settings")
    List<IMSettings> loadAll();

}
