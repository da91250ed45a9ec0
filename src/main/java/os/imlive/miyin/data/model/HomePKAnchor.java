/*
 * Wraps a single anchor as one multi-type list row. The adapter picks its layout from getItemType,
 * whose constant differs from the sibling row classes.
 */
package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomePKAnchor implements MultiItemEntity {

   public Anchor homePKAnchor;

    public Anchor getHomePKAnchor() {
        return homePKAnchor;
    }

    public void setHomePKAnchor(Anchor homePKAnchor) {
        this.homePKAnchor = homePKAnchor;
    }

    @Override
    public int getItemType() {
        return 6;   //首页 推荐 PK版块
    }

}
