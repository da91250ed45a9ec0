/*
 * Shows a bottom sheet with three user lists for a live room, one per tab in a pager, with a count
 * beside each tab label. onCreate reads the room id and starting tab from the arguments, registers
 * with EventBus and gets a view model scoped to this dialog. onCreateView binds the views and
 * calls initView, which builds the three list fragments, selects the starting tab and starts three
 * requests. Each request's LiveData is observed on the host activity, and its handler writes one
 * count label and refreshes one fragment. selectTab keeps the three tab flags, the label styles,
 * the indicators and the pager page in step, and an AudienceInfoDialogDismissEvent closes the
 * dialog.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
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
import os.imlive.miyin.data.model.NewAudiencesInfo;
import os.imlive.miyin.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.fragment.UnionAudienceOnlineFragment;
import os.imlive.miyin.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.miyin.ui.widget.NoScrollViewPager;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.UnionLiveViewModel;

public class UnionAudienceListDialog extends BaseDialog {

    /**
     * Page indexes for selectTab. They match the order in which initView adds the fragments: 0 is
     * the recently active list, 1 the list created with newInstance(1), and 2 the list created
     * with newInstance(2).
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
    @BindView(R.id.ll_parent)
    public LinearLayoutCompat llParent;
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.lly_open)
    public LinearLayout llyOpen;

    public View view;
    /**
     * Set to the host activity in onCreate. It is the lifecycle owner for the requests and
     * resolves colors and drawables, so initView and selectTab depend on onCreate having run.
     */
    public FragmentActivity context;
    public List<Fragment> mFragmentList;
    public PropsTabAdapter mAdapter;

    /**
     * Created in initView only when still null, so a second pass through initView reuses the same
     * instances and the response handlers keep refreshing the fragments the pager shows.
     */
    public UnionAudienceOnlineFragment mLianMaiAdministrationFragment;
    public UnionAudienceOnlineFragment mShangMaiApplicationFragment;
    public UnionAudienceOnlineFragment mRecentlyActiveFragment;
    public UnionLiveViewModel mUnionLiveViewModel;
    /**
     * Handed to each fragment only when initView creates it. It must therefore be set through
     * setOnUserClickListener before onCreateView; setting it later does not reach fragments that
     * already exist.
     */
    public OnUserClickListener mOnUserClickListener = null;
    /**
     * After selectTab is called with one flag set, exactly one of these is true. onViewClick reads
     * them so that tapping the tab already shown does nothing.
     */
    public boolean isLeft;//左
    public boolean isEnter;//中
    public boolean isRight;//右
    public long lid;
    /**
     * Read from the "status" argument. 0, 1 and 2 pick a tab in initView; any other value styles
     * no tab and leaves all three flags false.
     */
    public int status;//初始选中的标签
    public int mLimit = 100;

    public UnionAudienceListDialog() {
    }

    /**
     * Puts the id and tab under the "lid" and "status" keys that onCreate reads back. Because they
     * are stored as fragment arguments, they are restored if the system recreates the dialog.
     */
    public static UnionAudienceListDialog newInstance(long id, int status) {
        Bundle bundle = new Bundle();
        bundle.putLong("lid", id);
        bundle.putInt("status", status);
        UnionAudienceListDialog mUnionAudienceListDialog = new UnionAudienceListDialog();
        mUnionAudienceListDialog.setArguments(bundle);
        return mUnionAudienceListDialog;
    }

    /**
     * Each result fills a different tab: the audience list goes to page 0, the noble list to page
     * 1 and the admin list to page 2. It runs last in initView, after the fragments exist, so the
     * handlers find them non-null.
     */
    private void fetchAudienceInfo() {
        //获取观众信息
        observeWhileShown(mUnionLiveViewModel.fetchAudiencesInfo(lid, mLimit, 0), this::handleAudiencesResponse);
        //获取管理员信息
        observeWhileShown(mUnionLiveViewModel.fetchAdminInfo(lid, mLimit, 0), this::handleAdminResponse);
        //获取神豪信息
        observeWhileShown(mUnionLiveViewModel.fetchNobleInfo(lid, mLimit, 0), this::handleNobleResponse);

    }

    /**
     * Observed on the activity, so the request goes out while the view is built, and removed when
     * this dialog is destroyed, so a closed dialog is neither kept nor updated.
     */
    private <T> void observeWhileShown(LiveData<T> data, Observer<T> observer) {
        // Observing on the activity keeps the observer active after this dialog's view is gone,
        // until the ON_DESTROY hook below removes it. Each call adds its own lifecycle hook, so
        // the three requests are removed independently.
        data.observe(context, observer);
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                data.removeObserver(observer);
            }
        });
    }

    /**
     * On success the label shows the list size in parentheses, for example "(3)" for three users,
     * and page 2 gets the list. A null list counts as empty, giving "(0)" and an empty list. On
     * failure the server message is toasted and the label and list keep their previous contents.
     * getData() is used without a null check whenever succeed() is true.
     */
    private void handleAdminResponse(BaseResponse<NewAudiencesInfo> response) {
        if ((response.succeed())) {
            NewAudiencesInfo data = response.getData();
            List listAdmin = data.getUserInfoList();
            if (listAdmin != null) {
                tvLianMaiAdministrationNum.setText("(" + listAdmin.size() + ")");

                if (null != mLianMaiAdministrationFragment) {
                    mLianMaiAdministrationFragment.refreshData(listAdmin);
                }

            } else {
                tvLianMaiAdministrationNum.setText("(0)");

                if (null != mLianMaiAdministrationFragment) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }

        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Same pattern as handleAdminResponse, but it fills the recently active label and page 0.
     */
    private void handleAudiencesResponse(BaseResponse<NewAudiencesInfo> response) {
        if ((response.succeed())) {
            NewAudiencesInfo data = response.getData();
            List listAudience = data.getUserInfoList();

            if (listAudience != null) {
                tvRecentlyActiveNum.setText("(" + listAudience.size() + ")");

                if (null != mRecentlyActiveFragment) {
                    mRecentlyActiveFragment.refreshData(listAudience);
                }

            } else {
                tvRecentlyActiveNum.setText("(0)");

                if (null != mRecentlyActiveFragment) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Same pattern as handleAdminResponse, but it fills the label and list on page 1.
     */
    private void handleNobleResponse(BaseResponse<NewAudiencesInfo> response) {
        if ((response.succeed())) {
            NewAudiencesInfo data = response.getData();
            List vipList = data.getUserInfoList();

            if (vipList != null) {
                tvShangMaiApplicationNum.setText("(" + vipList.size() + ")");

                if (null != mShangMaiApplicationFragment) {
                    mShangMaiApplicationFragment.refreshData(vipList);
                }

            } else {
                tvShangMaiApplicationNum.setText("(0)");

                if (null != mShangMaiApplicationFragment) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    //处理接口返回信息
    private void handleResponse(BaseResponse<AudiencesInfo> response) {
        if ((response.succeed())) {
            AudiencesInfo data = response.getData();
            List listAudience = data.getAudienceList();
            List vipList = data.getVipList();
            List listAdmin = data.getAdminList();

            if (listAudience != null) {
                tvRecentlyActiveNum.setText("(" + listAudience.size() + ")");

                if (null != mRecentlyActiveFragment) {
                    mRecentlyActiveFragment.refreshData(listAudience);
                }

            } else {
                tvRecentlyActiveNum.setText("(0)");

                if (null != mRecentlyActiveFragment) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }

            if (vipList != null) {
                tvShangMaiApplicationNum.setText("(" + vipList.size() + ")");

                if (null != mShangMaiApplicationFragment) {
                    mShangMaiApplicationFragment.refreshData(vipList);
                }

            } else {
                tvShangMaiApplicationNum.setText("(0)");

                if (null != mShangMaiApplicationFragment) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }

            if (listAdmin != null) {
                tvLianMaiAdministrationNum.setText("(" + listAdmin.size() + ")");

                if (null != mLianMaiAdministrationFragment) {
                    mLianMaiAdministrationFragment.refreshData(listAdmin);
                }

            } else {
                tvLianMaiAdministrationNum.setText("(0)");

                if (null != mLianMaiAdministrationFragment) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    /**
     * Touches bound views, so it must run after ButterKnife.bind in onCreateView.
     */
    private void initView() {
        mFragmentList = new ArrayList<>();

        if (null == mRecentlyActiveFragment) {
            mRecentlyActiveFragment = UnionAudienceOnlineFragment.newInstance(0);
            mRecentlyActiveFragment.setOnUserClickListener(mOnUserClickListener);
        }

        if (null == mShangMaiApplicationFragment) {
            mShangMaiApplicationFragment = UnionAudienceOnlineFragment.newInstance(1);
            mShangMaiApplicationFragment.setOnUserClickListener(mOnUserClickListener);
        }

        if (null == mLianMaiAdministrationFragment) {
            mLianMaiAdministrationFragment = UnionAudienceOnlineFragment.newInstance(2);
            mLianMaiAdministrationFragment.setOnUserClickListener(mOnUserClickListener);
        }

        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // With a limit equal to the page count (3), the pager keeps every page alive. A list
        // refreshed while it is off screen therefore keeps its data when the user switches to it.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        vprPager.setNoScroll(true);
        // With any other status value, no tab is styled and the pager stays on its first page.
        if (status == 0) {
            selectTab(true, false, false, status);
        } else if (status == 1) {
            selectTab(false, true, false, status);
        } else if (status == 2) {
            selectTab(false, false, true, status);
        }

        fetchAudienceInfo();
    }

    /**
     * The flags choose the background, the label colors and weights, and which bottom indicator is
     * visible. If more than one flag is true, the background follows the first true flag in the
     * order left, enter, right. i is the pager page to show.
     */
    private void selectTab(boolean left, boolean enter, boolean right, int i) {

        this.isLeft = left;
        this.isEnter = enter;
        this.isRight = right;

        if (left) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_online));
        } else if (enter) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_vip));
        } else if (right) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_manage));
        }

        // The first tab's selected color differs from the white used for the other two when they
        // are selected, so the colors are not interchangeable between tabs.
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

        // Skips the page change if i is past the last fragment, so an out-of-range index still
        // restyles the tabs without moving the pager.
        if (mFragmentList.size() > i) {
            vprPager.setCurrentItem(i);
        }
    }

    /**
     * Sizes the window here because getDialog() returns a dialog with a window by this point.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height follows the screen width: for a width of 1080 px, 1080 / 0.65 = 1661.5, which
        // is cast to 1661 px.
        params.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        params.gravity = Gravity.BOTTOM;
        // A dim amount of zero leaves the live room behind the sheet undarkened.
        params.dimAmount = 0.0f;
        params.windowAnimations = R.style.BottomDialog;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without that pair, EventBus would keep a reference
        // to the dialog and deliver dismiss events to it after it is destroyed.
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle arguments = getArguments();

        if (null != arguments) {
            lid = arguments.getLong("lid");
            status = arguments.getInt("status");
        }

        context = getActivity();

        // Scoped to this dialog, so the view model and its LiveData are cleared with it and not
        // shared with other screens.
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // a container. The sheet's size comes from onActivityCreated instead.
        View view = View.inflate(getActivity(), R.layout.dialog_live_audience_list_view, null);
        ButterKnife.bind(this, view);
        setCancelable(true);

        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so dismiss always runs on the UI thread
     * even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    /**
     * Each case checks its own flag first, so a tap on the tab already shown does not restyle it
     * or move the pager.
     */
    @OnClick({R.id.rly_left, R.id.rly_enter, R.id.rly_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rly_left://在线用户
                if (!isLeft) {
                    selectTab(true, false, false, TAB_LEFT);
                }
                break;
            case R.id.rly_right://连麦管理
                if (!isRight) {
                    selectTab(false, false, true, TAB_RIGHT);
                }
                break;
            case R.id.rly_enter://上麦申请
                if (!isEnter) {
                    selectTab(false, true, false, TAB_ENTER);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Only affects fragments created after this call, so it must be called before the dialog's
     * view is created.
     */
    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        mOnUserClickListener = onUserClickListener;
    }

    //更新界面
    public void updateFragment(boolean isLeft, boolean isEnter, boolean isRight) {

        // The parameters shadow the fields of the same names. Each true argument empties that
        // page's list, whichever tab is shown, and neither the tab flags nor the count labels
        // change.
        if (null != mRecentlyActiveFragment) {//在线用户
            if (isLeft) {
                mRecentlyActiveFragment.refreshData(new ArrayList<>());
            }
        }

        if (null != mShangMaiApplicationFragment) {//上麦申请
            if (isEnter) {
                mShangMaiApplicationFragment.refreshData(new ArrayList<>());
            }
        }

        if (null != mLianMaiAdministrationFragment) {//连麦管理
            if (isRight) {
                mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
