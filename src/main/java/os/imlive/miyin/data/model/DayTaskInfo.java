/*
 * Read by Gson from a list of daily tasks, with read-only getters; progress and target count the
 * same task, so a row can show for example 3 of 5, and state is 0 when absent.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One daily task of a live room with its progress.
 */
public class DayTaskInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("gold")
    public int gold;
    @SerializedName("progress")
    public int progress;
    @SerializedName("target")
    public int target;
    @SerializedName("state")
    public int state;
    /**
     * taskIcon is a boxed Integer, so it is null when the server leaves it out, and unboxing
     * getTaskIcon() into an int would then throw NullPointerException.
     */
    @SerializedName("taskIcon")
    public Integer taskIcon;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getGold() {
        return gold;
    }

    public int getProgress() {
        return progress;
    }

    public int getTarget() {
        return target;
    }

    public int getState() {
        return state;
    }

    public Integer getTaskIcon() {
        return taskIcon;
    }

}
