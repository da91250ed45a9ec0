/*
 * Builds a body whose field defaults are read from saved app preferences each time an instance is
 * created, so a new object reflects the stored switches until a setter overrides them.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;

public class UpdatePrivacyParam {

    /**
     * Turns the stored boolean into 1 or 0, passing true as the fallback argument, so showFollow
     * goes out as a number while showLocation below goes out as a JSON boolean.
     */
    @SerializedName("showFollow")
    public int showFollow = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
            UserInfoSharedPreferences.SHOW_FOLLOW, true) ? 1 : 0;

    /**
     * The field is a boxed Boolean, so setShowLocation can also store null; the read passes false
     * as its fallback argument.
     */
    @SerializedName("showLocation")
    public Boolean showLocation = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
            UserInfoSharedPreferences.SHOW_LOCATION, false);

    public UpdatePrivacyParam() {
    }

    public void setShowFollow(int showFollow) {
        this.showFollow = showFollow;
    }

    public void setShowLocation(Boolean showLocation) {
        this.showLocation = showLocation;
    }
}
