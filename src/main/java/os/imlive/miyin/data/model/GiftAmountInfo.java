package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A preset number of gifts with its name.
 */
public class GiftAmountInfo {

    @SerializedName("amount")
    public int amount;
    @SerializedName("name")
    public String name;

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

}
