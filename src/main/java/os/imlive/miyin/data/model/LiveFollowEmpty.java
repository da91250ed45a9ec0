/*
 * An empty list entry whose MultiItemEntity item type is always 9.
 */
package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveFollowEmpty implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 9;
    }
}
