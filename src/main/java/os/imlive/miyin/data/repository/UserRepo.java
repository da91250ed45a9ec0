/*
 * Persists the signed-in user. save flattens a server profile into one User row and copies privacy
 * and VIP data into the "user" preference store. load reads that row back, and deleteAll clears
 * both places.
 */
package os.imlive.miyin.data.repository;

import java.util.List;

import os.imlive.miyin.data.db.DatabaseFactory;
import os.imlive.miyin.data.db.dao.UserDao;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserDetail;
import os.imlive.miyin.data.model.UserFull;
import os.imlive.miyin.data.model.UserPrivacy;

public class UserRepo {
    public UserDao mDao;

    public UserRepo() {
        mDao = DatabaseFactory.create().userDao();
    }

    /**
     * 获取当前登录用户
     *
     * @return user
     */
    public User load() {
        // Returns the first row, or null when the table is empty; since save leaves exactly one
        // row, that row is the current user.
        List<User> list = mDao.loadAll();
        if (list == null || list.isEmpty()) return null;
        return list.get(0);
    }

    public void save(String token, UserFull raw) {
        // raw and its user, detail and privacy parts must all be non-null; a missing part throws
        // NullPointerException at its first getter, before the table is touched.
        UserBase data = raw.getUser();
        UserDetail details = raw.getUserDetail();
        UserPrivacy privacy = raw.getUserPrivacy();

        User user = new User();

        user.setToken(token);
        user.setUid(data.getUid());
        user.setShortId(data.getShortId());
        user.setLiangNum(data.getLiangNum());
        user.setName(data.getName());
        user.setAvatar(data.getAvatar());

        user.setCountry(data.getCountry());
        user.setGender(data.getGender());
        user.setLevelIcon(data.getLevelIcon());

        user.setAge(details.getAge());
        user.setBio(details.getBio());
        user.setCovers(details.getCovers());

        user.setBirthday(privacy.getBirthday());

        // Deleting before inserting replaces the previous user rather than adding a second row
        // that load could return.
        mDao.deleteAll();
        mDao.insert(user);
        UserInfoSharedPreferences.setUserPrivacy(privacy);
        UserInfoSharedPreferences.setUserInfoMe(data);
    }

    public void deleteAll() {
        mDao.deleteAll();

        UserInfoSharedPreferences.clear();
    }

    /**
     * 更新一条记录
     *
     * @param user
     */
    public void update(User user) {
        mDao.update(user);
    }
}
