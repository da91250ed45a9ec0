package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import os.imlive.miyin.data.model.Banner;

/**
 * The banners shown at the top of the home list.
 */
public class HomeBannerList {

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

}
