/*
 * Shows a bottom-anchored dialog with three paged audience lists for a live or room session, all
 * filled from one network fetch. newInstance stores the ids and starting tab in the arguments, and
 * onCreate reads them and obtains the two view models. onCreateView binds the views, then initView
 * builds the three RoomAudienceOnlineFragment pages, selects the starting tab and starts the
 * fetch. handleResponse splits the reply into three lists, writing each count into a tab header
 * and passing each list to its page. Tab clicks go through onViewClick to selectTab, which keeps
 * the flags, styling and pager position in step, and an AudienceInfoDialogDismissEvent on the
 * EventBus closes the dialog.
 */
package os.imlive.miyin.ui.live.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AudiencesInfo;
import os.imlive.miyin.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.fragment.RoomAudienceOnlineFragment;
import os.imlive.miyin.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.miyin.ui.widget.NoScrollViewPager;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.RoomViewModel;

public class RoomAudienceListDialog extends BaseDialog {
    public FragmentActivity context;

    /**
     * Tab indices; they match the pager positions and the arguments 0, 1 and 2 that initView
     * passes to RoomAudienceOnlineFragment.newInstance.
     */
    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;
    public static final int TAB_RIGHT = 2;
    @BindView(R.id.vpr_pager)
    public NoScrollViewPager vprPager;
    @BindView(R.id.tv_lian_mai_administration)
    public AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tv_lian_mai_administration_num)
    public AppCompatTextView tvLianMaiAdministrationNum;
    @BindView(R.id.tv_shang_mai_application)
    public AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tv_shang_mai_application_num)
    public AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tv_recently_active)
    public AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tv_recently_active_num)
    public AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_enter_bottom)
    public TextView tvEnterBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.lly_open)
    public LinearLayout llyOpen;
    @BindView(R.id.ll_parent)
    public LinearLayoutCompat llParent;

    /**
     * Both are scoped to this dialog through ViewModelProvider(this) in onCreate.
     */
    public LiveViewModel mLiveViewModel;
    public RoomViewModel mRoomViewModel;

    /**
     * anchorId and lid are used only for the live fetch (mIsRoom false), and unRoomId only for the
     * room fetch; a key missing from the arguments reads as 0.
     */
    public long anchorId;
    public long lid;
    public long unRoomId;

    public PropsTabAdapter mAdapter;
    /**
     * Each page is built only while its field is still null, so the same instances are reused if
     * the dialog's view is created again.
     */
    public RoomAudienceOnlineFragment mRecentlyActiveFragment, mShangMaiApplicationFragment, mLianMaiAdministrationFragment;
    public List<Fragment> mFragmentList;
    /**
     * After selectTab is called with a single true flag, exactly one of these is true; onViewClick
     * reads them to skip re-selecting the current tab.
     */
    public boolean isLeft, isEnter, isRight;

    /**
     * Starting tab from the arguments: 0, 1 or 2 select left, enter or right; any other value
     * leaves every flag false, sets no background and leaves the pager on its first page.
     */
    public int status;
    /**
     * Passed to a page only when initView creates that page, so it must be set before the dialog's
     * view is created; a later call does not reach existing pages.
     */
    public OnUserClickListener mOnUserClickListener = null;

    /**
     * 单次获取限制最大100条
     */
    public int mLimit = 100;

    /**
     * Chooses the room fetch over the live fetch; it stays false for the first newInstance because
     * Bundle.getBoolean defaults to false.
     */
    public boolean mIsRoom = false;

    public View view;

    /**
     * Live-mode arguments: the anchor id is stored under the anchorUuid key and read back into
     * anchorId.
     */
    public static RoomAudienceListDialog newInstance(long anchorUuid, long lid, int status) {
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorUuid);
        args.putLong("lid", lid);
        args.putInt("status", status);
        RoomAudienceListDialog fragment = new RoomAudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Room-mode arguments; isRoom set to true makes fetchAudienceInfo send unRoomId.
     */
    public static RoomAudienceListDialog newInstance(long unRoomId, int status, boolean isRoom) {
        Bundle args = new Bundle();
        args.putLong("unRoomId", unRoomId);
        args.putInt("status", status);
        args.putBoolean("isRoom", isRoom);
        RoomAudienceListDialog fragment = new RoomAudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog window exists and makes it full width, anchored to the bottom. The
        // height comes from the screen width: a 1080 px wide screen gives 1080 / 0.65 = 1661 px.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0.0f;//设置对话框背景透明度
        layoutParams.windowAnimations = R.style.BottomDialog;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the dismiss event can reach this
        // dialog for its whole life.
        EventBus.getDefault().register(this);
        // setStyle must run before the dialog is created, which happens after onCreate.
        this.setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getLong("anchorUuid");
            unRoomId = bundle.getLong("unRoomId");
            lid = bundle.getLong("lid");
            status = bundle.getInt("status");
            mIsRoom = bundle.getBoolean("isRoom");
        }
        // The observers in fetchAudienceInfo use this dialog's view lifecycle, so their callbacks
        // are removed when the dialog's view is destroyed.
        context = getActivity();
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. ButterKnife.bind creates RoomAudienceListDialog_ViewBinding,
        // which fills the @BindView fields and wires the tab clicks, so initView has to come after
        // it.
        View v = View.inflate(getActivity(), R.layout.dialog_live_audience_list_view, null);
        ButterKnife.bind(this, v);

        setCancelable(true);
        initView();
        return v;
    }

    private void initView() {
        // The list is rebuilt each time the view is created, so the adapter always gets three
        // pages in the order left, enter, right, matching TAB_LEFT, TAB_ENTER and TAB_RIGHT.
        mFragmentList = new ArrayList<>();
        if (null == mRecentlyActiveFragment) {
            mRecentlyActiveFragment = RoomAudienceOnlineFragment.newInstance(0);
            mRecentlyActiveFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (null == mShangMaiApplicationFragment) {
            mShangMaiApplicationFragment = RoomAudienceOnlineFragment.newInstance(1);
            mShangMaiApplicationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (null == mLianMaiAdministrationFragment) {
            mLianMaiAdministrationFragment = RoomAudienceOnlineFragment.newInstance(2);
            mLianMaiAdministrationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);
        // The child fragment manager makes the pages belong to this dialog rather than to the
        // activity.
        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // A limit equal to the page count keeps all three pages alive, so one response can refresh
        // every list whichever tab is visible. With swiping turned off, only the tab headers
        // change pages.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        vprPager.setNoScroll(true);
        if (status == 0) {
            selectTab(true, false, false, status);
        } else if (status == 1) {
            selectTab(false, true, false, status);
        } else if (status == 2) {
            selectTab(false, false, true, status);
        }
        // The fetch comes last, after the pages exist, because handleResponse writes straight into
        // them.
        fetchAudienceInfo();
    }

    /**
     * Applies a tab choice. It stores the flags, sets the container background for the chosen tab,
     * and styles each header and count pair either bold in the highlight colour or normal in grey.
     * It shows only the chosen underline and moves the pager to item. The left tab highlights in
     * color_3E3E43, and the other two highlight in white.
     */
    private void selectTab(boolean left, boolean enter, boolean right, int item) {
        isLeft = left;
        isEnter = enter;
        isRight = right;

        if (left) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_online));
        } else if (enter) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_vip));
        } else if (right) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_manage));
        }

        tvRecentlyActive.setTextColor(left ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActive.setTypeface(left ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvRecentlyActiveNum.setTextColor(left ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActiveNum.setTypeface(left ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvShangMaiApplication.setTextColor(enter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplication.setTypeface(enter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvShangMaiApplicationNum.setTextColor(enter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplicationNum.setTypeface(enter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLianMaiAdministration.setTextColor(right ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministration.setTypeface(right ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLianMaiAdministrationNum.setTextColor(right ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministrationNum.setTypeface(right ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLeftBottom.setVisibility(left ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(enter ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(right ? View.VISIBLE : View.GONE);
        // Guards the pager index; with three pages, items 0 to 2 always pass.
        if (mFragmentList.size() > item) {
            vprPager.setCurrentItem(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED queues the dismiss on the main thread, even when the event is posted from that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    /**
     * Only forwards to the DialogFragment handler; it is told apart from the event subscriber by
     * its parameter type.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * A click on the tab that is already selected does nothing, so selectTab runs only on a real
     * change.
     */
    @OnClick({R.id.rly_left, R.id.rly_enter, R.id.rly_right})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.rly_left:
                if (!isLeft) {
                    selectTab(true, false, false, TAB_LEFT);
                }
                break;
            case R.id.rly_enter:
                if (!isEnter) {
                    selectTab(false, true, false, TAB_ENTER);
                }
                break;
            case R.id.rly_right:
                if (!isRight) {
                    selectTab(false, false, true, TAB_RIGHT);
                }
                break;
        }
    }

    /**
     * Observing with getViewLifecycleOwner ties the callbacks to the view. Room mode sends only
     * unRoomId, and live mode sends anchorId, lid, 0 and mLimit, which is 100.
     */
    private void fetchAudienceInfo() {
        if (mIsRoom) {
            mRoomViewModel.fetchAudiencesInfo(unRoomId).observe(getViewLifecycleOwner(), response -> {
                handleResponse(response);
            });
        } else {
            mLiveViewModel.fetchAudiencesInfo(anchorId, lid, 0, mLimit)
                    .observe(getViewLifecycleOwner(), response -> {
                        handleResponse(response);
                    });
        }
    }

    /**
     * On success, each of the three lists updates its header count and its page. A null list shows
     * "(0)" and clears the page with an empty list so old rows do not remain; for example, five
     * VIP entries set tvShangMaiApplicationNum to "(5)". On failure, only the server message is
     * shown as a toast, and the lists and counts stay as they were.
     */
    private void handleResponse(BaseResponse<AudiencesInfo> response) {
        if (response.succeed()) {
            AudiencesInfo data = response.getData();
            // The audience list feeds the left page, the VIP list feeds the enter page, and the
            // admin list feeds the right page.
            List audiences = data.getAudienceList();
            List vipAudiences = data.getVipList();
            List adminAudiences = data.getAdminList();
            if (audiences != null) {
                tvRecentlyActiveNum.setText("(" + audiences.size() + ")");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(audiences);
                }
            } else {
                tvRecentlyActiveNum.setText("(0)");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }
            if (vipAudiences != null) {
                tvShangMaiApplicationNum.setText("(" + vipAudiences.size() + ")");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(vipAudiences);
                }
            } else {
                tvShangMaiApplicationNum.setText("(0)");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }
            if (adminAudiences != null) {
                tvLianMaiAdministrationNum.setText("(" + adminAudiences.size() + ")");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(adminAudiences);
                }
            } else {
                tvLianMaiAdministrationNum.setText("(0)");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    public void setOnUserClickListener(OnUserClickListener userClickListener) {
        mOnUserClickListener = userClickListener;
    }

    /**
     * 用空列表刷新所选的Fragment
     */
    public void updateFragment(boolean refreshOrdinary, boolean refreshVip, boolean refreshAdmin) {
        // Pages that initView has not created yet are skipped, so a call made before the view
        // exists does nothing. The header counts are left unchanged.
        if (null != mRecentlyActiveFragment && refreshOrdinary) {
            mRecentlyActiveFragment.refreshData(new ArrayList<>());
        }
        if (null != mShangMaiApplicationFragment && refreshVip) {
            mShangMaiApplicationFragment.refreshData(new ArrayList<>());
        }
        if (null != mLianMaiAdministrationFragment && refreshAdmin) {
            mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
        }
    }


}
