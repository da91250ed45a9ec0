/*
 * Wraps a list of anchors as one row of a multi-type list. The adapter uses getItemType to choose
 * this row's layout, and the 8 returned here differs from the 6 and 7 of the sibling row classes.
 */
package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeFollowRecomAnchor implements MultiItemEntity {

    public List<Anchor> homeFollowRecom;

    public List<Anchor> getHomeFollowRecom() {
        return homeFollowRecom;
    }

    public void setHomeFollowRecom(List<Anchor> homeFollowRecom) {
        this.homeFollowRecom = homeFollowRecom;
    }

    @Override
    public int getItemType() {
        return 8;   //首页 关注列表 推荐主播
    }

}
