/*
 * Gson model for one entry in the nearby or recommend lists: pickup and online flags, about and
 * city text, an int distance, an optional Live, photo strings, a Relation and the UserBase
 * profile. Fields are public with plain getters and setters, and toString prints a short summary.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyUserList {
    @SerializedName("bePickup")
    public boolean bePickup;

    @SerializedName("about")
    public String about;

    @SerializedName("city")
    public String city;

    @SerializedName("distance")
    public int distance;

    /**
     * The field isOnline pairs with getter isOnline() and setter setOnline(), so the bean property
     * is online while the JSON key stays isOnline.
     */
    @SerializedName("isOnline")
    public boolean isOnline;

    @SerializedName("live")
    public Live live;

    /**
     * Left null when the JSON has no photoList key; the getter returns the stored list itself, not
     * a copy.
     */
    @SerializedName("photoList")
    public List<String> photoList;

    @SerializedName("relation")
    public Relation relation;

    @SerializedName("user")
    public UserBase user;


    public boolean isBePickup() {
        return bePickup;
    }

    public void setBePickup(boolean bePickup) {
        this.bePickup = bePickup;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    /**
     * Prints only about, city, distance, relation and user, leaving out bePickup, isOnline, live
     * and photoList; relation and user appear through their own toString.
     */
    @Override
    public String toString() {
        return "NearbyUserList{" +
                "about='" + about + '\'' +
                ", city='" + city + '\'' +
                ", distance=" + distance +
                ", relation=" + relation +
                ", user=" + user +
                '}';
    }
}
