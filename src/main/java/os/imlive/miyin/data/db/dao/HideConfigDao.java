/*
 * Declares the hideconfig operations that HideConfigDao_Impl carries out: insert, update, read all
 * rows, and two deletes.
 */
package os.imlive.miyin.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import os.imlive.miyin.data.model.HideConfigDataInfo;

@Dao
public interface HideConfigDao {
    @Insert
    void insertConfig(HideConfigDataInfo configData);

    /**
     * Deletes only the row whose id matches the given object, unlike the no-argument overload
     * below, which empties the table.
     */
    @Delete
    void deleteAllConfig(HideConfigDataInfo configData);

    @Query("SELECT * FROM hideconfig")
    List<HideConfigDataInfo> getConfig();

    @Update
    void updateConfig(HideConfigDataInfo hideConfigDataInfo);

    @Query("DELETE FROM hideconfig")
    void deleteAllConfig();

}
