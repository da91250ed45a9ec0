/*
 * Wraps a list of PKHistroy entries with two Grade values, one for today and one for the week,
 * under the Gson keys "list", "todayGrade" and "weekGrade".
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PKHistroyList {
    /**
     * list is null, not empty, when absent, and getList returns that same reference.
     */
    @SerializedName("list")
    public List<PKHistroy> list;
    @SerializedName("todayGrade")
    public Grade todayGrade;
    @SerializedName("weekGrade")
    public Grade weekGrade;

    public List<PKHistroy> getList() {
        return list;
    }

    public Grade getTodayGrade() {
        return todayGrade;
    }

    public Grade getWeekGrade() {
        return weekGrade;
    }

    public void setList(List<PKHistroy> list) {
        this.list = list;
    }

    public void setTodayGrade(Grade todayGrade) {
        this.todayGrade = todayGrade;
    }

    public void setWeekGrade(Grade weekGrade) {
        this.weekGrade = weekGrade;
    }
}
