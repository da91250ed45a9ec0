/*
 * Carries a place name and its coordinates as the JSON body of a location update, each field
 * written by Gson under the key in its SerializedName.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the location update.
 */
public class UpdateLocationParam {

    @SerializedName("location")
    public String location;
    /**
     * longitude and latitude are boxed Double, so either can be null, and Gson by default leaves
     * null fields out of the JSON it writes.
     */
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("latitude")
    public Double latitude;

    public UpdateLocationParam(String location, Double longitude, Double latitude) {
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
