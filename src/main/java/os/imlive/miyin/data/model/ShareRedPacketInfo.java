/*
 * Declares no fields or methods, so its instances carry no data.
 */
package os.imlive.miyin.data.model;

public class ShareRedPacketInfo {
}
