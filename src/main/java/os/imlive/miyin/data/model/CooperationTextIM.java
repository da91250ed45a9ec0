package os.imlive.miyin.data.model;

/**
 * IM payload of the cooperation progress text.
 */
public class CooperationTextIM {
}
