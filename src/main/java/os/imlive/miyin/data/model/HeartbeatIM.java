package os.imlive.miyin.data.model;

/**
 * IM payload acknowledging a seat heartbeat.
 */
public class HeartbeatIM {
}
