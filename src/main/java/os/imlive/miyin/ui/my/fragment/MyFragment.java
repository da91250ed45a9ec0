/*
 * Drives the profile tab. It first fills the header from the locally cached user, then asks
 * UserViewModel for the full user info and redraws counts, balances, the top-three rank avatars
 * and a four-column grid of entries. A refresh is triggered by the lazy first load, every resume,
 * pull-to-refresh and PersonalProfileEvent types 0 to 5. Each of these paths ends in getUserInfo,
 * which sends nothing until updateUserInfo has set user. Identity data for the real-name entry
 * arrives separately through AuthModel, once at setup and again on each AuthInfoEvent. The
 * fragment registers with EventBus in initVariables and unregisters in onDestroyView.
 */
package os.imlive.miyin.ui.my.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.CustomerExtKt;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.AuspiciousConfig;
import os.imlive.miyin.data.model.IdentityInfo;
import os.imlive.miyin.data.model.MyListDate;
import os.imlive.miyin.data.model.RealNameInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.UserLevelDetailInfo;
import os.imlive.miyin.data.model.UserPrivacy;
import os.imlive.miyin.data.model.event.AuthInfoEvent;
import os.imlive.miyin.data.model.event.PersonalProfileEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.loader.VideoDownLoader;
import os.imlive.miyin.ui.MyRoomActivity;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.WebViewWithServiceActivity;
import os.imlive.miyin.ui.base.LazyFragment;
import os.imlive.miyin.ui.me.adapter.MyListAdapter;
import os.imlive.miyin.ui.me.income.activity.MyGlamourTypeActivity;
import os.imlive.miyin.ui.me.info.activity.FanFollowListActivity;
import os.imlive.miyin.ui.me.info.activity.MemberManageActivity;
import os.imlive.miyin.ui.me.info.activity.MyGuardActivity;
import os.imlive.miyin.ui.me.info.activity.MyLevelActivity;
import os.imlive.miyin.ui.me.info.activity.MyPropsActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.me.setting.activity.AccountSucceedActivity;
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity;
import os.imlive.miyin.ui.me.setting.activity.SettingActivity;
import os.imlive.miyin.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.miyin.ui.me.wallet.activity.WalletActivity;
import os.imlive.miyin.ui.rank.activity.CloseRankActivity;
import os.imlive.miyin.ui.widget.GridItemDecoration;
import os.imlive.miyin.ui.widget.PrettyNumberView;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.SkinUtils;
import os.imlive.miyin.vm.AuthModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.load.util.ImageLoadHelper;

/**
 * Fragment for the profile screen, laid out from fragment_my. The BindView fields must already be
 * bound when initViews runs, because it reads refreshLayout, the count views and mListRv directly.
 */
public class MyFragment extends LazyFragment {
    @BindView(R.id.civ_head_photo)
    public CircleImageView mHeadPhoto;
    @BindView(R.id.tv_nick_name)
    public AppCompatTextView mNickName;
    @BindView(R.id.pretty_number_view)
    public PrettyNumberView prettyNumberView;
    /**
     * Shown only when the headwear URL is non-empty. Otherwise it is set INVISIBLE rather than
     * GONE, so the header keeps its layout space.
     */
    @BindView(R.id.heawear)
    public AppCompatImageView mHeawear;
    @BindView(R.id.fans_layout)
    public LinearLayoutCompat fansLayout;
    @BindView(R.id.tv_fans_count)
    public AppCompatTextView mFansCount;
    @BindView(R.id.follow_layout)
    public LinearLayoutCompat followLayout;
    /**
     * Unit label that NumberFormater.countFormat fills together with mFansCount. The same pairing
     * applies to the follow count and its unit view.
     */
    @BindView(R.id.rank_fans_count)
    public AppCompatTextView mFansCountUnit;
    @BindView(R.id.tv_follow_count)
    public AppCompatTextView mFollowCount;
    @BindView(R.id.rank_follow_count)
    public AppCompatTextView mFollowCountUnit;
    /**
     * Gold, silver and copper slots hold the first three URLs of the gift-receive top-3 list in
     * that order. Each falls back to comm_head_round.
     */
    @BindView(R.id.iv_gold)
    public CircleImageView mIntimateGoldPhoto;
    @BindView(R.id.iv_silver)
    public CircleImageView mIntimateSilverPhoto;
    @BindView(R.id.iv_coppery)
    public CircleImageView mIntimateCopperPhoto;
    @BindView(R.id.ryv_my_item)
    public RecyclerView mListRv;
    @BindView(R.id.rank_layout)
    public LinearLayoutCompat llTop;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_vip_mall)
    public AppCompatTextView tvVipMall;
    @BindView(R.id.tv_rich_level)
    public AppCompatTextView tvRichLevel;
    @BindView(R.id.tv_glamour_level)
    public AppCompatTextView tvGlamourLevel;
    /**
     * Background chosen once in initViews from SkinUtils.isOverdue.
     */
    @BindView(R.id.fl_top)
    public ImageView imvBg;
    @BindView(R.id.tv_Renminbi)
    public AutofitTextView tvPcoin;
    @BindView(R.id.diamond)
    public AutofitTextView tvDiamond;
    /**
     * Despite its name, initViews sets this view to the setting icon.
     */
    @BindView(R.id.iv_search)
    public AppCompatImageView imvSearch;

    /**
     * Created in initViews before initAdapter attaches it. loadList replaces its whole item list
     * on every call.
     */
    public MyListAdapter mListAdapter;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
     * fragment.
     */
    public UserViewModel userViewModel;
    public AuthModel authModel;
    /**
     * Created on the first response whose car animation type is "video" and reused by later
     * responses.
     */
    public VideoDownLoader videoDownLoader;

    // 使用不同的字体
    public Typeface mTypeface;
    /**
     * Locally cached user read from UserManager. It stays null until updateUserInfo runs, and the
     * navigation branches and getUserInfo check it first.
     */
    public User user;
    /**
     * Last successful server response. It is passed whole to the edit screen and supplies counts,
     * balances and privacy flags.
     */
    public UserInfo userInfo;
    public UserBase userBase;
    /**
     * Both identity fields are filled by updateAuthInfo and read only by the real-name grid entry.
     */
    public RealNameInfo realNameInfo;
    public IdentityInfo identityInfo;


    public CommDialog commDialog;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my;
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        authModel = new AuthModel();
        updateAuthInfo(null);
        mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-AlternateBold.ttf");
    }

    @Override
    public void initViews(View view) {
        // Pull-to-refresh calls getUserInfo directly, so it reuses the user already held and does
        // not reread UserManager.
        refreshLayout.setOnRefreshListener(this::getUserInfo);
        mFansCount.setTypeface(mTypeface);
        mFollowCount.setTypeface(mTypeface);
        tvPcoin.setTypeface(mTypeface);
        tvDiamond.setTypeface(mTypeface);
        mListAdapter = new MyListAdapter();
        initAdapter();
        // Builds the grid from privacy flags cached in preferences before any network reply. An
        // empty string means no cache, and malformed JSON is only logged, leaving the grid empty
        // until the first successful response.
        String json = UserInfoSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), UserInfoSharedPreferences.USER_PRIVACY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                UserPrivacy userPrivacy = new Gson().fromJson(json, UserPrivacy.class);
                loadList(userPrivacy);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        boolean isOverdue = SkinUtils.Companion.isOverdue();
        // When isOverdue is true the skin mipmap is used; otherwise the default my_bg drawable is
        // used.
        imvBg.setImageResource(isOverdue ? R.mipmap.bg_skin_my_top : R.drawable.my_bg);

        imvSearch.setImageResource(R.mipmap.icon_setting);

    }

    @Override
    public void lazyLoad() {
        // The spinner started here is cleared at the top of handleUserInfoResponse, which runs for
        // success and failure alike.
        refreshLayout.setRefreshing(true);
        updateUserInfo();
    }

    @OnClick({R.id.bt_my_room, R.id.follow_layout, R.id.fans_layout, R.id.head_info_layout, R.id.tv_rich_level, R.id.tv_glamour_level, R.id.tv_edit, R.id.iv_setting, R.id.tv_vip_mall, R.id.tv_my_guard, R.id.civ_head_photo, R.id.hrl_pcoin, R.id.hrl_diamond, R.id.intimate_list_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_guard:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.guard));
                startActivity(new Intent(getActivity(), MyGuardActivity.class));
                break;
            case R.id.iv_setting:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.setting));
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_edit:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.edit_message));
                if (userInfo != null) {
                    startActivity(new Intent(getActivity(), UserInfoEditActivity.class).putExtra("userInfo", userInfo));
                }
                break;
            case R.id.follow_layout:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.follow_page));
                if (user != null) {
                    // Opens the same screen as the fans branch below, with the position extra as
                    // the only difference: 0 here and 1 there.
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class).putExtra("uid", user.getUid()).putExtra("position", 0).putExtra("isSelf", true));
                }
                break;
            case R.id.fans_layout:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.fans_page));
                if (user != null) {
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class).putExtra("uid", user.getUid()).putExtra("position", 1).putExtra("isSelf", true));
                }
                break;
            case R.id.head_info_layout:
            case R.id.civ_head_photo:
                // The head layout and the avatar share this branch. It returns early instead of
                // breaking when no user is cached yet.
                if (user == null) return;
                startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("uid", user.getUid()));
                break;
            case R.id.tv_rich_level:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.rich_level));
                // The second argument selects the level kind: 0 for rich level and 1 for glamour
                // level below.
                MyLevelActivity.start(mActivity, 0);
                break;
            case R.id.tv_glamour_level:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.glamour_level));
                MyLevelActivity.start(mActivity, 1);
                break;
            case R.id.tv_vip_mall:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.bt_my_room:
                startActivity(new Intent(getContext(), MyRoomActivity.class));
                break;
            case R.id.hrl_pcoin:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.charge_pcoin_charge));
                startActivity(new Intent(getActivity(), MyPcoinActivity.class));
                break;
            case R.id.hrl_diamond:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.recharge_gold));
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.intimate_list_layout:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.close_rank));
                if (user != null) {
                    startActivity(new Intent(getActivity(), CloseRankActivity.class).putExtra("tid", user.getUid()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts the numeric IDs to strings by concatenation, so shortId 12345 becomes "12345", and
     * passes them with the optional config, which is null when called from updateUserInfo. A null
     * name shows as an empty string. The avatar is loaded whatever its URL, while headwear depends
     * on its URL being non-empty.
     */
    private void setBaseInfo(long shortId, long liangNum, String name, String avatarUrl, String headwearUrl, AuspiciousConfig auspiciousConfig) {
        prettyNumberView.setIdInfo(liangNum + "", shortId + "", auspiciousConfig);
        mNickName.setText(name == null ? "" : name);
        if (!TextUtils.isEmpty(headwearUrl)) {
            mHeawear.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadWithPlaceholder(FloatingApplication.getInstance(), headwearUrl, mHeawear);
        } else {
            mHeawear.setVisibility(View.INVISIBLE);
        }
        ImageLoadHelper.loadCircleAvatar(FloatingApplication.getInstance(), avatarUrl, mHeadPhoto);
    }

    /**
     * Observes the returned LiveData with the fragment as lifecycle owner, so replies arriving
     * after the fragment is destroyed are dropped. No request is made while user is null.
     */
    private void getUserInfo() {
        if (user != null) {
            userViewModel.fetchUserInfo(user.getUid()).observe(this,
                    this::handleUserInfoResponse);
        }
    }

    /**
     * The spinner is cleared on every response. A failure just shows the server message. setExtInfo
     * runs even when userBase is null, so counts, balances and the grid still update.
     */
    private void handleUserInfoResponse(BaseResponse<UserInfo> response) {
        refreshLayout.setRefreshing(false);
        if (response.succeed()) {
            userInfo = response.getData();
            // Stores the privacy flags through the preferences helper. initViews reads privacy
            // JSON from that same helper to build the grid early on the next creation.
            UserInfoSharedPreferences.setUserPrivacy(userInfo.getUserPrivacy());
            userBase = userInfo.getUserBase();
            // userBase may be absent from a successful reply. In that case the header and
            // UserManager keep their previous name, avatar and headwear.
            if (userBase != null) {
                setBaseInfo(userBase.getShortId(), userBase.getLiangNum(), userBase.getName(), userBase.getAvatar(), userBase.getHeadwearUrl(), userBase.getLiangConfig());
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
            }
            // Runs even without userBase, so counts, balances, rank avatars and the grid still
            // refresh from userInfo.
            setExtInfo(userBase);
            // Publishes the latest info on the application object for use outside this fragment.
            FloatingApplication.getInstance().setUserInfo(userInfo);
            // The constant-first comparison makes a null animation type count as not video. Only
            // "video" starts a download of the car animation URL.
            if ("video".equals(userInfo.getCarAnimationType())) {
                if (videoDownLoader == null) {
                    videoDownLoader = new VideoDownLoader();
                }
                videoDownLoader.downloadString(userInfo.getCarAnimationUrl(), new VideoDownLoader.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {

                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
            }


        } else {
            // On failure only the server message is shown; the fields keep the values from the
            // last success.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void setConsortiaAndMyLive(boolean isShowGuild, boolean isShowLive) {

    }

    /**
     * Each userInfo-dependent update is skipped while userInfo is null, but level info is always
     * requested afterwards. Balances are shown by appending to an empty string, so a coin balance
     * of 1500 displays as "1500".
     */
    private void setExtInfo(UserBase userBase) {
        if (userInfo != null) {
            NumberFormater.countFormat(userInfo.getFansCount(), mFansCount, mFansCountUnit);
            NumberFormater.countFormat(userInfo.getFollowCount(), mFollowCount, mFollowCountUnit);
            setRankHead(userInfo.getGiftReceiveRankTop3Head());
            loadList(userInfo.getUserPrivacy());
            tvPcoin.setText(userInfo.getCoinBalance() + "");
            tvDiamond.setText(userInfo.getDiamondBalance() + "");
        }
        userViewModel.fetchLevelInfo().observe(this,
                this::handleLevelInfo);
    }

    /**
     * A failed level request only shows the server message as a toast.
     */
    private void handleLevelInfo(BaseResponse<UserLevelDetailInfo> res) {
        if (res.succeed()) {
            UserLevelDetailInfo levelDetailInfo = res.getData();

            levelDetailInfo.getRichValue();
            levelDetailInfo.getNeedRichValue();
            levelDetailInfo.getGlamourValue();
            levelDetailInfo.getNeedGlamourValue();

        } else {
            FloatingApplication.getInstance().showToast(res.getMsg());
        }
    }


    /**
     * All three slots are reset to the placeholder first, so a list shorter than the last one
     * leaves no stale avatar. For example, a two-URL list loads gold and silver and leaves copper
     * as the placeholder, while a null or empty list leaves all three as placeholders.
     */
    private void setRankHead(List<String> list) {
        mIntimateGoldPhoto.setImageResource(R.drawable.comm_head_round);
        mIntimateSilverPhoto.setImageResource(R.drawable.comm_head_round);
        mIntimateCopperPhoto.setImageResource(R.drawable.comm_head_round);
        if (list != null && list.size() > 0) {
            ImageLoadHelper.loadCircleAvatar(FloatingApplication.getInstance(), list.get(0), mIntimateGoldPhoto);
            if (list.size() > 1) {
                ImageLoadHelper.loadCircleAvatar(FloatingApplication.getInstance(), list.get(1), mIntimateSilverPhoto);
                if (list.size() > 2) {
                    ImageLoadHelper.loadCircleAvatar(FloatingApplication.getInstance(), list.get(2), mIntimateCopperPhoto);
                }
            }

        }
    }

    /**
     * The string resource ID given to each entry doubles as its key in the click switch in
     * initAdapter, so a new entry needs a matching case there. With null privacy and the intimacy
     * entry shown, the list has six entries. With both privacy flags true it has eight, which
     * fills two rows of four.
     */
    private void loadList(UserPrivacy privacy) {
        List<MyListDate> dateList = new ArrayList<>();
        dateList.add(new MyListDate(R.string.my_props, getString(R.string.my_props), R.drawable.icon_my_prop));
        dateList.add(new MyListDate(R.string.my_incomes, getString(R.string.my_incomes), R.drawable.icon_my_earnings));


        // The live entry is added only when privacy is present and isShowLive is true. Otherwise
        // the grid goes straight to live content.
        if (privacy != null && privacy.isShowLive()) {
            dateList.add(new MyListDate(R.string.my_live, getString(R.string.my_live), R.drawable.icon_my_live));
        }

        dateList.add(new MyListDate(R.string.my_live_content, getString(R.string.my_live_content), R.drawable.icon_my_live_manager));

        // The intimacy entry is left out when the hide configuration returns true for it.
        if (!HideConfigUtil.Companion.getInstance().getIntimateListEntrance()) {
            dateList.add(new MyListDate(R.string.close_rank, getString(R.string.close_rank), R.drawable.icon_my_intimacy));
        }

        dateList.add(new MyListDate(R.string.real_name_auth, getString(R.string.real_name_auth), R.drawable.icon_my_autonym));
        dateList.add(new MyListDate(R.string.mine_contact_service, getString(R.string.mine_contact_service), R.drawable.icon_my_service));
        // The family entry comes last and depends on isShowGuild in the same way as the live
        // entry.
        if (privacy != null && privacy.isShowGuild()) {
            dateList.add(new MyListDate(R.string.my_family, getString(R.string.my_family), R.drawable.icon_my_family));
        }
        mListAdapter.setList(dateList);
    }

    private void initAdapter() {
        // Four spans per row. The decoration is told the same span count of 4 together with a 15dp
        // gap converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mListRv.setAdapter(mListAdapter);
        mListRv.setLayoutManager(layoutManager);
        mListRv.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(15), 4));
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is cast back to MyListDate, and its ID is the string resource ID
                // assigned in loadList. An ID without a case does nothing.
                MyListDate date = (MyListDate) adapter.getItem(position);
                switch (date.getId()) {
                    case R.string.my_props:
                        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_props));
                        startActivity(new Intent(getActivity(), MyPropsActivity.class));
                        break;
                    case R.string.my_incomes:
                        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_incomes));
                        startActivity(MyGlamourTypeActivity.newIntent(getActivity(), 0));
                        break;
                    case R.string.real_name_auth:
                        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.real_name_auth));
                        // Auth status 0 with a stored real-name number opens RealNameActivity, and
                        // status 0 without one opens phone binding with isContinue set. Any other
                        // status, or identityInfo still null, falls to the else branch, which
                        // shows the stored name and ID number or a toast saying there is no
                        // real-name info.
                        if (identityInfo != null && identityInfo.getAuthStatus() == 0) {
                            if (identityInfo.getRealNameInfo() != null && !TextUtils.isEmpty(identityInfo.getRealNameInfo().getNumber())) {
                                startActivity(new Intent(getActivity(), RealNameActivity.class));
                            } else {
                                Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                                intent.putExtra("isContinue", true);
                                startActivity(intent);
                            }
                        } else {
                            if (realNameInfo != null) {
                                Intent intent = new Intent(getActivity(), AccountSucceedActivity.class);
                                intent.putExtra("name", realNameInfo.getIdentityCardName());
                                intent.putExtra("identityNum", realNameInfo.getIdentityCardNum());
                                startActivity(intent);
                            } else {
                                FloatingApplication.getInstance().showToast("无实名认证信息");
                            }
                        }
                        break;
                    case R.string.close_rank:
                        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.close_rank));
                        // Passes the cached uid as the target ID of the rank screen, as the
                        // intimate_list_layout click does.
                        startActivity(new Intent(getActivity(), CloseRankActivity.class).putExtra("tid", user.getUid()));
                        break;
                    case R.string.mine_contact_service:
                        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.contact_us));
                        CustomerExtKt.goCustomer(mActivity);
                        break;
                    case R.string.my_live_content:
                        startActivity(new Intent(getActivity(), MemberManageActivity.class));
                        break;
                    case R.string.my_live:
                        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_live));
                        // The live and family entries open web pages whose URLs come from
                        // UrlConfig, the first in the service-enabled web view.
                        startActivity(WebViewWithServiceActivity.newIntent(mActivity, UrlConfig.getMyLive()));
                        break;
                    case R.string.my_family:
                        startActivity(WebViewActivity.newIntent(mActivity, UrlConfig.getCONSORTIA()));
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAuthInfo(AuthInfoEvent event) {
        authModel.fetchIdentityInfo().observe(this, res -> {
            if (res.succeed()) {
                identityInfo = res.getData();
                if (identityInfo != null) {
                    realNameInfo = identityInfo.getRealNameInfo();
                }
            } else {
                FloatingApplication.getInstance().showToast(res.getMsg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProfile(PersonalProfileEvent event) {
        if (event != null) {
            int type = event.getType();
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    updateUserInfo();
                    break;
            }
        }
    }

    /**
     * Rereads the user from UserManager, so the header first shows local data with no
     * pretty-number config, and then getUserInfo requests the full server copy.
     */
    private void updateUserInfo() {
        user = UserManager.getInstance().getUser();
        if (user != null) {
            setBaseInfo(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar(), user.getHeadwearUrl(), null);
            getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Copies the text as plain clip data labelled "Label" through the privacy proxy rather than
     * calling the clipboard directly. A missing clipboard service is skipped and any exception is
     * swallowed.
     */
    public void copy(String id) {
        try {
            ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", id);
            if (clip != null) {
                PrivacyProxyCall.Proxy.setPrimaryClip(clip, clipData);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unregistering here pairs with the registration in initVariables.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates an IWXAPI for the given app ID and sends a mini-program launch request built from
     * the two ID fields. The boolean result of sendReq is not checked and no response is handled
     * here.
     */
    private void startWxShop() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Starts the launcher activity of package com.tencent.mm explicitly, in a new task. When that
     * app is not installed, ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void toToWx() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }
}
