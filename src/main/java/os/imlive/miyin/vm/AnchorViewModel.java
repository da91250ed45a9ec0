/*
 * Thin request layer for anchor lists and anchor details. Each method wraps its arguments in a
 * parameter object inside BaseParam, creates an AnchorService through ServiceFactory, and returns
 * that call's LiveData. The class keeps no state between calls.
 */
package os.imlive.miyin.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.param.AnchorParam;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PageParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.AnchorService;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveHotData;
import os.imlive.miyin.data.model.LiveHotPK;

public class AnchorViewModel extends ViewModel {

    //附近主播接口
    public LiveData<BaseResponse<List<Anchor>>> fetchNearbyAnchors( int page,int pageSize) {
        // page and pageSize are passed through unchanged, with no range check.
        PageParam param = new PageParam(page,pageSize);
        return ServiceFactory.create(AnchorService.class).getNearbyAnchors(new BaseParam<PageParam>(param));
    }

    /**
     * The only single-item lookup here; it takes an id and not a page.
     */
    public LiveData<BaseResponse<Anchor>> fetchAnchor(long anchorId) {
        AnchorParam param = new AnchorParam(anchorId);
        return ServiceFactory.create(AnchorService.class).fetchAnchor(new BaseParam<AnchorParam>(param));
    }

    public LiveData<BaseResponse<LiveHotData>> fetchHotAnchors( int page,int pageSize) {
        PageParam param = new PageParam(page,pageSize);
        return ServiceFactory.create(AnchorService.class).fetchHotAnchors(new BaseParam<PageParam>(param));
    }

    /**
     * Takes the same parameters as fetchHotAnchors and returns the same response type, but goes to
     * a separate service method.
     */
    public LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV2(int page, int pageSize) {
        PageParam param = new PageParam(page,pageSize);
        return ServiceFactory.create(AnchorService.class).fetchHotAnchorsV2(new BaseParam<PageParam>(param));
    }

    public LiveData<BaseResponse<List<Anchor>>> fetchFollowAnchors(int page, int pageSize) {
        PageParam param = new PageParam(page,pageSize);
        return ServiceFactory.create(AnchorService.class).fetchFollowAnchors(new BaseParam<PageParam>(param));
    }

    //直播间显示PK模块
    public LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(int page,int pageSize) {
        PageParam param = new PageParam(page,pageSize);

        // Each call creates a new service instance; nothing is cached in the view model.
        return ServiceFactory.create(AnchorService.class).fetchPKModuleAnchors(new BaseParam<PageParam>(param));
    }
}
