/*
 * One tab of gifts: a string under table, a type code and the Gift list under giftInfo, all read
 * by Gson. The class is Serializable.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftTabInfo implements Serializable {

    /**
     * Changing this value stops older serialized copies from loading.
     */
    public static final long serialVersionUID = 3243112547861958387L;

    @SerializedName("giftInfo")
    public List<Gift> giftInfo;
    @SerializedName("table")
    public String table;
    @SerializedName("type")
    public int type;//0幸运礼物 1不带走礼物  5 随机礼物 6 倍数赠送

    public List<Gift> getGiftInfo() {
        return giftInfo;
    }

    public String getTable() {
        return table;
    }

    public int getType() {
        return type;
    }

    public void setGiftInfo(List<Gift> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setType(int type) {
        this.type = type;
    }
}
