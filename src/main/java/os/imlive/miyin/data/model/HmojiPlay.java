/*
 * Serializable holder for one play item's settings: a code, two URLs and five int options. Its
 * getters and setters only read and write the public fields.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class HmojiPlay implements Serializable {

    /**
     * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
     * reading instances serialized before the change.
     */
    public int code;
    public String gifUrl;  //gif uri
    public String iconUrl;
    /**
     * Like the other int options, this is stored as given with no range check. An unset value is
     * 0, indistinguishable from an explicit 0.
     */
    public int gifUrlIgnore;
    public int lock;
    public int preempt;
    public int persist;
    public int gifTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getGifUrlIgnore() {
        return gifUrlIgnore;
    }

    public void setGifUrlIgnore(int gifUrlIgnore) {
        this.gifUrlIgnore = gifUrlIgnore;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getPreempt() {
        return preempt;
    }

    public void setPreempt(int preempt) {
        this.preempt = preempt;
    }

    public int getPersist() {
        return persist;
    }

    public void setPersist(int persist) {
        this.persist = persist;
    }

    public int getGifTime() {
        return gifTime;
    }

    public void setGifTime(int gifTime) {
        this.gifTime = gifTime;
    }
}
