/*
 * Wraps anchor list and search requests: each method builds a PageParam or SearchParam, wraps it
 * in BaseParam and passes it to an AnchorService method from ServiceFactory.create, returning its
 * LiveData without keeping any state.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.param.SearchParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.AnchorService;
import os.imlive.miyin.data.model.Anchor;

public class SearchViewModel extends ViewModel {

    /**
     * Despite the method name, this calls fetchAttentionRecommendAnchors.
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchAttentiondAnchorsRegister(int page, int size) {
        PageParam param = new PageParam(page, size);
        return ServiceFactory.create(AnchorService.class).fetchAttentionRecommendAnchors(new BaseParam<>(param));
    }
    /**
     * Calls fetchLiveOffRecommendAnchors with plain paging.
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchRecommendAnchors(int page, int size) {
        PageParam param = new PageParam(page, size);
        return ServiceFactory.create(AnchorService.class).fetchLiveOffRecommendAnchors(new BaseParam<>(param));
    }

    /**
     * 未注册用户获取推荐数据
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchRecommendAnchorsRegister(int page, int size) {
        // Same PageParam shape as the other list calls; only the endpoint differs.
        PageParam param = new PageParam(page, size);
        return ServiceFactory.create(AnchorService.class).fetchRegisterRecommendAnchors(new BaseParam<>(param));
    }

    /**
     * keyword goes into SearchParam unchanged, and an empty or null keyword is not checked here.
     */
    public LiveData<BaseResponse<List<Anchor>>> searchAnchors(int page, int size, String keyword) {
        SearchParam param = new SearchParam(page, size, keyword);
        return ServiceFactory.create(AnchorService.class).searchAnchors(new BaseParam<>(param));
    }
}
