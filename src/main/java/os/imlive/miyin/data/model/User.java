/*
 * Room entity for the table "user", holding one row per uid, with profile fields, a token and a
 * list of cover strings. Each @ColumnInfo fixes the column name, so renaming a Java field leaves
 * the table unchanged, while renaming a column changes the stored schema. ListConverter,
 * registered through @TypeConverters, turns the List<String> of covers into a value Room can store
 * in a column, and back again.
 */
package os.imlive.miyin.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import os.imlive.miyin.data.db.converter.ListConverter;

@Entity(tableName = "user")
@TypeConverters({ListConverter.class})
public class User {

	@ColumnInfo(name = "token")
	public String mToken;

	@ColumnInfo(name = "country")
	public String mCountry;

	@ColumnInfo(name = "bio")
	public String mBio;

	@ColumnInfo(name = "short_id")
	public long mShortId;

	@ColumnInfo(name = "age")
	public int mAge;

	@ColumnInfo(name = "gender")
	public String mGender;

	// The key is a long without autoGenerate, so the caller must set uid before inserting. Two
	// rows with the same uid conflict, and the outcome depends on the conflict strategy of the
	// insert that is used.
	@PrimaryKey
	@ColumnInfo(name = "uid")
	public long mUid;

	@ColumnInfo(name = "avatar")
	public String mAvatar;

	@ColumnInfo(name = "name")
	public String mName;

	@ColumnInfo(name = "level_icon")
	public String mLevelIcon;

	// getCovers returns this same list reference, so edits made through it change this object
	// before it is saved again.
	@ColumnInfo(name = "covers")
	public List<String> mCovers;

	@ColumnInfo(name = "birthday")
	public long mBirthday;

	@ColumnInfo(name = "headwearUrl")
	public String headwearUrl;

	// Stored in the column auspiciousNum rather than a column named after the field, so raw SQL
	// queries must use that name.
	@ColumnInfo(name = "auspiciousNum")
	public long mLiangNum;

	public int getAge() {
		return mAge;
	}

	public String getAvatar() {
		return mAvatar;
	}

	public String getBio() {
		return mBio;
	}

	public long getBirthday() {
		return mBirthday;
	}

	public String getCountry() {
		return mCountry;
	}

	public List<String> getCovers() {
		return mCovers;
	}

	public String getGender() {
		return mGender;
	}

	public String getHeadwearUrl() {
		return headwearUrl;
	}

	public String getLevelIcon() {
		return mLevelIcon;
	}

	public long getLiangNum() {
		return mLiangNum;
	}

	public String getName() {
		return mName;
	}

	public long getShortId() {
		return mShortId;
	}

	public String getToken() {
		return mToken;
	}

	public long getUid() {
		return mUid;
	}

	public void setAge(int age) {
		mAge = age;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public void setBio(String bio) {
		mBio = bio;
	}

	public void setBirthday(long birthday) {
		mBirthday = birthday;
	}

	public void setCountry(String country) {
		mCountry = country;
	}

	public void setCovers(List<String> covers) {
		mCovers = covers;
	}

	public void setGender(String gender) {
		mGender = gender;
	}

	public void setHeadwearUrl(String headwearUrl) {
		this.headwearUrl = headwearUrl;
	}

	public void setLevelIcon(String levelIcon) {
		mLevelIcon = levelIcon;
	}

	public void setLiangNum(long liangNum) {
		mLiangNum = liangNum;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setShortId(long shortId) {
		mShortId = shortId;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public void setUid(long uid) {
		mUid = uid;
	}
}
