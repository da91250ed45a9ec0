/*
 * Holds one repay option: an int id and a repayName string, mapped from JSON keys of the same
 * names.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class RepayInfo {

    @SerializedName("id")
    public int id;
    @SerializedName("repayName")
    public String repayName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRepayName() {
        return repayName;
    }

    public void setRepayName(String repayName) {
        this.repayName = repayName;
    }
}
