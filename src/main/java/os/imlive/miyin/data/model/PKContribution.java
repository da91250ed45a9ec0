/*
 * Pairs a UserBase with a long count, bound through Gson to the JSON keys "user" and "count".
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKContribution {
    @SerializedName(value = "user")
    public UserBase user;
    /**
     * count stays 0 when the key is absent, so a missing count looks like a zero.
     */
    @SerializedName(value = "count")
    public long count;

    public long getCount() {
        return count;
    }

    public UserBase getUser() {
        return user;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // user prints through UserBase's own toString.
        return "PKContribution{" +
                "user=" + user +
                ", count=" + count +
                '}';
    }
}
