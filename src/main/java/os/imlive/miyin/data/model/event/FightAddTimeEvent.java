package os.imlive.miyin.data.model.event;

/**
 * 房间团战加时事件: the seconds the fight has left after it started or got more time.
 */
public class FightAddTimeEvent {

    public int time;

    public FightAddTimeEvent(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
