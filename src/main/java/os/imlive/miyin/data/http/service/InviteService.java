/*
 * Declares the invite feature's three POST calls for Retrofit, each returning a BaseResponse
 * inside LiveData: a detail list driven by InviteDetailParam, share info, and reward records.
 */
package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.InviteDetailParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.InviteDetailInfo;
import os.imlive.miyin.data.model.InviteRewardRecordInfo;
import os.imlive.miyin.data.model.InviteShareInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InviteService {

    @POST("/invite/details")
    LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(@Body BaseParam<InviteDetailParam> param);

    /**
     * Raw BaseParam body; only the detail call types its payload.
     */
    @POST("/invite/infos")
    LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo(@Body BaseParam param);

    @POST("/invite/records")
    LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList(@Body BaseParam param);

}
