package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.InviteDetailParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.InviteDetailInfo;
import os.imlive.miyin.data.model.InviteRewardRecordInfo;
import os.imlive.miyin.data.model.InviteShareInfo;

import w.a0.a;
import w.a0.m_2;

/**
 * The share-info and reward-record calls send a raw BaseParam with no typed payload. Only the
 * detail list takes InviteDetailParam.
 */
public interface InviteService {

    @m_2("/invite/details")
    LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(@a BaseParam<InviteDetailParam> param);

    @m_2("/invite/infos")
    LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo(@a BaseParam param);

    @m_2("/invite/records")
    LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList(@a BaseParam param);

}
