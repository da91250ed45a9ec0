/*
 * Shows the user's mounts as one list, with owned items first and then items not owned, loaded
 * through UserViewModel and bound to MountInfoAdapter. onViewCreated wires up the adapter and
 * starts the first load, and every later onResume reloads. A successful wear toggle or purchase
 * reloads again. Taps on a row's status or renew view branch on ownership and car type: they
 * toggle wear, open a price dialog that calls purchaseCar on confirm, open VipActivity, show a
 * contact-service dialog or follow a link. The load callback and onAttach write the list,
 * serviceWechat and fragmentActivity, and the click handlers and dialogs read them.
 */
package os.imlive.miyin.ui.me.info.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.UserMountBean;
import os.imlive.miyin.data.model.UserMountInfo;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.me.info.adapter.MountInfoAdapter;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.ClipboardUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.UserViewModel;

public final class MyMountFragment extends BaseFragment {
    /**
     * Set in onAttach and null when the host context is not a FragmentActivity; both dialog
     * methods then return without showing anything.
     */
    public FragmentActivity fragmentActivity;
    public final Lazy mountInfoAdapter$delegate;
    /**
     * One list instance, reused across loads: onMountListLoaded clears and refills it and hands it
     * to the adapter, and onMountItemChildClick indexes it by adapter position, so positions match
     * only while the adapter shows this list in this order.
     */
    public final List<UserMountBean> userMountBeanList;
    public final Lazy userViewModel$delegate;
    /**
     * Service id from the last successful load, or "" before one or when the response carried
     * none; onContactServiceConfirm swaps "" for a default before copying.
     */
    public String serviceWechat;
    /**
     * Lets the first onResume skip its reload and only clear this flag.
     */
    public boolean isFirst;

    public MyMountFragment() {
        // The adapter is built on the first getMountInfoAdapter call and the same instance is
        // returned after that.
        this.mountInfoAdapter$delegate = LazyKt.lazy(new Function0<MountInfoAdapter>() {
            @Override
            public final MountInfoAdapter invoke() {
                return new MountInfoAdapter();
            }
        });
        this.userMountBeanList = new ArrayList();
        // The fragment itself owns the view model store
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return MyMountFragment.this;
            }
        };
        // The trailing null factory producer makes the androidx helper use the fragment's default
        // ViewModel factory.
        this.userViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)ownerProducer.invoke();
                Intrinsics.checkNotNullExpressionValue(viewModelStoreOwner, "ownerProducer()");
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, null);
        this.serviceWechat = "";
        this.isFirst = true;
    }

    private final MountInfoAdapter getMountInfoAdapter() {
        return (MountInfoAdapter)this.mountInfoAdapter$delegate.getValue();
    }

    private final void getMountListData() {
        // Each call adds a new observer to the LiveData returned by getMountList, tied to the view
        // lifecycle so it is removed when the view is destroyed; getViewLifecycleOwner throws if
        // there is no view, so call this only between onViewCreated and onDestroyView.
        this.getUserViewModel().getMountList().observe(this.getViewLifecycleOwner(), baseResponse -> onMountListLoaded(this, baseResponse));
    }

    /**
     * A failed response leaves the list, serviceWechat and all views as they were. On success the
     * list is rebuilt as owned entries (self true) followed by not-owned entries (self false), and
     * within each group only the first entry gets top true.
     */
    public static final void onMountListLoaded(MyMountFragment myMountFragment, BaseResponse baseResponse) {
        String serviceWechat;
        Intrinsics.checkNotNullParameter(myMountFragment, "myMountFragment");
        Intrinsics.checkNotNullParameter(baseResponse, "baseResponse");
        if(!baseResponse.succeed()) {
            return;
        }
        UserMountInfo userMountInfo = (UserMountInfo)baseResponse.getData();
        // Clearing happens before the null check, so a success with null data empties the list and
        // ends up showing rly_empty.
        myMountFragment.userMountBeanList.clear();
        if(userMountInfo != null) {
            serviceWechat = userMountInfo.getServiceWechat();
        }
        else {
            serviceWechat = null;
        }
        myMountFragment.serviceWechat = (serviceWechat == null ? "" : serviceWechat);
        if(userMountInfo != null) {
            List userMountBeanList = userMountInfo.getUserOwned();
            // rly_top_empty reflects only the owned group: it is shown when the owned list is null
            // or empty, even if not-owned items follow.
            if(userMountBeanList != null && userMountBeanList.size() > 0) {
                for(Object ownedItem: userMountInfo.getUserOwned()) {
                    UserMountBean ownedBean = (UserMountBean)ownedItem;
                    // indexOf uses equals, so top is true for the entry whose first equal match is
                    // index 0; for owned items A, B, C only A gets top true, and an item equal to
                    // A would get it too.
                    ownedBean.setTop(userMountInfo.getUserOwned().indexOf(ownedBean) == 0);
                    ownedBean.setSelf(true);
                    List userMountBeanList1 = myMountFragment.userMountBeanList;
                    Intrinsics.checkNotNullExpressionValue(ownedBean, "userMountBean");
                    userMountBeanList1.add(ownedBean);
                }
                RelativeLayout rlyTopEmpty = myMountFragment.getRlyTopEmpty();
                if(rlyTopEmpty != null) {
                    rlyTopEmpty.setVisibility(View.GONE);
                }
            }
            else {
                RelativeLayout rlyTopEmpty1 = myMountFragment.getRlyTopEmpty();
                if(rlyTopEmpty1 != null) {
                    rlyTopEmpty1.setVisibility(View.VISIBLE);
                }
            }
            // A null not-owned list adds nothing and changes no view.
            List userMountBeanList2 = userMountInfo.getUserNotOwned();
            if(userMountBeanList2 != null) {
                for(Object notOwnedItem: userMountInfo.getUserNotOwned()) {
                    UserMountBean notOwnedBean = (UserMountBean)notOwnedItem;
                    notOwnedBean.setTop(userMountInfo.getUserNotOwned().indexOf(notOwnedBean) == 0);
                    notOwnedBean.setSelf(false);
                    List userMountBeanList3 = myMountFragment.userMountBeanList;
                    Intrinsics.checkNotNullExpressionValue(notOwnedBean, "userMountBean");
                    userMountBeanList3.add(notOwnedBean);
                }
            }
        }
        // Visibility of the whole list depends on both groups together; for example 0 owned and 2
        // not-owned items show rly_view and hide rly_empty, while rly_top_empty stays visible from
        // the branch above.
        if(myMountFragment.userMountBeanList.size() > 0) {
            RelativeLayout rlyView = myMountFragment.getRlyView();
            if(rlyView != null) {
                rlyView.setVisibility(View.VISIBLE);
            }
            RelativeLayout rlyEmpty = myMountFragment.getRlyEmpty();
            if(rlyEmpty != null) {
                rlyEmpty.setVisibility(View.GONE);
            }
        }
        else {
            RelativeLayout rlyView1 = myMountFragment.getRlyView();
            if(rlyView1 != null) {
                rlyView1.setVisibility(View.GONE);
            }
            RelativeLayout rlyEmpty1 = myMountFragment.getRlyEmpty();
            if(rlyEmpty1 != null) {
                rlyEmpty1.setVisibility(View.VISIBLE);
            }
        }
        // Pushes the rebuilt list to the adapter so the rows are redrawn.
        myMountFragment.getMountInfoAdapter().setList(myMountFragment.userMountBeanList);
    }

    /**
     * Each view getter looks the id up in the current root view and returns null before the view
     * exists or after it is destroyed, which is why every caller null-checks the result.
     */
    private final RelativeLayout getRlyEmpty() {
        View view = this.getView();
        return view != null ? (RelativeLayout)view.findViewById(R.id.rly_empty) : null;
    }

    private final RelativeLayout getRlyTopEmpty() {
        View view = this.getView();
        return view != null ? (RelativeLayout)view.findViewById(R.id.rly_top_empty) : null;
    }

    private final RelativeLayout getRlyView() {
        View view = this.getView();
        return view != null ? (RelativeLayout)view.findViewById(R.id.rly_view) : null;
    }

    private final RecyclerView getRvList() {
        View view = this.getView();
        return view != null ? (RecyclerView)view.findViewById(R.id.rv_list) : null;
    }

    private final UserViewModel getUserViewModel() {
        return (UserViewModel)this.userViewModel$delegate.getValue();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_mount;
    }

    /**
     * initVariables, initViews and loadData do nothing here; setup and loading start from
     * onViewCreated.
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

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.fragmentActivity = context instanceof FragmentActivity ? ((FragmentActivity)context) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens in onViewCreated; later resumes refresh the list
        if(!this.isFirst) {
            this.getMountListData();
            return;
        }
        this.isFirst = false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Only taps on these three child ids reach the child click listener; rly_mount is
        // registered, but onMountItemChildClick has no branch for it.
        this.getMountInfoAdapter().addChildClickViewIds(new int[]{R.id.tv_status, R.id.tv_renew, R.id.rly_mount});
        RecyclerView rvList = this.getRvList();
        if(rvList != null) {
            // Vertical scrolling is reported as unavailable, so the RecyclerView does not scroll
            // vertically on its own.
            rvList.setLayoutManager(new LinearLayoutManager(this.fragmentActivity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The list is usually still empty here; rows arrive when the load started by requestData
        // calls back.
        this.getMountInfoAdapter().addData(this.userMountBeanList);
        this.getMountInfoAdapter().setOnItemChildClickListener((adapter, childView, position) -> onMountItemChildClick(this, adapter, childView, position));
        RecyclerView rvList1 = this.getRvList();
        if(rvList1 != null) {
            rvList1.setAdapter(this.getMountInfoAdapter());
        }
        this.requestData();
    }

    /**
     * getOrNull returns null for a position outside the list, so a tap that no longer matches an
     * entry is ignored.
     */
    public static final void onMountItemChildClick(MyMountFragment myMountFragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(myMountFragment, "myMountFragment");
        Intrinsics.checkNotNullParameter(view, "view");
        UserMountBean userMountBean = CollectionsKt.getOrNull(myMountFragment.userMountBeanList, position);
        if(userMountBean == null) {
            return;
        }
        switch(view.getId()) {
            case R.id.tv_status: {
                if(userMountBean.isSelf()) {
                    int sceneCode = userMountBean.getSceneCode();
                    int isWear = userMountBean.getIsWear();
                    // The second argument is the target wear state: isWear 1 sends 0, and any
                    // other value sends 1.
                    myMountFragment.update(sceneCode, (isWear == 1 ? 0 : 1));
                    // This reads the bean before the server replies, so the equip event is logged
                    // when the item was not worn, that is, when the tap asks to put it on.
                    if(userMountBean.getIsWear() == 0) {
                        MobAgent.pushClickCenterCarEquipment(myMountFragment.fragmentActivity);
                    }
                }
                else {
                    // Car type decides the way to obtain the mount: 1 opens a priced purchase
                    // dialog, 2 opens VipActivity with the VIP scene code as a string extra, 3
                    // shows the contact-service dialog, and 4 follows the link or shows a toast
                    // when the link is null or empty. Any other value does nothing here.
                    switch(userMountBean.getCarType()) {
                        case 1: {
                            myMountFragment.showPurchaseDialog(ExtKt.getString(R.string.purchase_mount), (userMountBean.getGoldNum() == null ? "" : userMountBean.getGoldNum()), (userMountBean.getEffective() == null ? "" : userMountBean.getEffective()), (userMountBean.getCarName() == null ? "" : userMountBean.getCarName()), ExtKt.getString(R.string.ordinary_mount_purchase_hint), ExtKt.getString(R.string.sure_purchase), userMountBean.getSceneCode(), false);
                            break;
                        }
                        case 2: {
                            myMountFragment.startActivity(new Intent(myMountFragment.fragmentActivity, VipActivity.class).putExtra("sceneCode", String.valueOf(userMountBean.getVipSceneCode())));
                            break;
                        }
                        case 3: {
                            myMountFragment.showCommDialog(myMountFragment.serviceWechat, ExtKt.getString(R.string.purchase_mount), ExtKt.getString(R.string.purchase_mount_hint) + "\n");
                            break;
                        }
                        case 4: {
                            if(userMountBean.getLinkUrl() == null || userMountBean.getLinkUrl().length() == 0) {
                                ExtKt.toast("该活动已结束");
                            }
                            else {
                                PageRouter.jump(myMountFragment, userMountBean.getLinkUrl());
                            }
                        }
                    }
                    // The obtain event is logged for every car type except 1, including type 4
                    // with an empty link and unknown types; for type 1 the buy event is logged
                    // only when the dialog is confirmed.
                    if(userMountBean.getCarType() != 1) {
                        MobAgent.pushClickCenterCarObtain(myMountFragment.fragmentActivity);
                    }
                }
                break;
            }
            case R.id.tv_renew: {
                // The renew event is logged before branching, so it is logged for every car type,
                // including type 4 and unknown types, which have no renew branch.
                MobAgent.pushClickCenterCarRenew(myMountFragment.fragmentActivity);
                switch(userMountBean.getCarType()) {
                    case 1: {
                        // isRenew true keeps onPurchaseConfirm from logging the buy event;
                        // purchase and renew otherwise send the same request.
                        myMountFragment.showPurchaseDialog(ExtKt.getString(R.string.mount_renew), (userMountBean.getGoldNum() == null ? "" : userMountBean.getGoldNum()), (userMountBean.getEffective() == null ? "" : userMountBean.getEffective()), (userMountBean.getCarName() == null ? "" : userMountBean.getCarName()), ExtKt.getString(R.string.ordinary_mount_renew_hint), ExtKt.getString(R.string.sure_renew), userMountBean.getSceneCode(), true);
                        break;
                    }
                    case 2: {
                        myMountFragment.startActivity(new Intent(myMountFragment.fragmentActivity, VipActivity.class).putExtra("sceneCode", String.valueOf(userMountBean.getVipSceneCode())));
                        break;
                    }
                    case 3: {
                        myMountFragment.showCommDialog(myMountFragment.serviceWechat, ExtKt.getString(R.string.mount_renew), ExtKt.getString(R.string.mount_renew_hint) + "\n");
                    }
                }
            }
        }
    }

    private final void purchaseCar(int sceneCode) {
        // As with getMountListData, each call registers another observer bound to the view
        // lifecycle.
        this.getUserViewModel().purchaseCar(sceneCode).observe(this.getViewLifecycleOwner(), baseResponse -> onCarPurchased(this, baseResponse));
    }

    /**
     * Success reloads the list so the new ownership and expiry are shown; on failure the server
     * message is shown only when canToast accepts the response code.
     */
    public static final void onCarPurchased(MyMountFragment myMountFragment, BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(myMountFragment, "myMountFragment");
        Intrinsics.checkNotNullParameter(baseResponse, "baseResponse");
        if(baseResponse.succeed()) {
            myMountFragment.getMountListData();
        }
        else if(RequestExtKt.canToast(baseResponse.getCode())) {
            ExtKt.toast(baseResponse.getMsg());
        }
    }

    private final void requestData() {
        this.getMountListData();
    }

    /**
     * content is the service id placed into the service_wechat format string, and the dialog text
     * is the caller's hint, which ends in a newline, followed by that formatted line.
     */
    private final void showCommDialog(String content, String title, String hint) {
        FragmentActivity activity = this.fragmentActivity;
        if(activity == null) {
            return;
        }
        String format = this.getResources().getString(R.string.service_wechat);
        Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.string.service_wechat)");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Arrays.copyOf to length 1 just spreads the one-element array, so the result equals
        // String.format(format, content).
        String s = String.format(format, Arrays.copyOf(new Object[]{content}, 1));
        Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
        // A single-button dialog centred with Gravity.CENTER; confirming copies the id and
        // opens the external app.
        new CommDialog.Builder(activity).setShowMultiButton(false).setGravity(Gravity.CENTER).setTitle(title).setContent(hint + s).setConfirmBtnText(ExtKt.getString(R.string.contact_service)).setConfirmClickListener(clickedView -> onContactServiceConfirm(content, activity, this, clickedView)).build();
    }

    public static final void onContactServiceConfirm(String content, FragmentActivity activity, MyMountFragment myMountFragment, View view) {
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(activity, "$fragmentActivityIt");
        Intrinsics.checkNotNullParameter(myMountFragment, "myMountFragment");
        // Fall back to the default service account when none was provided
        ClipboardUtil.copy(content.length() == 0 ? "demo_service_001" : content, activity);
        ExtKt.toast("复制微信号成功");
        myMountFragment.toToWx();
    }

    /**
     * contentFormat receives goldNum, carName and effective in that order, so its placeholders
     * must take three arguments in that order; the caller has already replaced null fields with
     * "".
     */
    private final void showPurchaseDialog(String title, String goldNum, String effective, String carName, String contentFormat, String confirmBtnText, int sceneCode, boolean isRenew) {
        FragmentActivity activity = this.fragmentActivity;
        if(activity == null) {
            return;
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String s = String.format(contentFormat, Arrays.copyOf(new Object[]{goldNum, carName, effective}, 3));
        Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
        new CommDialog.Builder(activity).setGravity(Gravity.CENTER).setTitle(title).setContent(s).setConfirmBtnText(confirmBtnText).setConfirmClickListener(clickedView -> onPurchaseConfirm(isRenew, activity, this, sceneCode, clickedView)).build();
    }

    /**
     * Both new purchases and renewals send purchaseCar with the same scene code; only new
     * purchases log the buy event.
     */
    public static final void onPurchaseConfirm(boolean isRenew, FragmentActivity activity, MyMountFragment myMountFragment, int sceneCode, View view) {
        Intrinsics.checkNotNullParameter(activity, "$fragmentActivityIt");
        Intrinsics.checkNotNullParameter(myMountFragment, "myMountFragment");
        if(!isRenew) {
            MobAgent.pushClickCenterCarBuy(activity);
        }
        myMountFragment.purchaseCar(sceneCode);
    }

    /**
     * Only ActivityNotFoundException, raised when no activity matches this component, is caught
     * and turned into a toast; any other exception from startActivity is not caught.
     */
    private final void toToWx() {
        try {
            // Launches the launcher activity of the named package directly. FLAG_ACTIVITY_NEW_TASK
            // starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            this.startActivity(intent);
        }
        catch(ActivityNotFoundException ignored) {
            ExtKt.toast(ExtKt.getString(R.string.uninstall_wx_recharge));
        }
    }

    /**
     * The response callback is registered per call, like the other requests, and runs only while
     * the view lifecycle is active.
     */
    private final void update(int sceneCode, int type) {
        this.getUserViewModel().update(sceneCode, type).observe(this.getViewLifecycleOwner(), baseResponse -> onWearStateUpdated(this, baseResponse));
    }

    /**
     * A successful update reloads the list. The server message is shown whether or not the update
     * succeeded, unlike onCarPurchased, which filters through canToast.
     */
    public static final void onWearStateUpdated(MyMountFragment myMountFragment, BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(myMountFragment, "myMountFragment");
        Intrinsics.checkNotNullParameter(baseResponse, "baseResponse");
        if(baseResponse.succeed()) {
            myMountFragment.getMountListData();
        }
        ExtKt.toast(baseResponse.getMsg());
    }
}
