/*
 * Describes one sign-in reward entry with its description, completion flag, id, name, reward type,
 * silver amount and icon. Gson fills it from JSON or the seven-argument constructor builds it. It
 * crosses a Parcel with all seven fields in one fixed order, shared by the Parcel constructor and
 * writeToParcel.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignIn implements Parcelable {

    /**
     * Declared before the instance fields, which is allowed because it is static. It builds each
     * element through the Parcel constructor.
     */
    public static final Creator<SignIn> CREATOR = new Creator<SignIn>() {
        @Override
        public SignIn createFromParcel(Parcel parcel) {
            return new SignIn(parcel);
        }

        @Override
        public SignIn[] newArray(int i) {
            return new SignIn[i];
        }
    };
    @SerializedName("description")
    public String description;
    @SerializedName("finishFlag")
    public int finishFlag;
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("rewardType")
    public String rewardType;
    @SerializedName("silverAmount")
    public int silverAmount;
    @SerializedName("icon")
    public String icon;

    /**
     * Parameters come in the same order as the Parcel layout, which makes it easy to check the two
     * against each other.
     */
    public SignIn(String description, int finishFlag, long id, String name, String rewardType, int silverAmount, String icon) {
        this.description = description;
        this.finishFlag = finishFlag;
        this.id = id;
        this.name = name;
        this.rewardType = rewardType;
        this.silverAmount = silverAmount;
        this.icon = icon;
    }

    /**
     * The read sequence string, int, long, string, string, int, string must match writeToParcel
     * exactly. A mismatch, such as reading id with readInt, would shift every later field.
     */
    public SignIn(Parcel in) {
        description = in.readString();
        finishFlag = in.readInt();
        id = in.readLong();
        name = in.readString();
        rewardType = in.readString();
        silverAmount = in.readInt();
        icon = in.readString();
    }

    /**
     * Returns the same static CREATOR instance and adds no behavior of its own.
     */
    public static Creator<SignIn> getCREATOR() {
        return CREATOR;
    }

    public String getDescription() {
        return description;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getSilverAmount() {
        return silverAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setSilverAmount(int silverAmount) {
        this.silverAmount = silverAmount;
    }

    @Override
    public String toString() {
        // Lists all seven fields, quoting the strings. A null string prints as 'null' inside the
        // quotes.
        return "UserSign{" +
                "description='" + description + '\'' +
                ", finishFlag=" + finishFlag +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", silverAmount=" + silverAmount +
                ", icon='" + icon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mirrors the Parcel constructor field for field. A null description, name, rewardType or
        // icon is carried through as null.
        parcel.writeString(description);
        parcel.writeInt(finishFlag);
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(rewardType);
        parcel.writeInt(silverAmount);
        parcel.writeString(icon);
    }
}
