package os.imlive.miyin.data.model;

/**
 * IM payload of the cooperation rank update.
 */
public class CooperationRankIM {
}
