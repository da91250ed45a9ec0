package os.imlive.miyin.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.miyin.data.http.param.AnchorParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.param.SearchParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveHotData;
import os.imlive.miyin.data.model.LiveHotPK;

import w.a0.a;
import w.a0.m_2;

/** 主播相关接口 */
public interface AnchorService {

  /**
   * Every call in this service yields LiveData of a BaseResponse. Check succeed() before reading
   * getData(), because data is whatever the server sent under "data". fetchHotAnchors and
   * fetchHotAnchorsV2 share the same parameter and result types and differ only in path, so
   * switching between them changes no caller types.
   */
  @m_2("/main/get")
  LiveData<BaseResponse<Anchor>> fetchAnchor(@a BaseParam<AnchorParam> param);
  /** 获取热门直播 */
  @m_2("/m/list/hot")
  LiveData<BaseResponse<LiveHotData>> fetchHotAnchors(@a BaseParam<PageParam> param);

  //获取最新及其热门直播主播列表(新版)
  @m_2("/m/list/hot/v2")
  LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV2(@a BaseParam<PageParam> param);


  /** PK模块 */
  @m_2("/m/list/pk")
  LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(@a BaseParam<PageParam> param);

  /** 附近主播 */
  @m_2("/main/distance")
  LiveData<BaseResponse<List<Anchor>>> getNearbyAnchors(@a BaseParam<PageParam> param);

  /** 查询主播 */
  @m_2("/main/search/user")
  LiveData<BaseResponse<List<Anchor>>> searchAnchors(@a BaseParam<SearchParam> param);
  /** 已关注主播 */
  @m_2("/main/list/follow")
  LiveData<BaseResponse<List<Anchor>>> fetchFollowAnchors(@a BaseParam<PageParam> param);

  /** 其他主播推荐--已关注页面无可关注的人时使用 */
  @m_2("/main/recommend/user/attention")
  LiveData<BaseResponse<List<Anchor>>> fetchAttentionRecommendAnchors(
      @a BaseParam<PageParam> param);

  /** 其他主播推荐--无主播直播时使用 */
  @m_2("/main/recommend/user/liveoff")
  LiveData<BaseResponse<List<Anchor>>> fetchLiveOffRecommendAnchors(@a BaseParam<PageParam> param);
  /** 其他主播推荐--注册成功直接推荐 */
  @m_2("/main/recommend/user/register")
  LiveData<BaseResponse<List<Anchor>>> fetchRegisterRecommendAnchors(@a BaseParam<PageParam> param);
}
