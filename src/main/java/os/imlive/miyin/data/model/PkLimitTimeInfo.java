/*
 * Holds PK time limits as four longs: a begin hour, an end hour, a switch value and a times value.
 * It carries no JSON annotations, and Serializable lets instances pass through Java object
 * serialization.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class PkLimitTimeInfo implements Serializable {

    /**
     * No check keeps hourBegin below hourEnd or either within a day's range.
     */
    public long hourBegin;
    public long hourEnd;
    public long pkSwitch;
    public long times;

    public long getHourBegin() {
        return hourBegin;
    }

    public void setHourBegin(long hourBegin) {
        this.hourBegin = hourBegin;
    }

    public long getHourEnd() {
        return hourEnd;
    }

    public void setHourEnd(long hourEnd) {
        this.hourEnd = hourEnd;
    }

    public long getPkSwitch() {
        return pkSwitch;
    }

    public void setPkSwitch(long pkSwitch) {
        this.pkSwitch = pkSwitch;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
