/*
 * Pairs an Account with a flat list of Gift entries, which Gson reads from the keys account and
 * list. Unlike GiftList, it has no tab grouping.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftNewUserList {

    @SerializedName("account")
    public Account mAccount;

    @SerializedName("list")
    public List<Gift> list;


    public Account getAccount() {
        return mAccount;
    }

    public List<Gift> getList() {
        return list;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }

}
