/*
 * Mutable holder pairing an int type with a long time, filled by its constructor.
 */
package os.imlive.miyin.data.model;

public class CountDownTimerType {

    public int type;
    public long time;

    public CountDownTimerType(int type, long time) {
        this.type = type;
        this.time = time;
    }
}
