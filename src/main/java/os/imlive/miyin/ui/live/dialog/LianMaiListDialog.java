/*
 * Shows a bottom sheet for an anchor's LianMai requests with three tabs. Each tab is a child
 * fragment in a pager that cannot be swiped, so tabs change only through the header clicks handled
 * in onViewClick. A SlideSwitch gets its first state from LiveViewModel.getSwitch and sends
 * changes through updateSwitch. switchStatusByAmount then picks the open or closed panel, taking
 * pending applications and connections into account. The dialog registers with EventBus in
 * onCreate and unregisters in onDestroy; an AnchorVoiceListEvent dismisses it, and a
 * LianMaiListRefreshEvent refreshes the fragments it names.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SwitchInfo;
import os.imlive.miyin.data.model.VoiceListAmount;
import os.imlive.miyin.data.model.event.AnchorVoiceListEvent;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.ui.live.fragment.LianMaiAdministrationFragment;
import os.imlive.miyin.ui.live.fragment.RecentlyActiveFragment;
import os.imlive.miyin.ui.live.fragment.ShangMaiApplicationFragment;
import os.imlive.miyin.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.miyin.ui.widget.NoScrollViewPager;
import os.imlive.miyin.ui.widget.SlideSwitch;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LianMaiListDialog extends BaseDialog {

  @BindView(R.id.rly_close)
  public RelativeLayout rlyClose;
  @BindView(R.id.lly_open)
  public LinearLayout llyOpen;
  @BindView(R.id.tv_lian_mai_status)
  public AppCompatTextView tvLianMaiStatus;
  @BindView(R.id.switch_lian_mai)
  public SlideSwitch switchLianMai;
  @BindView(R.id.tv_recently_active_num)
  public AppCompatTextView tvRecentlyActiveNum;
  @BindView(R.id.tv_recently_active)
  public AppCompatTextView tvRecentlyActive;
  @BindView(R.id.tv_shang_mai_application_num)
  public AppCompatTextView tvShangMaiApplicationNum;
  @BindView(R.id.tv_shang_mai_application)
  public AppCompatTextView tvShangMaiApplication;
  @BindView(R.id.tv_lian_mai_administration_num)
  public AppCompatTextView tvLianMaiAdministrationNum;
  @BindView(R.id.tv_lian_mai_administration)
  public AppCompatTextView tvLianMaiAdministration;
  @BindView(R.id.tv_left_bottom)
  public TextView tvLeftBottom;
  @BindView(R.id.tv_enter_bottom)
  public TextView tvEnterBottom;
  @BindView(R.id.tv_right_bottom)
  public TextView tvRightBottom;
  @BindView(R.id.vpr_pager)
  public NoScrollViewPager vprPager;

  public PropsTabAdapter mAdapter;
  public List<Fragment> mFragmentList;
  /**
   * Which tab is highlighted; each selectTab call sets exactly one of these three, and onViewClick
   * reads them to ignore clicks on the tab already shown.
   */
  public boolean isLeft;
  public boolean isEnter;
  public boolean isRight;

  public LiveViewModel mLiveViewModel;
  public FragmentActivity context;
  /**
   * Read from the arguments in onCreate and passed to each child fragment and to voiceListAmount;
   * both stay 0 when no arguments were given.
   */
  public long anchorId, lid;
  /**
   * The initial tab index, 0 to 2 matching TAB_LEFT, TAB_ENTER and TAB_RIGHT; any other value
   * leaves every tab unhighlighted.
   */
  public int status;
  /**
   * Pager positions of the three tabs, in the order the fragments are added in initView.
   */
  public static final int TAB_LEFT = 0x0;
  public static final int TAB_ENTER = 0x1;
  public static final int TAB_RIGHT = 0x2;
  public View view;

  public RecentlyActiveFragment mRecentlyActiveFragment;
  public ShangMaiApplicationFragment mShangMaiApplicationFragment;
  public LianMaiAdministrationFragment mLianMaiAdministrationFragment;

  /**
   * The anchor id is stored under the key anchorUuid, and onCreate must read it back with that
   * same key.
   */
  public static LianMaiListDialog newInstance(long anchorId, long lid, int status) {
    Bundle args = new Bundle();
    args.putLong("anchorUuid", anchorId);
    args.putLong("lid", lid);
    args.putInt("status", status);
    LianMaiListDialog fragment = new LianMaiListDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here and unregistering in onDestroy ties event delivery to the fragment's whole
    // lifetime, not only to its view.
    EventBus.getDefault().register(this);
    // The style is set before the dialog is created; its size and position are applied later in
    // onActivityCreated.
    setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    Bundle mArgs = getArguments();
    if (mArgs != null) {
      anchorId = mArgs.getLong("anchorUuid");
      lid = mArgs.getLong("lid");
      status = mArgs.getInt("status");
    }
    context = getActivity();
    // The ViewModel is scoped to this dialog, so each new dialog gets its own instance.
    mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_live_lianmai_list_view, null);
    ButterKnife.bind(this, view);
    setCancelable(true);
    initView();
    return view;
  }

  private void initView() {
    mFragmentList = new ArrayList<>();

    // Each fragment is created only once per dialog instance, so rebuilding the view reuses it,
    // while mFragmentList is built anew on every call.
    if (mRecentlyActiveFragment == null) {
      // Each callback writes its fragment's count into the matching header; for example, 3 becomes
      // "(3)".
      mRecentlyActiveFragment = RecentlyActiveFragment.newInstance(anchorId, lid, new OnMsgNUmber() {
        @Override
        public void setMsgNumber(int number) {
          tvRecentlyActiveNum.setText("(" + number + ")");
        }
      });
    }

    if (mShangMaiApplicationFragment == null) {
      mShangMaiApplicationFragment = ShangMaiApplicationFragment.newInstance(anchorId,
          lid, new OnMsgNUmber() {
            @Override
            public void setMsgNumber(int number) {
              tvShangMaiApplicationNum.setText("(" + number + ")");
            }
          });
    }

    if (mLianMaiAdministrationFragment == null) {
      mLianMaiAdministrationFragment = LianMaiAdministrationFragment.newInstance(anchorId,
          lid, new OnMsgNUmber() {
            @Override
            public void setMsgNumber(int number) {
              tvLianMaiAdministrationNum.setText("(" + number + ")");
            }
          });
    }

    mFragmentList.add(mRecentlyActiveFragment);
    mFragmentList.add(mShangMaiApplicationFragment);
    mFragmentList.add(mLianMaiAdministrationFragment);

    mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
    // An offscreen limit equal to the page count keeps all three fragments alive while the user
    // switches tabs.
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

    // The switch is reset to off here, and the getSwitch observer sets it from the server status
    // when a response arrives.
    getSwitch();
    switchLianMai.setState(false);
    // Sliding open sends status 1 and sliding closed sends status 2 to updateSwitch.
    switchLianMai.setSlideListener(new SlideSwitch.SlideListener() {
      @Override
      public void open() {
        updateSwitch(1);
      }

      @Override
      public void close() {
        updateSwitch(2);
      }
    });
  }

  /**
   * Callback from a child fragment to the dialog, carrying the number to show beside that
   * fragment's tab title.
   */
  public interface OnMsgNUmber {
    void setMsgNumber(int number);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Window attributes are set here, once the dialog exists; the height uses a ratio to the
    // screen width, so a 720 pixel wide screen gives 720 / 0.65 ≈ 1107 pixels.
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = (int) (DensityUtil.getScreenWidth() / 0.65);
    params.gravity = Gravity.BOTTOM;
    params.dimAmount = 0;
    params.windowAnimations = R.style.BottomDialog;
    window.setAttributes(params);
  }

  private void getSwitch() {
    // On success the switch follows the server value, with 1 meaning on, and switchStatusByAmount
    // picks the panel; on failure both show closed and the server message is shown as a toast.
    mLiveViewModel.getSwitch().observe(this, response -> {
      if (response.succeed()) {
        SwitchInfo mSwitchInfo = response.getData();
        int status = mSwitchInfo.getStatus();
        switchStatusByAmount(status);
        switchLianMai.setState(status == 1 ? true : false);
      } else {
        switchStatus(false);
        switchLianMai.setState(false);
        FloatingApplication.getInstance().showToast(response.getMsg());
      }
    });
  }

  private void updateSwitch(final int status) {
    // status is 1 for open and 2 for close; on success the switch takes the requested state.
    mLiveViewModel.updateSwitch(status).observe(getActivity(), response -> {
      if (response.succeed()) {
        switchStatusByAmount(status);
        switchLianMai.setState(status == 1 ? true : false);
      } else if (status != 1) {
        switchStatus(true);
        switchLianMai.setState(true);
      } else {
        switchStatus(false);
        switchLianMai.setState(false);
      }
    });
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Stops the administration fragment's countdown timers when the dialog is dismissed.
    if (mLianMaiAdministrationFragment != null) {
      mLianMaiAdministrationFragment.cancleAllCountdownTimer();
    }
  }

  /**
   * Highlights one tab title, shows only that tab's underline view and moves the pager; the size
   * check keeps an out-of-range position away from setCurrentItem.
   */
  private void selectTab(boolean isLeft, boolean isEnter, boolean isRight, int position) {
    this.isLeft = isLeft;
    this.isEnter = isEnter;
    this.isRight = isRight;
    tvRecentlyActive.setTextColor(
        isLeft ? context.getResources().getColor(R.color.color_3E3E43)
            : context.getResources().getColor(R.color.color_8B8B8E));
    tvShangMaiApplication.setTextColor(
        isEnter ? context.getResources().getColor(R.color.color_3E3E43)
            : context.getResources().getColor(R.color.color_8B8B8E));
    tvLianMaiAdministration.setTextColor(
        isRight ? context.getResources().getColor(R.color.color_3E3E43)
            : context.getResources().getColor(R.color.color_8B8B8E));
    tvLeftBottom.setVisibility(isLeft ? View.VISIBLE : View.GONE);
    tvEnterBottom.setVisibility(isEnter ? View.VISIBLE : View.GONE);
    tvRightBottom.setVisibility(isRight ? View.VISIBLE : View.GONE);
    if (mFragmentList.size() > position) {
      vprPager.setCurrentItem(position);
    }
  }

  @OnClick(value = {
      R.id.rly_left,
      R.id.rly_enter,
      R.id.rly_right,
  })
  public void onViewClick(View view) {
    // Clicks on the tab already selected are ignored; only switching to the right tab also reloads
    // that fragment's data.
    switch (view.getId()) {
      case R.id.rly_left: {
        if (!isLeft) {
          selectTab(true, false, false, TAB_LEFT);
        }
        break;
      }
      case R.id.rly_enter: {
        if (!isEnter) {
          selectTab(false, true, false, TAB_ENTER);
        }
        break;
      }
      case R.id.rly_right: {
        if (!isRight) {
          selectTab(false, false, true, TAB_RIGHT);
          updateFragment(false, false, true);
        }
        break;
      }
    }
  }

  private void switchStatus(boolean open) {
    if (open) {
      llyOpen.setVisibility(View.VISIBLE);
      rlyClose.setVisibility(View.GONE);
      tvLianMaiStatus.setText(context.getResources().getString(R.string.open_lian_mai));
    } else {
      llyOpen.setVisibility(View.GONE);
      rlyClose.setVisibility(View.VISIBLE);
      tvLianMaiStatus.setText(context.getResources().getString(R.string.close_lian_mai));
    }
  }

  private void switchStatusByAmount(int status) {
    // The lookup is skipped once the dialog is detached, and the null checks skip it when the
    // ViewModel or the bound views are not ready yet.
    if (isDetached()) {
      return;
    }
    if (mLiveViewModel != null && llyOpen != null) {
      mLiveViewModel.voiceListAmount(anchorId, lid).observe(context, response -> {
        if (response.succeed()) {
          VoiceListAmount mVoiceListAmount = response.getData();
          // The open panel is shown whenever anyone has applied or is connected, whatever the
          // switch says. For example, 2 applications and 0 connections give 2 and show open even
          // with status 2, while 0 and 0 show open only when status is 1.
          int allCount = mVoiceListAmount.getApplyCount() + mVoiceListAmount.getConnectCount();
          boolean result;
          if (allCount > 0) {
            result = true;
          } else {
            result = status == 1;
          }
          switchStatus(result);
        } else {
          // If the counts cannot be fetched, the panel falls back to the switch value alone.
          switchStatus(status == 1);
        }
      });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onAnchorVoiceListEvent(final AnchorVoiceListEvent event) {
    // Any AnchorVoiceListEvent closes the dialog; MAIN_ORDERED delivery queues the handler on the
    // main thread instead of running it inside the post call.
    dismiss();
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onLianMaiListRefreshEvent(final LianMaiListRefreshEvent event) {
    // The event's three flags choose which fragments reload their data.
    updateFragment(event.isLeft(), event.isEntry(), event.isRight());
  }

  public void updateFragment(final boolean isLeft, final boolean isEntry, final boolean isRight) {
    if (mRecentlyActiveFragment != null && isLeft) {
      mRecentlyActiveFragment.refreshData();
    }
    if (mShangMaiApplicationFragment != null && isEntry) {
      mShangMaiApplicationFragment.refreshData();
    }
    if (mLianMaiAdministrationFragment != null && isRight) {
      mLianMaiAdministrationFragment.refreshData();
    }
  }
}
