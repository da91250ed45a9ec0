/*
 * Declares Retrofit endpoints for fetching anchors: a single anchor, hot and PK lists, nearby,
 * search, followed and several recommendation lists. Each method POSTs a BaseParam-wrapped body as
 * JSON and returns a LiveData of the parsed BaseResponse, which needs a LiveData call adapter
 * registered on the Retrofit instance. Most list calls share PageParam for paging, and
 * fetchHotAnchors and fetchHotAnchorsV2 parse the same LiveHotData type from different paths.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/** 主播相关接口 */
public interface AnchorService {

  /**
   * Fetches one Anchor chosen by AnchorParam; the leading slash on this and every other path makes
   * Retrofit resolve it from the host root, dropping any path segment in the base URL.
   */
  @POST("/main/get")
  LiveData<BaseResponse<Anchor>> fetchAnchor(@Body BaseParam<AnchorParam> param);
  /** 获取热门直播 */
  @POST("/m/list/hot")
  LiveData<BaseResponse<LiveHotData>> fetchHotAnchors(@Body BaseParam<PageParam> param);

  //获取最新及其热门直播主播列表(新版)
  @POST("/m/list/hot/v2")
  LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV2(@Body BaseParam<PageParam> param);


  /** PK模块 */
  @POST("/m/list/pk")
  LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(@Body BaseParam<PageParam> param);

  /** 附近主播 */
  @POST("/main/distance")
  LiveData<BaseResponse<List<Anchor>>> getNearbyAnchors(@Body BaseParam<PageParam> param);

  /** 查询主播 */
  @POST("/main/search/user")
  LiveData<BaseResponse<List<Anchor>>> searchAnchors(@Body BaseParam<SearchParam> param);
  /** 已关注主播 */
  @POST("/main/list/follow")
  LiveData<BaseResponse<List<Anchor>>> fetchFollowAnchors(@Body BaseParam<PageParam> param);

  /** 其他主播推荐--已关注页面无可关注的人时使用 */
  @POST("/main/recommend/user/attention")
  LiveData<BaseResponse<List<Anchor>>> fetchAttentionRecommendAnchors(
      @Body BaseParam<PageParam> param);

  /** 其他主播推荐--无主播直播时使用 */
  @POST("/main/recommend/user/liveoff")
  LiveData<BaseResponse<List<Anchor>>> fetchLiveOffRecommendAnchors(@Body BaseParam<PageParam> param);
  /** 其他主播推荐--注册成功直接推荐 */
  @POST("/main/recommend/user/register")
  LiveData<BaseResponse<List<Anchor>>> fetchRegisterRecommendAnchors(@Body BaseParam<PageParam> param);
}
