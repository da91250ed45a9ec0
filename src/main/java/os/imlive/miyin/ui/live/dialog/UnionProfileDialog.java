/*
 * Shows a bottom-sheet profile card for one user inside a union live room, with follow, chat,
 * gift, report and management actions. The dialog is built from arguments set in newInstance:
 * onCreate reads them and creates the view models, then onCreateDialog inflates and binds the
 * layout. It then starts two LiveData requests: one for the profile, whose fillProfile callback
 * fills the views and the manage power/status objects, and one for the relation list. Click
 * handlers either start activities, hand work to a host-supplied ProfileOperationClickListener, or
 * open anchor/admin manage dialogs. The manage dialogs read the shared power/status objects, and
 * successful server calls write back into them so the next menu shows the flipped option.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.LiveUserInfo;
import os.imlive.miyin.data.model.ManagePowerInfo;
import os.imlive.miyin.data.model.ManageStatusInfo;
import os.imlive.miyin.data.model.Relation;
import os.imlive.miyin.data.model.ReportType;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserDetail;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.UserRelationBean;
import os.imlive.miyin.data.model.event.UnionLiveUserEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.miyin.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.miyin.ui.widget.PrettyNumberView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.VipResourceUtils;
import os.imlive.miyin.vm.LiveManageViewModel;
import os.imlive.miyin.vm.LiveUserViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;

import app.image.GlideLoader;

/**
 * Views below are bound by ButterKnife in onCreateDialog and set back by mUnbinder in
 * onDestroyView, so any code that touches them after the view is gone must check first, as
 * fillProfile does.
 */
public class UnionProfileDialog extends BaseDialog {

    @BindView(R.id.rlyMain)
    public RelativeLayout rlyMain;//总布局
    @BindView(R.id.contentLl)
    public LinearLayoutCompat contentLl;//容器

    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView mAvatarIv;//头像

    @BindView(R.id.viewLine1)
    public View viewLine1;//分割线1

    @BindView(R.id.ivGender)
    public TextView ivGenderImg;//年龄 文字年龄

    @BindView(R.id.avatar_border)
    public AppCompatImageView mAvatarBorder;

    @BindView(R.id.profile_iv_gender)
    public AppCompatImageView mGenderIv;

    @BindView(R.id.profile_iv_vip)
    public AppCompatImageView ivVip;  //Vip

    @BindView(R.id.profile_tv_username)
    public AppCompatTextView mUsernameTv;//用户名

    @BindView(R.id.manage_tv)
    public AppCompatTextView manageTv;//管理

    @BindView(R.id.profile_lly_head)
    public AppCompatImageView mHeadwear; //头饰

    @BindView(R.id.vipBgImg)
    public AppCompatImageView vipBgImg; //Vip

    @BindView(R.id.llRelation)
    public LinearLayout llRelation;

    @BindView(R.id.pretty_number)
    public PrettyNumberView prettyNumberView;

    @BindView(R.id.mActionLl)
    public LinearLayoutCompat mActionLl;

    @BindView(R.id.followImg)
    public AppCompatImageView followImg; //跟随和未跟随

    @BindView(R.id.profile_tv_follow)
    public AppCompatTextView mFollowTv;

    @BindView(R.id.profile_tv_bio)
    public AppCompatTextView mBioTv;   //个性签名

    @BindView(R.id.openVipImg)
    public AppCompatImageView openVipImg;

    @BindView(R.id.profile_tv_city)
    public AppCompatTextView profileTvCity; //城市

    @BindView(R.id.profile_tv_send)
    public AppCompatTextView mSendTv; //送出礼物

    @BindView(R.id.profile_tv_gain)
    public AppCompatTextView mGainTv;  //收到礼物

    @BindView(R.id.profile_tv_fans)
    public AppCompatTextView mFansTv;  //粉丝

    @BindView(R.id.profile_tv_gain_unit)
    public AppCompatTextView profileTvGainUnit; //收到礼物单位

    @BindView(R.id.profile_tv_send_unit)
    public AppCompatTextView profileTvSendUnit;//送出礼物单位

    @BindView(R.id.rv_table_list)
    public RecyclerView rvTableList;

    @BindView(R.id.tvWealthNum)
    public TextView tvWealthNum;

    @BindView(R.id.tvCharmNum)
    public TextView tvCharmNum;

    @BindView(R.id.tvRelation)
    public TextView tvRelation;

    @BindView(R.id.rvRelation)
    public RecyclerView rvRelation;

    @BindView(R.id.lly_guard)
    public LinearLayout llyGuard;

    @BindView(R.id.lly_true_love)
    public LinearLayout llyTrueLove;

    @BindView(R.id.tv_goto)
    public AppCompatTextView tvGoto;

    //====================== data ======================


    public long mLiveId;
    /**
     * Uid of the user whose profile is shown; 0 when the "tid" argument is missing, in which case
     * relation jumps omit the uid extra.
     */
    public long mTid;
    public UserInfo userInfo;
    public UserBase mUserBase;
    public List<LabelInfo> infos = new ArrayList<>();
    public AnchorManageUserDialog userManageDialog;//主播管理员间
    public AdminManageUserDialog adminManageUserDialog;//普通管理员
    public FragmentActivity mHost;
    public Typeface mTypeface;
    public Unbinder mUnbinder;
    public LabelInfoAdapter mAdapter;
    public LiveUserViewModel mLiveUserViewModel;
    public RelationViewModel mRelationViewModel;
    public LiveManageViewModel mlLiveManageViewModel;
    public CommDialog commDialog;
    public CommListDialog commListDialog;
    public UserViewModel mUserViewModel;
    public List<UserRelationBean> mRelationList = new ArrayList<>();
    /**
     * isForbid and hasForbid come from the profile response, mBlack from its relation; isAnchor
     * picks the anchor or admin manage dialog and clickAnchor shows the guard and true-love rows.
     */
    public boolean isForbid, hasForbid, isAnchor, mBlack, clickAnchor;
    /**
     * Both objects are created lazily on the first successful profile load and then reused, so
     * manage dialogs built later read the values last written here or by the success callbacks
     * below.
     */
    public ManagePowerInfo managePowerInfo;
    public ManageStatusInfo manageStatusInfo;
    public MemberManageDialog memberManageDialog;
    public MiscViewModel mMiscViewModel;
    public ProfileOperationClickListener profileOperationClickListener;
    public LiveUserInfo liveUserInfo;
    public UnionLiveViewModel mUnionLiveViewModel;
    public boolean isAdmin;
    public long anchorUid;
    public ProfileDialogRelationAdapter mRelationAdapter;

    /**
     * Packs all inputs into the fragment arguments instead of fields, so initVariables can read
     * them back when the system recreates the dialog; a missing long reads back as 0 and a missing
     * boolean as false.
     */
    public static UnionProfileDialog newInstance(long unionLiveId, long uid, boolean isAnchor, long anchorUid, boolean clickAnchor) {
        Bundle args = new Bundle();
        args.putLong("unlive_id", unionLiveId);
        args.putLong("tid", uid);
        args.putLong("anchorUid", anchorUid);
        args.putBoolean("isAnchor", isAnchor);
        args.putBoolean("clickAnchor", clickAnchor);
        UnionProfileDialog fragment = new UnionProfileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mHost, R.layout.dialog_profile, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The guard and true-love rows only make sense when the card belongs to an anchor, so they
        // are hidden otherwise and their clicks can never fire.
        llyGuard.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        llyTrueLove.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A dim of 0 leaves the live stream behind the card fully visible; tapping outside still
        // cancels it.
        window.setDimAmount(0f);
        initViews();
        fetchProfile();
        loadRelation();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initVariables() {
        // getActivity() is stored once as mHost and used as the context for inflation, dialogs and
        // activity starts; it must not be null here.
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLiveId = bundle.getLong("unlive_id");
            mTid = bundle.getLong("tid");
            isAnchor = bundle.getBoolean("isAnchor", false);
            clickAnchor = bundle.getBoolean("clickAnchor", false);
            anchorUid = bundle.getLong("anchorUid");
        }
        // The typeface is loaded from assets once per dialog and later applied to the gift
        // counters in initViews.
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        // Each view model is scoped to this fragment, so requests observed with `this` stop
        // delivering results once the fragment is destroyed.
        mLiveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
    }

    private void initViews() {
        // The label adapter starts from the empty infos list and is refilled by setLabelData when
        // the profile arrives.
        initLabelView();
        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);
        // Viewing one's own card hides the manage entry; for anyone else both the action row and
        // the manage entry are shown. setVip may later hide the action row again for one's own
        // card.
        boolean isSelf = isSelf();
        FrameLayout.LayoutParams scrollLayoutParams = ((FrameLayout.LayoutParams) contentLl.getLayoutParams());
        FrameLayout.LayoutParams vipBgImgLayoutParams = ((FrameLayout.LayoutParams) vipBgImg.getLayoutParams());
        int bgHeight = vipBgImg.getHeight();
        if (isSelf) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }

        // VIP state here is that of the signed-in viewer, read from shared preferences, not that
        // of the viewed user; the open-VIP entry is shown only to viewers who are not VIP.
        String appInfoString = UserInfoSharedPreferences.getAppInfoString(mHost, UserInfoSharedPreferences.VIP, "");
        boolean vip = VipResourceUtils.isVip(appInfoString);
        openVipImg.setVisibility(vip ? View.GONE : View.VISIBLE);
        tvGoto.setVisibility(View.GONE);
        initRecyclerView();
    }

    private boolean isSelf() {
        // True when the signed-in user's uid equals mTid, e.g. viewer 1001 opening the card of uid
        // 1001; this requires UserManager to hold a user.
        return UserManager.getInstance().getUser().getUid() == mTid;

    }

    private void initLabelView() {
        // Labels scroll horizontally in a single row next to the avatar.
        mAdapter = new LabelInfoAdapter(getActivity());
        mAdapter.addData(infos);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayout.HORIZONTAL);
        rvTableList.setLayoutManager(manager);
        rvTableList.setAdapter(mAdapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayout.HORIZONTAL);
        mRelationAdapter = new ProfileDialogRelationAdapter();
        // Tapping any relation item opens the viewed user's info page at tab index 2, the same
        // target as the relation text and icon clicks.
        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mHost, UserInfoActivity.class);
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
        rvRelation.setLayoutManager(manager);
        rvRelation.setAdapter(mRelationAdapter);
        rvRelation.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 5dp on every side, so two neighbouring items end up 10dp apart.
                outRect.top = DensityUtil.dp2px(5);
                outRect.bottom = DensityUtil.dp2px(5);
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
            }
        });
    }

    private void fetchProfile() {
        // Results arrive on the main thread through LiveData; on failure only the server message
        // is shown as a toast and the card keeps its layout defaults.
        mUnionLiveViewModel.fetchNewUserInfo(mLiveId, mTid).observe(this, response -> {
            if (response.succeed()) {
                fillProfile(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void loadRelation() {
        // Only a non-empty list makes the relation row visible; an empty success leaves the row in
        // its layout state, and a failure shows the server message.
        mUserViewModel.fetchRelationList(0,4,mTid).observe(this,response -> {
            if (response.succeed()){
                if (response.getData().size() > 0){
                    llRelation.setVisibility(View.VISIBLE);
                    // The list is cleared before adding so that a repeated delivery replaces the
                    // items instead of appending duplicates.
                    mRelationList.clear();
                    mRelationList.addAll(response.getData());
                    mRelationAdapter.setList(mRelationList);
                    mRelationAdapter.notifyDataSetChanged();
                }
            }else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void fillProfile(LiveUserInfo userInfo) {
        // Guards against a response arriving after onDestroyView has unbound the views.
        if (mUsernameTv == null) {
            return;
        }
        this.liveUserInfo = userInfo; //用户信息

        hasForbid = userInfo.isHasForbid(); //是否有禁言权限
        mUserBase = userInfo.getUserBase(); //用户信息实体
        isForbid = userInfo.isForbid();
        isAdmin = userInfo.hasAdminPermission();  //Admin 管理员
        UserDetail userDetail = userInfo.getUserDetail();


        Relation relation = userInfo.getRelation();
        // A missing relation counts as not blacklisted and, further down, as not followed.
        mBlack = relation != null && relation.black();
        setLabelData(mUserBase);  //头像旁边的标签

        mUsernameTv.setText(mUserBase.getName() == null ? "" : mUserBase.getName());

        tvCharmNum.setText("Lv." + mUserBase.getGlamourLevel());

        tvWealthNum.setText("Lv." + mUserBase.getRichLevel());


        // Two gender rules are applied: the age badge uses the woman background only for "female",
        // and the gender icon uses the man icon only for "male", so any other value gets the man
        // badge and the lady icon.
        boolean isGenderFemale = Gender.female.name().equals(mUserBase.getGender());
        // Age is shown as plain text, e.g. age 22 becomes "22".
        ivGenderImg.setText(userDetail.getAge() + "");
        ivGenderImg.setBackgroundResource(isGenderFemale ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);

        // The pretty number, short id and their config are passed as given; PrettyNumberView
        // decides which one to show.
        prettyNumberView.setIdInfo(mUserBase.getLiangNum() + "", mUserBase.getShortId() + "", mUserBase.getLiangConfig());

        mBioTv.setText(!TextUtils.isEmpty(userDetail.getBio()) ? userDetail.getBio() : "");
        // With no location, both the city text and the divider before it are hidden so no orphan
        // separator is left.
        if (!TextUtils.isEmpty(userDetail.getLocation())) { //地址
            profileTvCity.setText(userDetail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }
        // A headwear image replaces the avatar border; without one, the headwear view stays
        // INVISIBLE so the avatar layout keeps its space.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) { //如果带头饰
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(mUserBase.getVipImage())) { //VIp
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), mUserBase.getVipImage(), ivVip);
        }

        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase.getAvatar(), mAvatarIv, R.drawable.comm_head_round);
        String mGender = mUserBase.getGender();
        boolean isMale = Gender.male.toString().equals(mGender);

        mGenderIv.setImageResource(isMale ? R.mipmap.man_icon : R.mipmap.lady_icon);
        mFansTv.setText("粉丝：" + userInfo.getFansCount());
        // NumberFormater splits each count into the number view and its unit view, which is why
        // both views are passed.
        NumberFormater.format(userInfo.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(userInfo.getGiftSendCount(), mSendTv, profileTvSendUnit);
        // Follow state drives both the button label and the followImg visibility that the chat and
        // follow clicks later read.
        setRelation(relation != null && relation.follow());
        setVip(userInfo.getUserBase().getVipLevel());
        manageTv.setText(R.string.manage);


        // Power fields describe what the viewer may do to this user; they are filled on every load
        // so a second load overwrites the first.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(userInfo.isManagement());
        managePowerInfo.setAdminManage(userInfo.isViewMember());
        managePowerInfo.setKick(userInfo.hasKickPermission());
        managePowerInfo.setForbidTalk(userInfo.isHasForbid());

        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }

        // Status fields describe the user's current state and decide which option each manage menu
        // shows, e.g. forbid talk versus cancel forbid talk.
        manageStatusInfo.setAdmin(userInfo.hasAdminPermission());
        manageStatusInfo.setForbidTalk(userInfo.isForbid());
        manageStatusInfo.setKick(userInfo.hasKickPermission());
        manageStatusInfo.setBlack(relation == null ? false : relation.black());
        // The relation count is followed by the unit "人", e.g. 3 becomes "3人".
        tvRelation.setText(userInfo.getLevelRelationNum() + "人");


    }

    private void setLabelData(UserBase userBase) { //设置头像旁边的标签
        // A null label list keeps the current labels, so the adapter is never given null.
        if (userBase.getListLabel() != null) {
            infos = userBase.getListLabel();
            mAdapter.setList(infos);
        }
    }

    private void setRelation(boolean following) {
        // The button text is the state flag for later clicks: R.string.following is shown only
        // when the user is not yet followed, and the follow click compares against it.
        if (following) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(R.string.hasFollow);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_text_color));
        } else {
            followImg.setVisibility(View.VISIBLE);
            mFollowTv.setText(R.string.following);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_pink_color_state));
        }
    }

    private void setVip(String vip) {
        // Only levels vip3 to vip6 get a profile background; e.g. "vip2" or null hides it. On
        // one's own card the action row is made INVISIBLE with a background so the layout height
        // stays, and GONE without one.
        if (vip != null && (vip.equals("vip3") || vip.equals("vip4") || vip.equals("vip5") || vip.equals("vip6"))) {
            vipBgImg.setVisibility(View.VISIBLE);
            VipResourceUtils.setVipProfileBg(vip, vipBgImg);
            if (isSelf())
                mActionLl.setVisibility(View.INVISIBLE);
        } else {
            if (isSelf())
                mActionLl.setVisibility(View.GONE);
            vipBgImg.setVisibility(View.GONE);
        }
    }

    private void jumpToUserInfoActivity() {
        // Opens the viewed user's full info page from the activity and closes the card without
        // risking a state-loss exception.
        Intent i = new Intent(mHost, UserInfoActivity.class);
        i.putExtra("uid", mTid);
        mHost.startActivity(i);
        this.dismissAllowingStateLoss();
    }

    @OnClick({R.id.profile_iv_avatar, R.id.open_vip_img, R.id.manage_tv, R.id.lly_guard, R.id.lly_true_love, R.id.tv_relation, R.id.profile_ll_follow, R.id.profile_tv_gift, R.id.profile_tv_chat, R.id.profile_tv_contact, R.id.icon_relation})
    public void onViewClicked(View view) {
        // Each case either hands off to the host listener, starts an activity, or opens a
        // sub-dialog; guard and true-love close the card only when a listener took the action.
        switch (view.getId()) {
            case R.id.lly_guard:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }
                break;
            case R.id.lly_true_love:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openTrueLoveGroup();
                    dismiss();
                }
                break;


            case R.id.profile_tv_gift:
                if (mUserBase != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }
                break;

            case R.id.icon_relation:
            // The relation text and icon share the info page at tab index 2, and the uid extra is
            // left out when mTid is 0.
            case R.id.tv_relation:
                Intent i = new Intent(mHost, UserInfoActivity.class);
                if (mTid != 0) {
                    i.putExtra("uid", mTid);
                }
                i.putExtra("index", 2);
                startActivity(i);
                break;

            case R.id.profile_iv_avatar:
                jumpToUserInfoActivity();
                break;

            case R.id.profile_ll_follow:
                // True when the label still shows the follow action, i.e. the user is not followed
                // yet, so follow(true) sends a follow request; with the followed label it sends an
                // unfollow.
                boolean isFollowed = mFollowTv.getText().toString().equals(getString(R.string.following));
                follow(isFollowed);
                break;

            case R.id.profile_tv_chat:
                showChatDetailMsgDialog();
                break;

            case R.id.manage_tv:
                // Repeated quick taps are dropped so two manage dialogs are not opened at once.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                // The anchor gets the dialog that also offers admin changes and member management;
                // other viewers get the admin dialog without them.
                if (isAnchor) {
                    shoUserManageDialog();
                } else {
                    shoAdminManageUserDialog();
                }
                break;

            case R.id.open_vip_img:
                Intent intent = new Intent(mHost, VipActivity.class);
                mHost.startActivity(intent);
                dismissAllowingStateLoss();
                break;

            case R.id.profile_tv_contact:
                if (mUserBase != null) {
                    // The mention text is "@" plus the name, e.g. "@Amy", sent with the user's
                    // uid.
                    profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
                }
                break;
        }
    }

    private void shoManageDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(mHost, null);
        }
        List<String> operationList = new ArrayList<>();
        if (hasForbid) {
            operationList.add(getString(isForbid ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }
        operationList.add(getString(R.string.report));
        operationList.add(getString(mBlack ? R.string.remove_black : R.string.add_black));
        commListDialog.setOnItemClickListener(manageOnItemClickListener);
        commListDialog.showDialogList(operationList);
    }

    public CommListDialog.OnItemClickListener manageOnItemClickListener = (position, data) -> {
        commListDialog.dismiss();
        if (data.equals(getString(R.string.forbid_talk))) {
            forbidOperation(true);
        } else if (data.equals(getString(R.string.cancel_forbid_talk))) {
            forbidOperation(false);
        } else if (data.equals(getString(R.string.add_black))) {
            black(true);
        } else if (data.equals(getString(R.string.remove_black))) {
            black(false);
        } else if (data.equals(getString(R.string.report))) {
            showProfileReportDialog();
        }
    };

    private void black(boolean isBlack) {
        // Adding to the blacklist asks for confirmation first and sends the request only from the
        // confirm button; removing sends at once.
        if (isBlack) {
            if (commDialog == null) {
                commDialog = new CommDialog(mHost);
            }
            commDialog.showDialogComm(view -> {
                commDialog.dismiss();
                blackRequest(true);
            }, R.string.add_black_tip, null, R.string.cancel, R.string.add_black, R.string.remind);
        } else {
            blackRequest(false);
        }
    }

    private void blackRequest(boolean isBlack) {
        // Observed with the activity as owner, so the result is still handled after this card is
        // dismissed. On success both the status object and the cached relation are updated, which
        // flips the next manage menu between add and remove.
        mRelationViewModel.black(isBlack, mTid).observe(mHost, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(isBlack);
                }
                if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                    liveUserInfo.getRelation().setBlack(isBlack);
                }
                FloatingApplication.getInstance().showToast(response
                        .getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void forbidOperation(boolean isForbid) {
        mLiveUserViewModel.setForbid(mLiveId, mTid, isForbid).observe(mHost, response -> {
            if (response.succeed()) {
                this.isForbid = !this.isForbid;
                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * 显示私信弹窗
     */
    private void showChatDetailMsgDialog() {
        // No chat is possible before the profile has loaded, since the chat user is built from
        // mUserBase.
        if (mUserBase == null) {
            return;
        }
        ChatUser chatUser = new ChatUser();
        chatUser.setId(mUserBase.getUid());
        chatUser.setName(mUserBase.getName());
        chatUser.setAvatar(mUserBase.getAvatar());
        chatUser.setGender(mUserBase.getGender());
        chatUser.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
        chatUser.setVipLevel(mUserBase.getVipLevel());
        chatUser.setAge(mUserBase.getAge());

        // followImg is visible only in the not-followed state set by setRelation(false), so this
        // flag is true exactly when the viewed user is followed.
        boolean isAttention = followImg.getVisibility() != View.VISIBLE;
        chatUser.setFollow(isAttention);

        // The half-screen chat is attached to the activity's fragment manager, so it stays after
        // this card closes.
        ChatFragmentHalf
                .newInstance(true, chatUser)
                .show(mHost.getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private void follow(boolean isFollowing) {
        // Following the room's anchor uses the request that also carries mLiveId; e.g. anchorUid
        // 100 and mTid 100 with isFollowing true takes this branch, while any unfollow, or
        // following anyone else, uses the two-argument request.
        if (isFollowing && anchorUid == mTid) {
            mRelationViewModel.follow(true, mTid, mLiveId).observe(this, response -> {
                followResponse(true, response);
            });
        } else {
            mRelationViewModel.follow(isFollowing, mTid).observe(this, response -> {
                followResponse(isFollowing, response);
            });
        }
    }

    private void followResponse(boolean followStatus, BaseResponse response) {
        // On success the listener, the button state and an event bus post are all updated; a toast
        // is shown only for a new follow, while an unfollow updates silently.
        if (response.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, followStatus);
            }
            setRelation(followStatus);
            if (followStatus) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            EventBus.getDefault().post(new UnionLiveUserEvent(mTid));
            // When the user is the one whose live is shown, the live activity's fragment also gets
            // the new follow state so its own follow button matches this card.
            if (mTid == LiveUnionManager.Companion.getInstance().getLiveUserId()) {
                if (mHost instanceof LiveUnionActivity) {
                    ((LiveUnionActivity)mHost).getFragment().setFollow(followStatus);
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void shoUserManageDialog() {
        // Nothing opens until fillProfile has created managePowerInfo, i.e. before the profile has
        // loaded.
        if (managePowerInfo == null) {
            return;
        }

        // The dialog is built once with the shared power/status objects and reused; an instance
        // that is still added is dismissed first, because showNow on a fragment that is already
        // added fails.
        if (userManageDialog == null) {
            userManageDialog = new AnchorManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else {
            if (userManageDialog.isAdded()) {
                userManageDialog.dismiss();
            }
        }
        // Choices are matched by their localized text, so the manage dialog must label items with
        // these same string resources.
        userManageDialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String data) {
                userManageDialog.dismiss();
                if (data.equals(getString(R.string.forbid_talk))) { //禁言
                    setForbidStatus(true);
                } else if (data.equals(getString(R.string.cancel_forbid_talk))) { //取消禁言
                    setForbidStatus(false);
                } else if (data.equals(getString(R.string.add_black))) { //加黑
                    black(true);
                } else if (data.equals(getString(R.string.remove_black))) { //移除黑名单
                    black(false);
                } else if (data.equals(getString(R.string.kicked_out))) { //踢出房间
                    setKickStatus();
                } else if (data.equals(getString(R.string.set_admin))) {  //设为管理员
                    setAdminStatus(true);
                } else if (data.equals(getString(R.string.cancel_admin))) {  //取消管理员
                    setAdminStatus(false);
                } else if (data.equals(getString(R.string.report))) { //举报
                    showProfileReportDialog();
                }
            }

            @Override
            public void onMemberManageClick() {
                // Member management closes this card whether or not a listener is set.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.onMemberManageClick();
                }
                dismiss();
            }
        });
        // showNow commits at once, so the dialog is attached before this method returns.
        userManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void shoAdminManageUserDialog() {
        if (managePowerInfo == null) {
            return;
        }

        // Same reuse and dismiss-before-show rule as the anchor dialog, built from the same
        // power/status objects.
        if (adminManageUserDialog == null) {
            adminManageUserDialog = new AdminManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else {
            if (adminManageUserDialog.isAdded()) {
                adminManageUserDialog.dismiss();
            }
        }
        // This listener offers no admin change and no member management; the rest matches the
        // anchor list by string text.
        adminManageUserDialog.setUserManageListener(new AdminManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String data) {
                adminManageUserDialog.dismiss();
                if (data.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (data.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (data.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (data.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (data.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (data.equals(getString(R.string.report))) { //举报
                    showProfileReportDialog();
                }
            }
        });
        adminManageUserDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * 增加/取消 管理员
     */
    private void setAdminStatus(boolean status) {
        // On success the new admin flag is written to both the status object and the cached
        // profile so a reopened menu shows the opposite option; the server message is shown in
        // either case.
        mUnionLiveViewModel.setAdminStatus(mLiveId, mTid, status).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(status);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(status);
                }
            }

            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setForbidStatus(boolean status) {
        // Same pattern as setAdminStatus: on success only, both caches get the new forbid flag,
        // and the toast shows success and failure messages alike.
        mUnionLiveViewModel.setForbidStatus(mLiveId, mTid, status).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setForbidTalk(status);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.setForbid(status);
                }
            }

            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setKickStatus() {
        // Kick always asks for removal (true); only the server message is shown and no local state
        // changes.
        mUnionLiveViewModel.setKickStatus(mLiveId, mTid, true).observe(this, response -> {
            response.succeed();
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * 跳转用户举报页面
     */
    private void showProfileReportDialog() {
        // Opens the report page with the viewed uid under "tid" and the live report type under
        // "type".
        ReportActivityKt.goReport(mHost, new Pair("tid", mTid), new Pair("type", ReportType.live));
    }


    /**
     * Implemented by the host screen to carry out actions that need the live room itself; set it
     * with setProfileOperationClickListener before showing, since gift and contact clicks call it
     * without a null check.
     */
    public interface ProfileOperationClickListener {

        void addContact(String text, long uId);

        void isFollow(long uId, boolean isFollow);

        void onMemberManageClick();

        void sendGift(UserBase data);

        void openGuard();

        void openTrueLoveGroup();

    }

    public void setProfileOperationClickListener(ProfileOperationClickListener listener) {
        this.profileOperationClickListener = listener;
    }
}
