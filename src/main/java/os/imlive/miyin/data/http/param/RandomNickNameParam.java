/*
 * Wraps one gender string, sent under the JSON key gender.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RandomNickNameParam {
    public RandomNickNameParam(String gender) {
        this.gender = gender;
    }

    @SerializedName(value = "gender")
    public String gender;
}
