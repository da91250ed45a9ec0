/*
 * Wraps a list of anchors as one multi-type list row. getItemType returns a constant 7, distinct
 * from the 6 and 8 of the sibling row classes, so the adapter can tell the rows apart.
 */
package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeRedPacketAnchor implements MultiItemEntity {

    public List<Anchor> homeRedPacketAnchor;

    public List<Anchor> getHomeRedPacketAnchor() {
        return homeRedPacketAnchor;
    }

    public void setHomeRedPacketAnchor(List<Anchor> homeRedPacketAnchor) {
        this.homeRedPacketAnchor = homeRedPacketAnchor;
    }

    @Override
    public int getItemType() {
        return 7;   //首页 推荐 用户抢红包到的主播
    }
}
