/*
 * Declares GET requests that send their arguments as query-string parameters and return the raw
 * response body as a String inside LiveData.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthGetService {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path.
     */
    @GET("me")
    LiveData<String> getQqInfo(@Query("access_token") String accessToken, @Query("unionid") String unionId);


    @GET("sns/oauth2/access_token")
    LiveData<String> getWxInfo(@Query("appid") String appId,
                               @Query("secret") String secret,
                               @Query("code") String code,
                               @Query("grant_type") String grantType);

}
