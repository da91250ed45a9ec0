/*
 * Carries the five strings gathered for registering through a third party, and moves them between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartRegisterInfo implements Parcelable {

	public String mRegisterToken;
	public String mAvatar;
	public String mUsername;
	public String gender;
	public String state;
	/**
	 * Declared because the Parcel constructor removes the implicit no-argument one; it leaves all
	 * five strings null.
	 */
	public ThirdPartRegisterInfo() {
	}

	public String getAvatar() {
		return mAvatar;
	}

	public String getGender() {
		return gender;
	}

	public String getRegisterToken() {
		return mRegisterToken;
	}

	public String getState() {
		return state;
	}

	public String getUsername() {
		return mUsername;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public void setGender(String gen) {
		gender = gen;
	}

	public void setRegisterToken(String registerToken) {
		mRegisterToken = registerToken;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUsername(String username) {
		mUsername = username;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is token, avatar, username, gender, state; a null field is written as a null
	 * string and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mRegisterToken);
		dest.writeString(mAvatar);
		dest.writeString(mUsername);
		dest.writeString(gender);
		dest.writeString(state);
	}

	public static final Parcelable.Creator<ThirdPartRegisterInfo> CREATOR = new Parcelable.Creator<ThirdPartRegisterInfo>() {
		@Override
		public ThirdPartRegisterInfo createFromParcel(Parcel source) {
			return new ThirdPartRegisterInfo(source);
		}

		@Override
		public ThirdPartRegisterInfo[] newArray(int size) {
			return new ThirdPartRegisterInfo[size];
		}
	};

	/**
	 * Reads in exactly the order writeToParcel wrote, and the two must change together; since all
	 * five are strings, swapping two lines would put one value into another field without any
	 * error.
	 */
	public ThirdPartRegisterInfo(Parcel in) {
		mRegisterToken = in.readString();
		mAvatar = in.readString();
		mUsername = in.readString();
		gender = in.readString();
		state = in.readString();
	}
}
