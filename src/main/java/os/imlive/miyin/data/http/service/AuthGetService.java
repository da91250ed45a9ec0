package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import w.a0.f_2;
import w.a0.r_2;

/**
 * Unlike the other services, these paths have no leading slash and the replies arrive as raw
 * String rather than BaseResponse.
 */
public interface AuthGetService {

    @f_2("me")
    LiveData<String> getQqInfo(@r_2("access_token") String accessToken, @r_2("unionid") String unionId);


    @f_2("sns/oauth2/access_token")
    LiveData<String> getWxInfo(@r_2("appid") String appId,
                               @r_2("secret") String secret,
                               @r_2("code") String code,
                               @r_2("grant_type") String grantType);

}
