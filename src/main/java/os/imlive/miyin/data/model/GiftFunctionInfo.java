/*
 * Serializable holder for a gift action: a type, a gift id, a user id, a function string and a
 * message, each read and written through plain accessors.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class GiftFunctionInfo implements Serializable {

    /**
     * Changing this value stops older serialized copies from loading.
     */
    public static final long serialVersionUID = 4573597623064997535L;
    public int type;
    public long gid;
    /**
     * uid starts at 0 until setUid runs.
     */
    public long uid = 0;
    public String function;
    public String msg;

    public String getFunction() {
        return function;
    }

    public long getGid() {
        return gid;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
