/*
 * Shows a bottom-anchored dialog with three audience tabs (online audience, VIP, admins), each an
 * AudienceOnlineFragment inside a pager that cannot be swiped. One of two factory methods packs
 * arguments into a Bundle. onCreate reads them, and mIsRoom then decides whether the lists come
 * from RoomViewModel (by unRoomId) or from LiveViewModel (by anchor id and lid). onCreateView
 * binds the views and calls initView, which builds the pager, selects the starting tab from status
 * and starts the fetch; handleResponse then fills the count labels and hands each list to its
 * fragment. The dialog stays registered on the default EventBus from onCreate to onDestroy and
 * dismisses itself when an AudienceInfoDialogDismissEvent is posted.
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
import os.imlive.miyin.ui.live.fragment.AudienceOnlineFragment;
import os.imlive.miyin.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.miyin.ui.widget.NoScrollViewPager;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.RoomViewModel;

/**
 * @Description: 直播间观众列表
 */

public class AudienceListDialog extends BaseDialog {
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

    public PropsTabAdapter mAdapter;
    public List<Fragment> mFragmentList;
    /**
     * The live factory sets only anchorId and lid, and the room factory sets only unRoomId;
     * whichever were not put into the Bundle read back as 0.
     */
    public long anchorId, lid, unRoomId;
    public View view;
    public FragmentActivity context;

    public AudienceOnlineFragment mRecentlyActiveFragment;//在线观众
    public AudienceOnlineFragment mShangMaiApplicationFragment;//VIP
    public AudienceOnlineFragment mLianMaiAdministrationFragment;//管理员

    /**
     * selectTab sets these flags, and onViewClick reads them so that a tap on the tab already
     * selected does nothing.
     */
    public boolean isLeft, isEnter, isRight;
    /**
     * These indices match the page order built in initView: page 0 holds the online fragment, page
     * 1 the VIP fragment and page 2 the admin fragment.
     */
    public static final int TAB_LEFT = 0, TAB_ENTER = 1, TAB_RIGHT = 2;
    /**
     * Holds the starting tab read from the arguments. A value outside 0..2 makes initView skip
     * selectTab, so no tab is highlighted and the pager stays on its first page.
     */
    public int status;

    public LiveViewModel mLiveViewModel;
    public RoomViewModel mRoomViewModel;

    /**
     * Must be set before onCreateView runs, because initView hands the current value to each
     * fragment once, at the moment it creates that fragment.
     */
    public OnUserClickListener mOnUserClickListener = null;
    /**
     * Sets the page size sent with the live audience request; the room request takes no limit.
     */
    public int mLimit = 100;


    /**
     * Only the room factory can make this true, and only when it is passed true; fetchAudienceInfo
     * reads it to pick the ViewModel.
     */
    public boolean mIsRoom = false;

    public AudienceListDialog() {
    }

    /**
     * The Bundle keys written here must match those read in onCreate. Because isRoom is not
     * written, mIsRoom stays false.
     */
    public static AudienceListDialog newInstance(long anchorUuid, long lid, int status) {
        AudienceListDialog dialog = new AudienceListDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("anchorUuid", anchorUuid);
        bundle.putLong("lid", lid);
        bundle.putInt("status", status);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 语音房时使用
     */
    public static AudienceListDialog newInstance(long unRoomId, int status, boolean isRoom) {
        AudienceListDialog dialog = new AudienceListDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("unRoomId", unRoomId);
        bundle.putInt("status", status);
        // fetchAudienceInfo uses the room request only when this flag is true; with false, the
        // live request runs with anchorId and lid both 0.
        bundle.putBoolean("isRoom", isRoom);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy covers the whole fragment life, so a
        // dismiss event is received even while no view exists.
        EventBus.getDefault().register(this);
        // The call sits in onCreate because a DialogFragment style takes effect only if it is set
        // before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle arguments = getArguments();
        // With no arguments, the ids stay 0, status stays TAB_LEFT (0) and mIsRoom stays false.
        if (arguments != null) {
            anchorId = arguments.getLong("anchorUuid");
            unRoomId = arguments.getLong("unRoomId");
            lid = arguments.getLong("lid");
            status = arguments.getInt("status");
            mIsRoom = arguments.getBoolean("isRoom");
        }
        context = getActivity();
        // Both ViewModels are scoped to this dialog fragment, not to the host activity, so they
        // are cleared along with the dialog.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_audience_list_view, null);
        // Binding has to come before initView, which uses the pager, labels and llParent.
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes and places the dialog window once the dialog exists: full width, anchored to the
        // bottom, with its own enter and exit animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from the screen width. For example, a 1080 px wide screen gives 1080 /
        // 0.65 = 1661.5, which the cast truncates to 1661 px.
        attributes.height =
                (int) (DensityUtil.getScreenWidth() / 0.65);
        attributes.gravity = Gravity.BOTTOM;
        // A value of 0 turns off dimming of the content behind the dialog.
        attributes.dimAmount = 0f;
        attributes.windowAnimations = R.style.BottomDialog;
        window.setAttributes(attributes);
    }

    private void initView() {
        mFragmentList = new ArrayList<>();
        // Fragments are created only while their fields are null, so a recreated view reuses the
        // same instances; the list and the adapter are rebuilt on every call.
        if (mRecentlyActiveFragment == null) {
            mRecentlyActiveFragment = AudienceOnlineFragment.newInstance(0);//在线观众
            mRecentlyActiveFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = AudienceOnlineFragment.newInstance(1);//VIP
            mShangMaiApplicationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = AudienceOnlineFragment.newInstance(2);//管理
            mLianMaiAdministrationFragment.setOnUserClickListener(mOnUserClickListener);
        }

        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // With the limit equal to the page count, all three fragments stay retained rather than
        // being torn down when off screen.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        // Disabling swipe makes the tab taps in onViewClick the only way to change pages.
        vprPager.setNoScroll(true);
        if (status == TAB_LEFT) {
            selectTab(true, false, false, status);
        } else if (status == TAB_ENTER) {
            selectTab(false, true, false, status);
        } else if (status == TAB_RIGHT) {
            selectTab(false, false, true, status);
        }
        // The fetch is started last, once the fragments and labels that handleResponse fills
        // already exist.
        fetchAudienceInfo();
    }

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
     * The first true flag picks llParent's background. The selected tab's label and count become
     * bold, the unselected ones become grey and normal weight, and only the selected tab's bottom
     * indicator is shown. The pager then moves to position.
     */
    private void selectTab(boolean left, boolean enter, boolean right, int position) {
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
        // When selected, the online tab uses color_3E3E43, while the VIP and admin tabs use white.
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

        // This guard keeps setCurrentItem within the pages that exist. With three fragments,
        // positions 0 to 2 pass.
        if (mFragmentList.size() > position) {
            vprPager.setCurrentItem(position);
        }
    }

    private void fetchAudienceInfo() {
        // Each call adds a new observer. Results from either source arrive in handleResponse on
        // the main thread.
        if (mIsRoom) {
            // Observers are bound to the dialog's view lifecycle, not the host activity's.
            mRoomViewModel.fetchAudiencesInfo(unRoomId).observe(getViewLifecycleOwner(), response -> handleResponse(response));
        } else {
            mLiveViewModel.fetchAudiencesInfo(anchorId, lid, 0, mLimit).observe(getViewLifecycleOwner(), response -> handleResponse(response));
        }
    }

    /**
     * Each of the three lists is handled the same way: a non-null list sets its label to the size
     * in brackets and is passed to its fragment, while a null list shows "(0)" and the fragment
     * receives a new empty list. For example, 12 VIP entries set the VIP label to "(12)".
     */
    private void handleResponse(BaseResponse<AudiencesInfo> response) {
        if (response.succeed()) {
            AudiencesInfo data = response.getData();
            List audienceList = data.getAudienceList();
            List vipList = data.getVipList();
            List adminList = data.getAdminList();

            if (audienceList != null) {
                tvRecentlyActiveNum.setText("(" + audienceList.size() + ")");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(audienceList);
                }
            } else {
                tvRecentlyActiveNum.setText("(0)");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }
            if (vipList != null) {
                tvShangMaiApplicationNum.setText("(" + vipList.size() + ")");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(vipList);
                }
            } else {
                tvShangMaiApplicationNum.setText("(0)");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }
            if (adminList != null) {
                tvLianMaiAdministrationNum.setText("(" + adminList.size() + ")");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(adminList);
                }
            } else {
                tvLianMaiAdministrationNum.setText("(0)");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            // On failure, only a toast with the server message appears, and the tabs and counts
            // keep whatever they showed before.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it, the destroyed dialog would
        // still receive events from the default bus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED queues delivery onto the main thread even when the event is posted from it, so
     * dismiss runs only after the poster's current work has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setOnUserClickListener(OnUserClickListener l) {
        this.mOnUserClickListener = l;
    }

    /**
     * Each true flag empties the matching tab by passing it an empty list. Nothing is refetched
     * and the count labels are left unchanged, so they keep the last loaded numbers.
     */
    public void updateFragment(boolean updateOnline, boolean updateTiming, boolean updateCount) {
        if (mRecentlyActiveFragment != null && updateOnline) {
            mRecentlyActiveFragment.refreshData(new ArrayList<>());
        }
        if (mShangMaiApplicationFragment != null && updateTiming) {
            mShangMaiApplicationFragment.refreshData(new ArrayList<>());
        }
        if (mLianMaiAdministrationFragment != null && updateCount) {
            mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
        }
    }
}
