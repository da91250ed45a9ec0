/*
 * Holds a single boolean that can be read with follow() and replaced with setFollow.
 */
package os.imlive.miyin.data.model.event;

public class FollowAnchorEvent {

    public boolean follow;

    public FollowAnchorEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean follow() {
        return follow;
    }

    public void setFollow(boolean follow){
        this.follow = follow;
    }

}
