package os.imlive.miyin.data.im.payload.live;

/**
 * IM payload of a live task's state.
 */
public class LiveTaskStatus {
}
