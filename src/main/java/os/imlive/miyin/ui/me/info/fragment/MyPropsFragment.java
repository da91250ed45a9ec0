/*
 * Shows the user's props in a two-column grid and lets the user select one, so that a single
 * button sends a wear or take-off request for it. onViewCreated wires the grid, the adapter and
 * the click listeners, then requestData starts observing the props list from UserViewModel. Each
 * successful list response refills propsListInfoList, picks the highlighted index through
 * getSelectPosition and switches between the empty layout and the list. The fields id, type and
 * selectPosition are shared: item clicks and list loads set them, and the button sends id with
 * type. After a successful update, the list is fetched again keeping the same id, and the user
 * info is fetched again so the cached profile follows the change.
 */
package os.imlive.miyin.ui.me.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.PropsListInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.kt.SpanBuilderKt;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.me.info.adapter.PropsInfoAdapter;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.UserViewModel;

public final class MyPropsFragment extends BaseFragment {
    /**
     * Created on first use, with the item width set to half of the screen width minus 33dp; for
     * example, a 1080px screen at density 3 gives (1080 - 99) / 2 = 490.5, which the int cast cuts
     * to 490.
     */
    public final Lazy<PropsInfoAdapter> propsInfoAdapter$delegate = LazyKt.lazy(new Function0<PropsInfoAdapter>() {
        @Override
        public final PropsInfoAdapter invoke() {
            return new PropsInfoAdapter(
            (int) ((DensityUtil.getScreenWidth() - ExtKt.getDp2px(33.0F)) / 2));
        }
    });

    /**
     * Set in onAttach and null when the host context is not a FragmentActivity; it is used as the
     * context of the grid layout manager.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Backing list for the grid, refilled in place on each successful load, so the adapter's
     * setList always receives this same instance.
     */
    public List<PropsListInfo> propsListInfoList = new ArrayList<>();
    /**
     * Index of the highlighted item, with -1 meaning none; item clicks toggle it and
     * getSelectPosition overwrites it when a match is found.
     */
    public int selectPosition = -1;
    /**
     * Prop id the button acts on, 0 until something is selected; a reload with selectWorn false
     * only matches when it is above 0.
     */
    public long id;
    /**
     * Request type for the button: -1 makes onSelectClick do nothing, 1 is sent to wear and 0 to
     * take off.
     */
    public int type = - 1;
    /**
     * Makes the first onResume skip the reload, because onViewCreated has already requested the
     * list.
     */
    public boolean isFirst = true;
    /**
     * The owner producer returns this fragment, so the view model lives in this fragment's own
     * ViewModelStore rather than the activity's; passing null selects the default factory.
     */
    public final Lazy<UserViewModel> userViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new Function0<ViewModelStore>() {
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return MyPropsFragment.this;
            }
        };

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }, null);

    /**
     * Each view getter looks the view up by id on every call and returns null when the fragment
     * has no view, which is why every caller checks for null.
     */
    private final RelativeLayout getRlyEmpty() {
        View view = this.getView();
        return view != null ? (RelativeLayout) view.findViewById(R.id.rly_empty) : null;
    }

    private final RecyclerView getRvList() {
        View view = this.getView();
        return view != null ? (RecyclerView) view.findViewById(R.id.rv_list) : null;
    }

    private final LinearLayout getLlyBtn() {
        View view = this.getView();
        return view != null ? (LinearLayout) view.findViewById(R.id.lly_btn) : null;
    }

    private final TextView getTvSelect() {
        View view = this.getView();
        return view != null ? (TextView) view.findViewById(R.id.tv_select) : null;
    }

    private final PropsInfoAdapter getPropsInfoAdapter() {
        return this.propsInfoAdapter$delegate.getValue();
    }

    private final UserViewModel getUserViewModel() {
        return this.userViewModel$delegate.getValue();
    }

    /**
     * With selectWorn true, the prop with status 1 becomes the selection. With selectWorn false, the current
     * selection is kept by matching id. The observer is tied to the view lifecycle, so callbacks
     * stop once the view is destroyed.
     */
    private final void getPropsListData(final boolean selectWorn) {
        // The selectWorn passed here is captured, so every emission seen by this observer is
        // handled with the same selection mode.
        getUserViewModel().getPropsList().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object response) {
                MyPropsFragment.onPropsListLoaded(MyPropsFragment.this, selectWorn, (BaseResponse) response);
            }
        });
    }

    /**
     * A failed response changes nothing. The adapter's select position is set before setList, so
     * that rebinding the new items draws the right highlight.
     */
    public static final void onPropsListLoaded(MyPropsFragment fragment, boolean selectWorn, BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(baseResponse, "baseResponse");
        if (baseResponse.succeed()) {
            List<PropsListInfo> list = (List) baseResponse.getData();
            RelativeLayout rlyEmpty;
            if (list != null) {
                fragment.propsListInfoList.clear();
                fragment.propsListInfoList.addAll(list);
                // Besides returning the index, getSelectPosition restyles the button and sets id,
                // type and selectPosition, so it must run after the list is refilled.
                fragment.getPropsInfoAdapter().setSelectPosition(fragment.getSelectPosition(selectWorn));
                fragment.getPropsInfoAdapter().setList(fragment.propsListInfoList);
                if (fragment.propsListInfoList.size() > 0) {
                    rlyEmpty = fragment.getRlyEmpty();
                    if (rlyEmpty != null) {
                        rlyEmpty.setVisibility(View.GONE);
                    }
                    ViewGroup rvList = fragment.getRvList();
                    if (rvList != null) {
                        rvList.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlyEmpty = fragment.getRlyEmpty();
                    if (rlyEmpty != null) {
                        rlyEmpty.setVisibility(View.VISIBLE);
                    }
                    ViewGroup rvList2 = fragment.getRvList();
                    if (rvList2 != null) {
                        rvList2.setVisibility(View.GONE);
                    }
                }
            } else {
                // Null data shows the empty layout but leaves the previous items in
                // propsListInfoList and in the adapter.
                rlyEmpty = fragment.getRlyEmpty();
                if (rlyEmpty != null) {
                    rlyEmpty.setVisibility(View.VISIBLE);
                }
                ViewGroup rvList3 = fragment.getRvList();
                if (rvList3 != null) {
                    rvList3.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the index to highlight, or -1. With selectWorn true, the first item with status 1 wins. With
     * selectWorn false, the item whose id equals the stored id is found again, and only when id > 0. The
     * button is then restyled from that item's fresh status. When nothing matches, -1 is returned,
     * but id, type, selectPosition and the button's visibility are left unchanged.
     */
    private final int getSelectPosition(boolean selectWorn) {
        int position;
        String takeOffText = "取消佩戴";
        Iterator<PropsListInfo> iterator = this.propsListInfoList.iterator();
        // The loop skips items that do not match the active mode and ends at the first match, or
        // with -1 once the iterator is exhausted.
        do {
            if (iterator.hasNext()) {
                PropsListInfo next = iterator.next();
                // A worn item sets type 0, so the next button press takes it off.
                if (selectWorn && next.getStatus() == 1) {
                    TextView tvSelect = getTvSelect();
                    if (tvSelect != null) {
                        tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                    }
                    TextView tvSelect2 = getTvSelect();
                    if (tvSelect2 != null) {
                        tvSelect2.setText("取消佩戴");
                    }
                    TextView tvSelect3 = getTvSelect();
                    if (tvSelect3 != null) {
                        tvSelect3.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                    }
                    this.id = next.getId();
                    this.type = 0;
                    LinearLayout llyBtn = getLlyBtn();
                    if (llyBtn != null) {
                        llyBtn.setVisibility(View.VISIBLE);
                    }
                    this.selectPosition = this.propsListInfoList.indexOf(next);
                    return this.propsListInfoList.indexOf(next);
                } else if (!selectWorn && this.id > 0 && next.getId() == this.id) {
                    if (next.getStatus() == 1) {
                        TextView tvSelect4 = getTvSelect();
                        if (tvSelect4 != null) {
                            tvSelect4.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                        }
                        TextView tvSelect5 = getTvSelect();
                        if (tvSelect5 != null) {
                            tvSelect5.setText(takeOffText);
                        }
                        TextView tvSelect6 = getTvSelect();
                        if (tvSelect6 != null) {
                            tvSelect6.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                        }
                        this.id = next.getId();
                        this.type = 0;
                        LinearLayout llyBtn2 = getLlyBtn();
                        if (llyBtn2 != null) {
                            llyBtn2.setVisibility(View.VISIBLE);
                        }
                        this.selectPosition = this.propsListInfoList.indexOf(next);
                        position = this.propsListInfoList.indexOf(next);
                    } else {
                        TextView tvSelect7 = getTvSelect();
                        if (tvSelect7 != null) {
                            tvSelect7.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                        }
                        TextView tvSelect8 = getTvSelect();
                        if (tvSelect8 != null) {
                            tvSelect8.setText("佩戴");
                        }
                        TextView tvSelect9 = getTvSelect();
                        if (tvSelect9 != null) {
                            tvSelect9.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                        }
                        this.id = next.getId();
                        this.type = 1;
                        LinearLayout llyBtn3 = getLlyBtn();
                        if (llyBtn3 != null) {
                            llyBtn3.setVisibility(View.VISIBLE);
                        }
                        this.selectPosition = this.propsListInfoList.indexOf(next);
                        position = this.propsListInfoList.indexOf(next);
                    }
                    return position;
                }
            } else {
                return -1;
            }
        } while (true);
    }

    /**
     * Nothing is requested when UserManager has no current user.
     */
    private final void getUserInfo() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            getUserViewModel().fetchUserInfo(user.getUid()).observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public final void onChanged(Object response) {
                    MyPropsFragment.onUserInfoLoaded(MyPropsFragment.this, (BaseResponse<UserInfo>) response);
                }
            });
        }
    }

    public static final void onUserInfoLoaded(MyPropsFragment fragment,
                                                            BaseResponse<UserInfo> response) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(response, "response");
        fragment.handleUserInfoResponse(response);
    }

    /**
     * On success, the new info is stored on FloatingApplication and in shared preferences; avatar,
     * headwear and name are pushed to UserManager only when a UserBase is present.
     */
    private final void handleUserInfoResponse(BaseResponse<UserInfo> response) {
        if (response.succeed()) {
            UserInfo data = response.getData();
            FloatingApplication.getInstance().setUserInfo(data);
            UserInfoSharedPreferences.setUserPrivacy(data.getUserPrivacy());
            UserBase userBase = data.getUserBase();
            if (userBase != null) {
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
            }
        }
    }

    /**
     * The adapter first shows whatever is already in the list (empty on first creation), then the
     * fetch with selectWorn true highlights the prop currently worn.
     */
    private final void requestData() {
        getPropsInfoAdapter().addData(this.propsListInfoList);
        getPropsInfoAdapter().notifyDataSetChanged();
        getPropsListData(true);
    }

    /**
     * sentType is the type sent to the server: 1 to wear, 0 to take off.
     */
    private final void updateHeadPropsStatus(long propsId, final int sentType) {
        // The observer captures sentType, so the result handler knows which request it answers.
        getUserViewModel().UpdateHeadProps(propsId, sentType).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object response) {
                MyPropsFragment.onHeadPropsStatusUpdated(sentType, MyPropsFragment.this, (BaseResponse) response);
            }
        });
    }

    /**
     * A failed response only shows the server message as a toast, with no reload and no change to
     * the button.
     */
    public static final void onHeadPropsStatusUpdated(int sentType, MyPropsFragment fragment, BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(baseResponse, "baseResponse");
        if (baseResponse.succeed()) {
            if (sentType == 1) {
                ExtKt.toast("佩戴成功");
            } else {
                ExtKt.toast("取消佩戴成功");
            }
            // Refetching with selectWorn false keeps the selection on the same id and restyles the button
            // from the server's new status.
            fragment.getPropsListData(false);
            // The style is chosen from the fragment's current type: 1 gives the bordered style
            // with color_FF5BA3 text, and any other value gives bg_main_color with white text; the
            // reload started just above may restyle the button again once its list arrives.
            if (fragment.type == 1) {
                TextView tvSelect = fragment.getTvSelect();
                if (tvSelect != null) {
                    tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                }
                TextView tvSelect2 = fragment.getTvSelect();
                if (tvSelect2 != null) {
                    tvSelect2.setText("取消佩戴");
                }
                TextView tvSelect3 = fragment.getTvSelect();
                if (tvSelect3 != null) {
                    tvSelect3.setTextColor(SpanBuilderKt.getResColor(R.color.color_FF5BA3));
                }
            } else {
                TextView tvSelect4 = fragment.getTvSelect();
                if (tvSelect4 != null) {
                    tvSelect4.setBackgroundResource(R.drawable.bg_main_color);
                }
                TextView tvSelect5 = fragment.getTvSelect();
                if (tvSelect5 != null) {
                    tvSelect5.setText("佩戴");
                }
                TextView tvSelect6 = fragment.getTvSelect();
                if (tvSelect6 != null) {
                    tvSelect6.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                }
            }
            // User info is fetched again so that the headwear and profile stored in UserManager
            // and the preferences follow the change.
            fragment.getUserInfo();
            return;
        }
        ExtKt.toast(baseResponse.getMsg());
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.fragmentActivity =context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Skipped on the first resume; later resumes reload with selectWorn false, which keeps the
        // current selection by id.
        if (!this.isFirst) {
            getPropsListData(false);
        } else {
            this.isFirst = false;
        }
    }

    /**
     * Listeners and the adapter are attached before requestData, so the first list response finds
     * the grid and the button ready.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView tvSelect = getTvSelect();
        if (tvSelect != null) {
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    MyPropsFragment.onSelectClick(MyPropsFragment.this, v);
                }
            });
        }
        RecyclerView rvList = getRvList();
        if (rvList != null) {
            // Two columns match the half-width item size given to the adapter.
            rvList.setLayoutManager(new GridLayoutManager(this.fragmentActivity, 2));
        }
        // Restores any previous selection index on the adapter before the adapter is attached to
        // the grid.
        getPropsInfoAdapter().setSelectPosition(this.selectPosition);
        RecyclerView rvList2 = getRvList();
        if (rvList2 != null) {
            rvList2.setAdapter(getPropsInfoAdapter());
        }
        getPropsInfoAdapter().setOnItemClickListener(new OnItemClickListener() {
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MyPropsFragment.onPropsItemClick(MyPropsFragment.this, baseQuickAdapter, view, position);
            }
        });
        requestData();
    }

    /**
     * type is -1 when no item is selected, so a press then sends nothing.
     */
    public static final void onSelectClick(MyPropsFragment fragment,
                                                      View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (fragment.type == -1) {
            return;
        }
        fragment.updateHeadPropsStatus(fragment.id, fragment.type);
    }

    /**
     * getOrNull ignores positions outside the list. Tapping the selected item again clears the
     * selection, hides the button and sets type to -1, but id keeps its old value. Any other tap
     * selects that item and sets type from its status: status 1 gives 0 (take off), anything else
     * gives 1 (wear).
     */
    public static final void onPropsItemClick(MyPropsFragment fragment,
                                                       BaseQuickAdapter baseQuickAdapter,
                                                       View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        PropsListInfo propsListInfo = CollectionsKt.getOrNull(fragment.propsListInfoList, position);
        if (propsListInfo == null) {
            return;
        }
        if (fragment.selectPosition == position) {
            fragment.selectPosition = -1;
            LinearLayout llyBtn = fragment.getLlyBtn();
            if (llyBtn != null) {
                llyBtn.setVisibility(View.GONE);
            }
            fragment.type = -1;
        } else {
            fragment.selectPosition = position;
            if (propsListInfo.getStatus() == 1) {
                TextView tvSelect = fragment.getTvSelect();
                if (tvSelect != null) {
                    tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                }
                TextView tvSelect2 = fragment.getTvSelect();
                if (tvSelect2 != null) {
                    tvSelect2.setText("取消佩戴");
                }
                TextView tvSelect3 = fragment.getTvSelect();
                if (tvSelect3 != null) {
                    tvSelect3.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                }
                fragment.id = propsListInfo.getId();
                fragment.type = 0;
            } else {
                TextView tvSelect4 = fragment.getTvSelect();
                if (tvSelect4 != null) {
                    tvSelect4.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                }
                TextView tvSelect5 = fragment.getTvSelect();
                if (tvSelect5 != null) {
                    tvSelect5.setText("佩戴");
                }
                TextView tvSelect6 = fragment.getTvSelect();
                if (tvSelect6 != null) {
                    tvSelect6.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                }
                fragment.id = propsListInfo.getId();
                fragment.type = 1;
            }
            LinearLayout llyBtn2 = fragment.getLlyBtn();
            if (llyBtn2 != null) {
                llyBtn2.setVisibility(View.VISIBLE);
            }
        }
        // The adapter gets the new index and redraws everything, so both the old and the new
        // highlight are updated.
        fragment.getPropsInfoAdapter().setSelectPosition(fragment.selectPosition);
        fragment.getPropsInfoAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_props;
    }

    /**
     * initVariables, initViews and loadData do nothing here; all setup happens in onViewCreated.
     */
    @Override
    public void initVariables(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void loadData() {

    }

}
