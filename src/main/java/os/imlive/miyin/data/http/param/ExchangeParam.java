/*
 * Wraps one catalog code string under the key catalogCode, with no null check.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeParam {

    @SerializedName("catalogCode")
    public String catalogCode;

    public ExchangeParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
