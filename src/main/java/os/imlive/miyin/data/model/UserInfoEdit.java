package os.imlive.miyin.data.model;

import java.util.List;

/**
 * What a profile edit changes, gathered by the edit and fill-in screens before it is sent. The
 * uid and token are set when the edit happens before the user is stored (fill-in after sign-up).
 */
public class UserInfoEdit {

    public long uid;
    public String token;
    public String mUsername;
    public String mAvatar;
    public String gender;
    public Long mBirthday;
    public String mBio;
    public String mCountry;
    public List<String> mCovers;

    public UserInfoEdit() {
    }

    public String getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public String getmBio() {
        return mBio;
    }

    public Long getmBirthday() {
        return mBirthday;
    }

    public String getmCountry() {
        return mCountry;
    }

    public List<String> getmCovers() {
        return mCovers;
    }

    public String getmUsername() {
        return mUsername;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setmBio(String mBio) {
        this.mBio = mBio;
    }

    public void setmBirthday(Long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setmCovers(List<String> mCovers) {
        this.mCovers = mCovers;
    }

    public void setmUsername(String mUsername) {
        this.mUsername = mUsername;
    }
}
