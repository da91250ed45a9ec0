/*
 * Collects the profile values for a user-info update: bio, birthday, country, gender, avatar,
 * name, photo list and path, each sent under its annotated JSON key. Every field is a reference
 * type, so any left unset stays null, and Gson by default leaves null fields out of the JSON it
 * writes. The seven-argument constructor sets every field except gender, which only setGender
 * fills.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModifyUserInfoParam {

    /**
     * bio : 我的描述
     * birthday : 0
     * country : CN
     * gender : 0
     */

    @SerializedName("bio")
    public String mBio;
    /**
     * Boxed, so it is null until set; the no-argument constructor leaves it null.
     */
    @SerializedName("birthday")
    public Long mBirthday;
    @SerializedName("country")
    public String mCountry;
    @SerializedName("gender")
    public String gender;
    @SerializedName("head")
    public String mAvatar;
    @SerializedName("name")
    public String mUsername;
    @SerializedName("photoList")
    public List<String> mCovers;
    @SerializedName("path")
    public String mPath;


    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getBio() {
        return mBio;
    }

    public void setBio(String bio) {
        this.mBio = bio;
    }

    public long getBirthday() {
        // Unboxes behind a null check, so a birthday that was never set reads as 0 instead of
        // throwing NullPointerException.
        return mBirthday == null ? 0L : mBirthday;
    }

    public void setBirthday(long birthday) {
        this.mBirthday = birthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public void setCovers(List<String> covers) {
        this.mCovers = covers;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public ModifyUserInfoParam(String bio, long birthday, String country, String avatar, String path, String username,
                               List<String> covers) {
        mBio = bio;
        mBirthday = birthday;
        mCountry = country;
        mAvatar = avatar;
        mUsername = username;
        mCovers = covers;
        mPath = path;
    }

    /**
     * Leaves every field null, for callers that fill only the fields they want through the
     * setters.
     */
    public ModifyUserInfoParam() {
    }

}
