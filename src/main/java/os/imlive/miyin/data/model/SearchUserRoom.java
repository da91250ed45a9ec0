/*
 * Carries one search response holding matching rooms, matching users and users currently live,
 * each as a list Gson fills from JSON. The object can be parcelled. Each list is written in turn
 * through writeTypedList and rebuilt through its element type's CREATOR, so Room, Anchor and
 * QueueMicRoom must each be Parcelable.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserRoom implements Parcelable {

    @SerializedName("rooms")
    public List<Room> rooms;
    /**
     * The JSON key userList maps to the field userLiveWithBio. Renaming the field keeps the
     * mapping, but changing the key string breaks it.
     */
    @SerializedName("userList")
    public List<Anchor> userLiveWithBio;
    @SerializedName("livingUsers")
    public List<QueueMicRoom> livingUsers;

    /**
     * The read order of rooms, then users, then living users must match writeToParcel. A null list
     * comes back as null.
     */
    public SearchUserRoom(Parcel in) {
        rooms = in.createTypedArrayList(Room.CREATOR);
        userLiveWithBio = in.createTypedArrayList(Anchor.CREATOR);
        livingUsers = in.createTypedArrayList(QueueMicRoom.CREATOR);
    }

    public static final Creator<SearchUserRoom> CREATOR = new Creator<SearchUserRoom>() {
        @Override
        public SearchUserRoom createFromParcel(Parcel in) {
            return new SearchUserRoom(in);
        }

        @Override
        public SearchUserRoom[] newArray(int size) {
            return new SearchUserRoom[size];
        }
    };

    public List<QueueMicRoom> getLivingUsers() {
        return livingUsers;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public List<Anchor> getUserLiveWithBio() {
        return userLiveWithBio;
    }

    public void setLivingUsers(List<QueueMicRoom> livingUsers) {
        this.livingUsers = livingUsers;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public void setUserLiveWithBio(List<Anchor> userLiveWithBio) {
        this.userLiveWithBio = userLiveWithBio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a fourth list requires a matching read at the same position in the Parcel
        // constructor.
        dest.writeTypedList(this.rooms);
        dest.writeTypedList(this.userLiveWithBio);
        dest.writeTypedList(this.livingUsers);
    }
}
