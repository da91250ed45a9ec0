package os.imlive.miyin.data.model;

/**
 * Reply of a gift receipt.
 */
public class GiftReceive {
}
