/*
 * Shows a bottom dialog of PK contribution rankings, with one swipeable page for your own side and
 * one for the opposing side. The constructor inflates the layout, binds the views and builds the
 * two list pages. Each call to judgeShow fetches the list through PKViewModel, shows the window
 * and moves to the chosen page. The fetch result fills both pages at once, and page swipes and tab
 * clicks share the same highlight logic for the two tabs.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.ui.live.widget.ContributionListView;
import os.imlive.miyin.ui.rank.adapter.CloseRankAdapter;
import os.imlive.miyin.vm.PKViewModel;

//host pk贡献榜
public class ContributionDialog extends Dialog {
    @BindView(R.id.sub_rank_rb_day)
    public AppCompatTextView subRankRbDay;
    @BindView(R.id.sub_rank_rb_week)
    public AppCompatTextView subRankRbWeek;
    @BindView(R.id.sub_rank_rg_tab)
    public LinearLayout subRankRgTab;
    @BindView(R.id.view_page)
    public ViewPager viewPage;
    @BindView(R.id.view_rank_rb_day)
    public View viewRankRbDay;
    @BindView(R.id.view_rank_rb_week)
    public View viewRankRbWeek;
    @BindView(R.id.iv_close)
    public AppCompatImageView mCloseIv;
    @BindView(R.id.ll_our_part)
    public LinearLayout llOurPart;
    @BindView(R.id.counter_part)
    public LinearLayout counterPart;
    public FragmentActivity context;
    public View view;
    /**
     * Page 0 of the pager; it is filled from the self half of each response.
     */
    public ContributionListView mSelfRankFragment;
    /**
     * Page 1 of the pager; it is filled from the match half of each response.
     */
    public ContributionListView mCounterRankFragment;
    public PKViewModel mPKViewModel;
    public long mTid;
    public String glamourUnit;
    /**
     * Page size sent with every fetch; the offset is always 0, so only the first 20 entries per
     * request are asked for.
     */
    public int mLimit = 20;
    public long mPkId;
    /**
     * Page to open. The delayed runnable in initView reads this field when it runs, not when it is
     * posted, so a judgeShow call within that second changes which page it selects.
     */
    public int position = 0;
    /**
     * Most recent fetch's LiveData, kept so its observer can be detached before the next fetch.
     */
    private LiveData<BaseResponse<PKContributionList>> mRankLiveData;
    /**
     * Held in a single final field so that removeObserver in fetchGiftRanks gets the same instance
     * that was registered.
     */
    private final Observer<BaseResponse<PKContributionList>> mRankObserver = this::handleResponse;

    public ContributionDialog(@NonNull FragmentActivity context, long tid, long pkId, int position) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_contribution, null);
        this.context = context;
        glamourUnit = context.getResources().getString(R.string.diamond_unit);
        mTid = tid;
        mPkId = pkId;
        this.position = position;
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);//触摸外部可取消
        setCancelable(true);//返回键可取消
        initView();
    }

    /**
     * Shows the server message as a toast on failure; on success neither page is touched, so the
     * old lists stay visible.
     */
    private void handleResponse(BaseResponse<PKContributionList> resource) {
        if (resource.succeed()) {
            handleSucceedResponse(resource);
        } else {
            FloatingApplication.getInstance().showToast(resource.getMsg());
        }
    }

    /**
     * Both lists come from one response, so the two pages always reflect the same fetch. The empty
     * lists are replaced by the model's lists before use.
     */
    private void handleSucceedResponse(BaseResponse<PKContributionList> resource) {
        PKContributionList pkContributionList = resource.getData();
        List<PKContribution> selfRank = new ArrayList<>();
        List<PKContribution> counterRank = new ArrayList<>();
        selfRank = pkContributionList.getSelf();
        counterRank = pkContributionList.getMatch();

        mSelfRankFragment.setData(selfRank);
        mCounterRankFragment.setData(counterRank);
    }


    /**
     * Runs from the constructor after ButterKnife.bind, because it uses the bound viewPage and tab
     * views.
     */
    private void initView() {
        mSelfRankFragment = new ContributionListView(context);
        mSelfRankFragment.init(context, mTid, mPkId, 0, true);
        mCounterRankFragment = new ContributionListView(context);
        mCounterRankFragment.init(context, mTid, mPkId, 1, true);

        List<View> list = new ArrayList<>();
        list.add(mSelfRankFragment);
        list.add(mCounterRankFragment);
        // The list order fixes the page indexes: 0 is self and 1 is the opponent. This matches the
        // indexes used in onPageSelected and onViewClicked.
        viewPage.setAdapter(new CloseRankAdapter(list));
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This position is the selected page, not the field. Page 0 highlights the first
                // tab and its indicator, and page 1 highlights the second.
                if (position == 0) {
                    subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.main_text_color));
                    subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_999999));

                    viewRankRbDay.setVisibility(View.VISIBLE);
                    viewRankRbWeek.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_999999));
                    subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.main_text_color));

                    viewRankRbDay.setVisibility(View.INVISIBLE);
                    viewRankRbWeek.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


        // The Handler is bound to the thread that creates the dialog. One second later it selects
        // the page stored in the position field.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {
                viewPage.setCurrentItem(position);
            }

        }, 1000);//1秒后执行Runnable中的run方法

        // Initial tab styling assumes page 0. The delayed selection or judgeShow fires
        // onPageSelected, which restyles the tabs when the page changes.
        subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.main_text_color));
        subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_999999));

        viewRankRbDay.setVisibility(View.VISIBLE);
        viewRankRbWeek.setVisibility(View.INVISIBLE);
        // The ViewModel is scoped to the host activity, so the dialog shares the activity's
        // PKViewModel instance.
        mPKViewModel = new ViewModelProvider(context).get(PKViewModel.class);
    }


    public void fetchGiftRanks() {

        // A zero tid is sent as null rather than 0L.
        Long tid = mTid != 0L ? mTid : null;
        // Without this, each repeated fetch would leave another observer on an older LiveData, and
        // stale responses would keep overwriting the pages.
        if (mRankLiveData != null) {
            mRankLiveData.removeObserver(mRankObserver);
        }
        mRankLiveData = mPKViewModel.fetchPKContributionList(0, mLimit, mPkId, tid);
        // Observing with the activity as lifecycle owner means delivery stops once the activity is
        // destroyed, not when the dialog is dismissed.
        mRankLiveData.observe(context, mRankObserver);
    }

    /**
     * Entry point for opening the dialog: it stores the PK id and page, starts a fresh fetch, and
     * then shows the window.
     */
    public void judgeShow(long Pkid, int position) {
        //刷新数据
        mPkId = Pkid;
        this.position = position;
        fetchGiftRanks();

        Window window=getWindow();
        if(window!=null){
            // The content view and layout are set again on every call: full width, wrapped height,
            // anchored to the bottom with the bottom animation and no decor padding.
            window.setContentView(view);
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl=window.getAttributes();
            wl.gravity= Gravity.BOTTOM;
            wl.windowAnimations=R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            this.show();
        }
        // If the page is already current, no page-change callback fires and the tab styling stays
        // as it is.
        viewPage.setCurrentItem(position);
    }

    @OnClick({R.id.iv_close, R.id.ll_our_part, R.id.counter_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab clicks switch the page and restyle the tabs directly, mirroring onPageSelected
            // for the same index.
            case R.id.ll_our_part:
                viewPage.setCurrentItem(0);
                subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.main_text_color));
                subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_999999));

                viewRankRbDay.setVisibility(View.VISIBLE);
                viewRankRbWeek.setVisibility(View.INVISIBLE);
                break;
            case R.id.counter_part:
                viewPage.setCurrentItem(1);
                subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_999999));
                subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.main_text_color));

                viewRankRbDay.setVisibility(View.INVISIBLE);
                viewRankRbWeek.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }


}
