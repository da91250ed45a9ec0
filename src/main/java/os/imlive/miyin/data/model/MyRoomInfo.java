/*
 * Serializable set of eight room settings: background and tag ids, cover URL, room name, title and
 * three ints named indexUnshow, length and wide. The constructor fills every field at once, and
 * the getters and setters give plain access afterwards with no checks.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the computed value changes whenever fields are added or
 * removed.
 */
public class MyRoomInfo implements Serializable {

    /**
     * bgId : 1
     * coverUrl : 1
     * indexUnshow : 0
     * length : 2
     * roomName : 6
     * tagId : 1
     * title : 3
     * wide : 0
     */

    public int bgId;
    public String coverUrl;
    public int indexUnshow;
    public int length;
    public String roomName;
    public int tagId;
    public String title;
    public int wide;

    /**
     * Parameters follow field declaration order and every argument is stored as given, null
     * strings included; six of the eight are int, so mixing up, say, tagId and indexUnshow
     * compiles and silently stores wrong values.
     */
    public MyRoomInfo(int bgId, String coverUrl, int indexUnshow, int length, String roomName, int tagId, String title, int wide) {
        this.bgId = bgId;
        this.coverUrl = coverUrl;
        this.indexUnshow = indexUnshow;
        this.length = length;
        this.roomName = roomName;
        this.tagId = tagId;
        this.title = title;
        this.wide = wide;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getIndexUnshow() {
        return indexUnshow;
    }

    public void setIndexUnshow(int indexUnshow) {
        this.indexUnshow = indexUnshow;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }
}
