/*
 * Shows the admins of the current voice room and lets the user revoke one or open the add-admin
 * screen. The room id comes from LiveVoiceManager, each request goes through
 * RoomViewModel.listRoomAdmin, and its observed response reaches onListAdminByPage, which updates
 * the title counts and passes the members to setListData. A reload from offset 0 runs on resume,
 * on swipe-to-refresh and after a successful revoke. Scrolling to the bottom loads more only while
 * no request is pending and the last page was full. The offset, loading, hasMore and data fields
 * are shared by all of these paths.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.RoomMemberInfo;
import os.imlive.miyin.data.model.RoomMemberList;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.me.info.adapter.RoomAdminListAdapter;
import os.imlive.miyin.vm.RoomViewModel;

/**
 * 房间管理员
 */
public final class VoiceAdminListActivity extends BaseActivity {

    /**
     * View lookups run on first access, after the layout is set; findViewById may yield null, so
     * each getter's caller checks for null.
     */
    public final Lazy titleTv$delegate;
    public final Lazy rvList$delegate;
    public final Lazy rlyEmpty$delegate;
    public final Lazy sRefresh$delegate;
    /**
     * Created on first getValue from the activity's own ViewModelStore and default factory, so
     * repeated lookups return the same RoomViewModel.
     */
    public final Lazy roomViewModel$delegate;
    public final Lazy mAdapter$delegate;
    /**
     * Mutated in place and passed to the adapter, so adapter positions index straight into this
     * list.
     */
    public final List<RoomMemberInfo> data;
    public boolean hasMore;
    /**
     * True from the moment a request is sent until its response arrives; the scroll listener will
     * not start another load while it is set.
     */
    public boolean loading;
    /**
     * Zero means the next result replaces the list; any higher value makes setListData append
     * instead.
     */
    public int offset;
    /**
     * Page size: a response holding at least this many members is treated as a full page and
     * enables further loading.
     */
    public final int limit;

    public VoiceAdminListActivity() {
        this.titleTv$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
            @Override
            public final AppCompatTextView invoke() {
                return (AppCompatTextView) VoiceAdminListActivity.this.findViewById(R.id.title_tv);
            }
        });
        this.rvList$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) VoiceAdminListActivity.this.findViewById(R.id.rv_list);
            }
        });
        this.rlyEmpty$delegate = LazyKt.lazy(new Function0<RelativeLayout>() {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) VoiceAdminListActivity.this.findViewById(R.id.rly_empty);
            }
        });
        this.sRefresh$delegate = LazyKt.lazy(new Function0<SwipeRefreshLayout>() {
            @Override
            public final SwipeRefreshLayout invoke() {
                return (SwipeRefreshLayout) VoiceAdminListActivity.this.findViewById(R.id.s_refresh);
            }
        });
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        this.roomViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RoomViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider);
        this.mAdapter$delegate = LazyKt.lazy(VoiceAdminListAdapterProvider.INSTANCE);
        this.data = new ArrayList<>();
        this.limit = 100;
    }

    /**
     * Clears the loading flag and the refresh spinner before looking at the result, so a failed
     * request also stops both. On success with members currentAmount 3 and maxAmount 5 the title
     * becomes the admin string followed by "(3/5)"; a null payload leaves title and list
     * untouched.
     */
    public static final void onListAdminByPage(VoiceAdminListActivity activity, BaseResponse response) {
        activity.loading = false;
        SwipeRefreshLayout sRefresh = activity.getSRefresh();
        if (sRefresh != null) {
            sRefresh.setRefreshing(false);
        }
        if (response.succeed() == false) {
            FloatingApplication.getInstance().showToast(response.getMsg());
        } else {
            RoomMemberList data = (RoomMemberList) response.getData();
            if (data != null) {
                activity.setTitle(activity.getResources().getString(R.string.admin) + "(" + data.getCurrentAmount() + "/" + data.getMaxAmount() + ")");
                activity.setListData(data.getRoomUserList());
            }
        }
    }

    /**
     * Each call observes a fresh LiveData tied to this activity's lifecycle; the offset set by the
     * caller decides later whether the result replaces or extends the list.
     */
    private final Unit getListAdminByPage() {
        this.loading = true;
        RoomViewModel roomViewModel = this.getRoomViewModel();
        LiveVoiceManager.Companion manager = LiveVoiceManager.Companion;
        roomViewModel.listRoomAdmin(manager.getInstance().getUnRoomId())
                .observe(this, response -> onListAdminByPage(this, response));
        return Unit.INSTANCE;
    }

    private final void setTitle(final String title) {
        TextView titleTv = this.getTitleTv();
        if (titleTv != null) {
            titleTv.setText(title);
        }

    }

    public final AppCompatTextView getTitleTv() {
        return (AppCompatTextView) this.titleTv$delegate.getValue();
    }

    public final RecyclerView getRvList() {
        return (RecyclerView) this.rvList$delegate.getValue();
    }

    public final RelativeLayout getRlyEmpty() {
        return (RelativeLayout) this.rlyEmpty$delegate.getValue();
    }

    public final SwipeRefreshLayout getSRefresh() {
        return (SwipeRefreshLayout) this.sRefresh$delegate.getValue();
    }

    private final RoomAdminListAdapter getMAdapter() {
        return (RoomAdminListAdapter) this.mAdapter$delegate.getValue();
    }

    /**
     * Resetting the offset first makes the response replace the list rather than append to it.
     */
    public static final void refreshAdminList(VoiceAdminListActivity activity) {
        activity.offset = 0;
        activity.getListAdminByPage();
    }

    /**
     * The position is used directly as an index into data, which is valid because the adapter
     * shows that same list; only the revoke button is acted on.
     */
    public static final void onChildClick(VoiceAdminListActivity activity, BaseQuickAdapter adapter, View v, int position) {
        RoomMemberInfo bean = activity.data.get(position);
        if (v.getId() == R.id.tv_revoke) {
            activity.setAdminStatus(bean.getUid());
        }
    }

    private final void setAdminStatus(long uid) {
        RoomViewModel roomViewModel = this.getRoomViewModel();
        LiveVoiceManager.Companion manager = LiveVoiceManager.Companion;
        roomViewModel.deleteRoomAdmin(uid, manager.getInstance().getUnRoomId())
                .observe(this, it -> onAdminStatusChanged(this, it));
    }

    /**
     * A successful revoke reloads from offset 0 so the removed admin disappears; the server
     * message is shown as a toast in both outcomes.
     */
    public static final void onAdminStatusChanged(VoiceAdminListActivity activity, BaseResponse baseResponse) {
        if (baseResponse.succeed()) {
            activity.offset = 0;
            activity.getListAdminByPage();
        }

        FloatingApplication.getInstance().showToast(baseResponse.getMsg());
    }

    private final RoomViewModel getRoomViewModel() {
        return (RoomViewModel) this.roomViewModel$delegate.getValue();
    }

    /**
     * With offset 0 the old entries are dropped first. hasMore is true only when the page size is
     * at least limit, e.g. 100 members gives true and 37 gives false. A null list sets hasMore
     * false and keeps whatever data remains.
     */
    private final void setListData(final List<RoomMemberInfo> list) {
        if (this.offset == 0) {
            this.data.clear();
        }

        if (list != null) {
            this.hasMore = list.size() > this.limit - 1;
            this.data.addAll(list);
        } else {
            this.hasMore = false;
        }

        // Show the empty view only when there is nothing to list
        RelativeLayout rlyEmpty = this.getRlyEmpty();
        // The empty view and the list are toggled as opposites, so exactly one of them is visible
        // when both exist.
        if (rlyEmpty != null) {
            rlyEmpty.setVisibility(this.data.size() <= 0 ? View.VISIBLE : View.GONE);
        }

        RecyclerView rvList = this.getRvList();
        if (rvList != null) {
            rvList.setVisibility(this.data.size() > 0 ? View.VISIBLE : View.GONE);
        }

        this.getMAdapter().setList(this.data);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // Registering the revoke id is what makes the child-click listener below fire for that
        // button.
        this.getMAdapter().addChildClickViewIds(new int[]{R.id.tv_revoke});
        SwipeRefreshLayout sRefresh = this.getSRefresh();
        if (sRefresh != null) {
            sRefresh.setOnRefreshListener(() -> refreshAdminList(this));
        }

        this.getMAdapter().setOnItemChildClickListener((adapter, view, position) -> onChildClick(this, adapter, view, position));
        RecyclerView rvList = this.getRvList();
        if (rvList != null) {
            rvList.setAdapter(this.getMAdapter());
        }

        final RecyclerView scrollList = this.getRvList();
        if (scrollList != null) {
            scrollList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Zero is RecyclerView's idle state, so the bottom check runs once a scroll
                    // has settled rather than on every motion.
                    if (newState == 0) {
                        RecyclerView list = VoiceAdminListActivity.this.getRvList();
                        boolean atBottom;
                        if (list != null) {
                            atBottom = ExtKt.isBottom(list);
                        } else {
                            atBottom = false;
                        }

                        if (atBottom) {
                            boolean loading = VoiceAdminListActivity.this.loading;
                            // Both guards are needed: without loading, repeated idle events at the
                            // bottom would send duplicate requests, and without hasMore a short
                            // last page would keep triggering loads.
                            if (loading != true && VoiceAdminListActivity.this.hasMore) {
                                final VoiceAdminListActivity activity = VoiceAdminListActivity.this;
                                activity.offset = activity.offset + 1;
                                activity.getListAdminByPage();
                            }
                        }
                    }

                }
            });
        }

        // Binds the backing list up front so the adapter shows the current, possibly empty, data
        // before the first response.
        this.getMAdapter().setList(this.data);
    }

    @Override
    public void loadData() {
        // Shows the bare admin title until a response adds the current and maximum counts.
        String title = this.getResources().getString(R.string.admin);
        this.setTitle(title);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_voice_admin_list;
    }

    /**
     * Reloading on every resume means admins added in the add screen appear when the user returns
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.offset = 0;
        this.getListAdminByPage();
    }

    /**
     * Click wiring for these two ids is done by the generated binding class, which calls this
     * method.
     */
    @OnClick({R.id.back_img, R.id.tv_add})
    public final void onViewClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back_img:
                this.finish();
                break;
            case R.id.tv_add:
                this.startActivity(new Intent(this, VoiceAddAdminActivity.class));
        }

    }
}
