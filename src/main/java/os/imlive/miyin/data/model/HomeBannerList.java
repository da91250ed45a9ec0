package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import os.imlive.miyin.data.model.Banner;

/**
 * The banners shown at the top of the home list.
 */
public class HomeBannerList implements MultiItemEntity {

    @SerializedName("banners")
    public List<Banner> banners;

    public HomeBannerList() {
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /** The banner header type of the live lists. */
    @Override
    public int getItemType() {
        return 5;
    }
}
