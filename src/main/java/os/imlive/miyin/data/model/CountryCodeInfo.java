/*
 * Serializable record of four strings for one country entry, filled through setters or the public
 * fields. No @SerializedName is used, so reflection-based mapping matches the field names as
 * written. No serialVersionUID is declared, so the JVM derives one from the class shape.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class CountryCodeInfo implements Serializable {
    public String countryCode; //区号
    public String firstName; //首字母
    public String pingYin; //拼音
    public String totalName; //全称

    /**
     * The getters return the stored strings unchanged, null included.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPingYin() {
        return pingYin;
    }

    public String getTotalName() {
        return totalName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }
}
