/*
 * Seven levels, none followed by vip1 to vip6, so each vip constant's ordinal equals its number.
 */
package os.imlive.miyin.data.model;

public enum VipType {

    /** 没有vip */
    none,

    /** vip1-vip6 */
    vip1,
    vip2,
    vip3,
    vip4,
    vip5,
    vip6,
}
