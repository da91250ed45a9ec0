/*
 * Keeps IM settings as a single row through a DAO from DatabaseFactory, which each method fetches
 * again before use.
 */
package os.imlive.miyin.data.repository;

import java.util.List;

import os.imlive.miyin.data.db.DatabaseFactory;
import os.imlive.miyin.data.db.dao.IMSettingsDao;
import os.imlive.miyin.data.model.IMSettings;

public class IMSettingsRepo {

    public IMSettingsDao mDao = DatabaseFactory.create().imSettingsDao();


    public void deleteAll() {
        mDao = DatabaseFactory.create().imSettingsDao();
        mDao.deleteAll();

    }

    public IMSettings load() {
        mDao = DatabaseFactory.create().imSettingsDao();
        List<IMSettings> settings = mDao.loadAll();
        // Null or an empty result gives null; with several rows, only the first is returned.
        return settings == null || settings.isEmpty() ? null : settings.get(0);
    }

    public void save(IMSettings settings) {
        mDao = DatabaseFactory.create().imSettingsDao();
        // Deleting first leaves the newly inserted row as the only one this call keeps.
        mDao.deleteAll();
        mDao.insert(settings);
    }
}
