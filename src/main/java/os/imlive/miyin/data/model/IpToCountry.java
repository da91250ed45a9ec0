/*
 * Gson fills mCountry from the country key, and getCountry and setCountry read and replace it with
 * no null or format check.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * IP地址到国家的转换实体类
 */
public class IpToCountry {

    /**
     * 国家
     */
    @SerializedName("country")
    public String mCountry;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }
}
