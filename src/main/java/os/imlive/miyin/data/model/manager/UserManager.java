/*
 * Caches the signed-in user in one process-wide instance. getUser loads the user from UserRepo on
 * first use, or again after reset, and each getter below reads through it, returning 0 or an empty
 * string when no user is available. The update methods change only a user that is already cached.
 * They never call getUser, and nothing here writes changes back through UserRepo.
 */
package os.imlive.miyin.data.model.manager;

import java.util.List;

import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.repository.UserRepo;

public class UserManager {

    public User mUser;

    public static UserManager getInstance() {
        return SingletonFactory.sInstance;
    }
    /**
     * Each getter like this one goes through getUser, so the first call may trigger the repository
     * load.
     */
    public long getLiangNum() {
        User user = getUser();
        if (user != null) {
            return user.getLiangNum();
        }
        return 0;
    }
    public long getMyShortUid() {
        User user = getUser();
        if (user != null) {
            return user.getShortId();
        }
        return 0;
    }

    public String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        // An empty string, not null, stands for having no token.
        return "";
    }

    public long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    public User getUser() {
        // A null result from load leaves mUser null, so the next call tries loading again.
        if (mUser == null) {
            mUser = new UserRepo().load();
        }
        return mUser;
    }

    /**
     * Clears only the cache; the next getUser call reloads from UserRepo.
     */
    public void reset() {
        mUser = null;
    }

    /**
     * Replaces the cached user outright, including with null, which makes the next getUser reload.
     */
    public void setUser(User user) {
        this.mUser = user;
    }

    public void updateAge(int age) {
        // Checks mUser directly instead of calling getUser, so this update is dropped if no user
        // has been loaded yet; the other update methods follow the same rule.
        if (mUser != null) {
            mUser.setAge(age);
        }
    }

    public void updateAvatar(String path) {
        if (mUser != null) {
            mUser.setAvatar(path);
        }
    }

    public void updateBio(String bio) {
        if (mUser != null) {
            mUser.setBio(bio);
        }
    }

    public void updateBirthday(long birthday) {
        if (mUser != null) {
            mUser.setBirthday(birthday);
        }
    }

    public void updateCountry(String countryNmae) {
        if (mUser != null) {
            mUser.setCountry(countryNmae);
        }
    }

    public void updateCovers(List<String> coverList) {
        if (mUser != null) {
            mUser.setCovers(coverList);
        }
    }

    public void updateGender(String gender) {
        if (mUser != null) {
            mUser.setGender(gender);
        }
    }

    public void updateHeadwear(String headwearUrl) {
        if (mUser != null) {
            mUser.setHeadwearUrl(headwearUrl);
        }
    }

    public void updateLevelIcon(String levelIcon) {
        if (mUser != null) {
            mUser.setLevelIcon(levelIcon);
        }
    }

    public void updateName(String name) {
        if (mUser != null) {
            mUser.setName(name);
        }
    }

    private UserManager() {

    }

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first getInstance call.
     */
    public static class SingletonFactory {
        public static UserManager sInstance = new UserManager();
    }
}
