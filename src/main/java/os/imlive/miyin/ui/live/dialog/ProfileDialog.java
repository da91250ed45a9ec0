/*
 * Shows a bottom-anchored profile card for one user inside a live room and lets the viewer follow,
 * chat, gift, report, block or manage that user. newInstance packs the room id, the target uid,
 * the anchor uid and three flags into the arguments. onCreate reads them and creates the view
 * models; onCreateDialog then inflates and binds the layout, sets which parts are visible, and
 * starts the profile and relation-list requests, whose LiveData results fill the views.
 * fillProfile also builds the shared managePowerInfo and manageStatusInfo objects that the anchor
 * and admin manage dialogs receive, and each successful manage request updates that state and
 * liveUserInfo in place. Room-level actions such as contact, gift, follow notification, guard,
 * true-love group and member management are passed to the ProfileOperationClickListener that the
 * caller sets.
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
import androidx.lifecycle.Observer;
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
import os.imlive.miyin.data.model.UserRelationBean;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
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
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.VipResourceUtils;
import os.imlive.miyin.vm.LiveManageViewModel;
import os.imlive.miyin.vm.LiveUserViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.GlideLoader;

/**
 * Bound view fields stay null until ButterKnife.bind runs in onCreateDialog, and unbinding in
 * onDestroyView clears them again, so code that runs after a request must not assume they exist.
 */
public class ProfileDialog extends BaseDialog {

    @BindView(R.id.rly_main)
    public RelativeLayout rlyMain;
    @BindView(R.id.lly_guard)
    public LinearLayout llyGuard;
    @BindView(R.id.lly_true_love)
    public LinearLayout llyTrueLove;
    @BindView(R.id.tv_relation)
    public TextView tvRelation;
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView mAvatarIv;
    @BindView(R.id.profile_iv_avatar_border)
    public AppCompatImageView mAvatarBorder;
    @BindView(R.id.mHeadwear)
    public AppCompatImageView mHeadwear;
    /**
     * Despite its name this is a text view: fillProfile writes the age into it and picks a woman
     * or man background for it.
     */
    @BindView(R.id.tv_gender_age)
    public TextView ivGenderImg;
    @BindView(R.id.tv_username)
    public AppCompatTextView mUsernameTv;
    @BindView(R.id.iv_vip)
    public AppCompatImageView ivVip;
    @BindView(R.id.profile_pretty_number_view)
    public PrettyNumberView prettyNumberView;
    @BindView(R.id.vip_bg_img)
    public AppCompatImageView vipBgImg;
    @BindView(R.id.profile_tv_bio)
    public AppCompatTextView mBioTv;
    @BindView(R.id.iv_grz_userimage)
    public AppCompatImageView mGenderIv;
    /**
     * The label text also serves as follow state: onViewClicked compares it with
     * R.string.following to decide whether the tap follows or unfollows.
     */
    @BindView(R.id.gz_userimage)
    public AppCompatTextView mFollowTv;
    /**
     * Its visibility is read back as follow state by showChatDetailMsgDialog, where hidden means
     * already followed.
     */
    @BindView(R.id.iv_followadd)
    public AppCompatImageView followImg;
    @BindView(R.id.profile_tv_fans)
    public AppCompatTextView mFansTv;

    @BindView(R.id.profile_tv_gain)
    public AppCompatTextView mGainTv;
    @BindView(R.id.profile_tv_gain_unit)
    public AppCompatTextView profileTvGainUnit;
    @BindView(R.id.profile_tv_send)
    public AppCompatTextView mSendTv;
    @BindView(R.id.profile_tv_send_unit)
    public AppCompatTextView profileTvSendUnit;
    @BindView(R.id.profile_tv_contact)
    public AppCompatTextView tvContact;
    @BindView(R.id.profile_tv_gift)
    public AppCompatTextView tvGift;
    @BindView(R.id.profile_tv_goto)
    public AppCompatTextView tvGoto;
    @BindView(R.id.contentll)
    public LinearLayoutCompat contentLl;
    @BindView(R.id.action_ll)
    public LinearLayoutCompat mActionLl;
    @BindView(R.id.ll_expend)
    public LinearLayoutCompat llExpend;
    @BindView(R.id.ll_relation)
    public LinearLayout llRelation;
    @BindView(R.id.tv_wealth_num)
    public TextView tvWealthNum;
    @BindView(R.id.tv_charm_num)
    public TextView tvCharmNum;
    /**
     * Hidden when the VIP grade stored in shared preferences counts as VIP, otherwise shown as an
     * upsell entry that opens VipActivity.
     */
    @BindView(R.id.iv_add_crown)
    public AppCompatImageView openVipImg;
    @BindView(R.id.view_line1)
    public View viewLine1;

    @BindView(R.id.profile_tv_city)
    public AppCompatTextView profileTvCity;

    @BindView(R.id.rv_table_list)
    public RecyclerView rvTableList;
    @BindView(R.id.tv_manage)
    public AppCompatTextView manageTv;

    @BindView(R.id.rv_relation)
    public RecyclerView rvRelation;

    /**
     * Created on first use by shoUserManageDialog and reused on later taps, with its listener
     * replaced each time.
     */
    public AnchorManageUserDialog userManageDialog;
    /**
     * Built lazily by shoManageDialog; its items are dispatched by their text in
     * manageOnItemClickListener.
     */
    public CommListDialog commListDialog;
    public AdminManageUserDialog adminManageUserDialog;
    public MemberManageDialog memberManageDialog;
    /**
     * Whether the target is currently muted; it comes from the profile and is flipped by
     * forbidOperation after a successful request.
     */
    public boolean isForbid;
    /**
     * Whether the viewer may mute this user; it decides whether shoManageDialog offers a mute
     * entry at all.
     */
    public boolean hasForbid;
    public boolean isAdmin;
    /**
     * Whether the target is blocked, taken from the profile relation (false when there is no
     * relation); it picks the add or remove block label.
     */
    public boolean mBlack;

    /**
     * Confirmation dialog shown before blocking, created once and reused.
     */
    public CommDialog commDialog;

    public LiveManageViewModel mlLiveManageViewModel;
    public RelationViewModel mRelationViewModel;
    public LiveUserViewModel mLiveUserViewModel;
    public UserViewModel mUserViewModel;
    public MiscViewModel mMiscViewModel;
    public LabelInfoAdapter mAdapter;

    /**
     * Set by the caller. The contact and gift cases call it directly, so it has to be set before
     * those buttons can be tapped; the guard, true-love, follow and member-management paths skip
     * it when null.
     */
    public ProfileOperationClickListener profileOperationClickListener;

    public interface ProfileOperationClickListener {
        void addContact(String name, long tid);

        void sendGift(UserBase userBase);

        /**
         * Called only after a follow or unfollow request succeeds, with the new state.
         */
        void isFollow(long tid, boolean isFollow);

        /**
         * 成员管理
         */
        void onMemberManageClick();

        void openGuard();

        void openTrueLoveGroup();//加入亲密团
    }

    /**
     * Host activity captured in initVariables. It is the context for inflating and for intents,
     * and it is the lifecycle owner for the mute and block observers, so those responses keep
     * being delivered while the activity lives.
     */
    public FragmentActivity mHost;
    public Unbinder mUnbinder;

    /**
     * Room id, sent only when following the room's anchor and when muting through forbidOperation.
     */
    public long mLiveId;

    public ProfileDialogRelationAdapter mRelationAdapter;
    /**
     * Label list shown in rvTableList; setLabelData replaces the reference with the profile's own
     * list.
     */
    public List<LabelInfo> infos = new ArrayList<>();
    public List<UserRelationBean> mRelationList = new ArrayList<>();

    /**
     * DIN black-italic font loaded from assets, applied to the received and sent gift counts.
     */
    public Typeface mTypeface;

    public UserBase mUserBase;
    /**
     * Uid of the user this card shows; it stays 0 when the fragment has no arguments.
     */
    public long mTid;

    /**
     * isAnchor makes the manage button open the anchor dialog instead of the admin dialog;
     * clickAnchor shows the guard and true-love entries; fromRight hides contact and gift and
     * keeps the go-to button that enters the linked room.
     */
    public boolean isAnchor, clickAnchor, fromRight;

    /**
     * Last profile received; block, mute and admin changes are written back into it after their
     * requests succeed.
     */
    public LiveUserInfo liveUserInfo;

    /**
     * Both objects are built by fillProfile and handed by reference to the manage dialogs. They
     * stay null until the first profile arrives, and until then the manage button does nothing.
     */
    public ManagePowerInfo managePowerInfo;
    public ManageStatusInfo manageStatusInfo;

    /**
     * Uid of the room's anchor. It is sent with the profile fetch and with manage requests, and it
     * is compared with mTid to choose how a follow request is made.
     */
    public long anchorUid; //主播id

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; all inputs
     * travel through the arguments bundle instead.
     */
    public ProfileDialog() {

    }

    /**
     * The keys written here must match those read in initVariables; anything missing there falls
     * back to 0 or false.
     */
    public static ProfileDialog newInstance(long liveId, long tid, boolean isAnchor, long anchorUid, boolean clickAnchor, boolean fromRight) {
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", liveId);
        bundle.putLong("tid", tid);
        bundle.putLong("anchorUid", anchorUid);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putBoolean("clickAnchor", clickAnchor);
        bundle.putBoolean("fromRight", fromRight);
        ProfileDialog profileDialog = new ProfileDialog();
        profileDialog.setArguments(bundle);
        return profileDialog;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, which needs mHost, the flags and the view models set up
        // here.
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mHost, R.layout.dialog_profile, null);
        // Binding fills the @BindView fields and wires the @OnClick handler for this view; the
        // Unbinder is kept so onDestroyView can release it.
        mUnbinder = ButterKnife.bind(this, view);

        // The guard and true-love entries appear only when the card shows the anchor.
        llyGuard.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        llyTrueLove.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);

        // The hide-config switch removes the guard entry even on the anchor's card; it is checked
        // after the line above so it takes precedence.
        if (HideConfigUtil.Companion.getInstance().getLiveGuardEntrance()) {
            llyGuard.setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        //上下左右间隙填满 未填充黑边
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); //窗口出现的位置
        // A dim amount of 0 keeps the live video behind the card undimmed.
        window.setDimAmount(0.0f);//设置周边的透明度

        // initViews has to run first because it creates mAdapter and mRelationAdapter, which
        // fillProfile and loadRelation write into when their results arrive.
        initViews();
        fetchProfile();
        loadRelation();

        return dialog;
    }

    /**
     * Requests the first page (offset 0, size 4) of the target's relation list. The section is
     * made visible only when at least one entry comes back; for example, 3 entries clear the old
     * list, add the 3 and refresh the adapter, while an empty page leaves the section as laid out.
     */
    private void loadRelation() {
        mUserViewModel.fetchRelationList(0, 4, mTid).observe(this, response -> {
            if (response.succeed()) {
                if (response.getData().size() > 0) {
                    llRelation.setVisibility(View.VISIBLE);
                    mRelationList.clear();
                    mRelationList.addAll(response.getData());
                    mRelationAdapter.setList(mRelationList);
                    mRelationAdapter.notifyDataSetChanged();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references so the dialog's views can be collected; fillProfile
        // checks for this null state.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initVariables() {
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (null != bundle) {
            mLiveId = bundle.getLong("live_id");
            mTid = bundle.getLong("tid");
            isAnchor = bundle.getBoolean("isAnchor", false);
            clickAnchor = bundle.getBoolean("clickAnchor", false);
            fromRight = bundle.getBoolean("fromRight", false);
            anchorUid = bundle.getLong("anchorUid");
        }

        // The font is read from assets again each time the fragment is created.
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");

        // Providers keyed on this fragment scope every view model to it, so they survive
        // configuration changes and are cleared when the fragment is destroyed.
        mLiveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);

    }

    private void initViews() {

        // 标签
        initLabelView();

        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);
        boolean self = isSelf();

        // When opened from the linked side, contact and gift are removed, the expand row is made
        // invisible but keeps its space, and the go-to button is hidden only when the local linker
        // state says this device is the anchor.
        if (fromRight) {
            tvContact.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
            llExpend.setVisibility(View.INVISIBLE);
            if (LiveLinkerManager.Companion.getInstance().isAnchor()) {
                tvGoto.setVisibility(View.GONE);
            }
        } else {
            tvGoto.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLl.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vipBgImg.getLayoutParams();
        vipBgImg.getHeight();

        // On the viewer's own card the manage button is hidden; for anyone else both the action
        // row and the manage button are shown.
        if (self) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }

        // An empty default means users with no stored grade are treated by isVip just like any
        // non-VIP grade.
        String vipGrade = UserInfoSharedPreferences.getAppInfoString(mHost, UserInfoSharedPreferences.VIP, "");
        openVipImg.setVisibility(VipResourceUtils.isVip(vipGrade) ? View.GONE : View.VISIBLE);

        initRecyclerView();
    }

    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRelationAdapter = new ProfileDialogRelationAdapter();
        // Every relation item opens the same page: the target's UserInfoActivity on tab index 2,
        // the same destination as the relation label and icon.
        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mHost, UserInfoActivity.class);
                // The uid extra is omitted when mTid is 0, leaving the receiving activity to use
                // its own default.
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });

        rvRelation.setLayoutManager(linearLayoutManager);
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

    private boolean isSelf() {
        // Compares the logged-in user's uid with the target uid.
        return UserManager.getInstance().getUser().getUid() == mTid;
    }

    private void fetchProfile() {
        // The anchor uid is sent with the target uid; a success fills the card, and a failure only
        // shows the server message.
        mLiveUserViewModel.fetchNewUserInfo(anchorUid, mTid).observe(this, response -> {
            if (response.succeed()) {
                LiveUserInfo data = response.getData();
                fillProfile(data);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void fillProfile(LiveUserInfo data) {
        // A response can arrive after the views were unbound; the null name view is taken as that
        // sign and the data is ignored.
        if (mUsernameTv == null) {
            return;
        }
        liveUserInfo = data;
        hasForbid = data.isHasForbid();
        mUserBase = data.getUserBase();
        isForbid = data.isForbid();
        isAdmin = data.hasAdminPermission();

        UserDetail userDetail = data.getUserDetail();

        Relation relation = data.getRelation();
        // A missing relation is treated as neither blocked nor followed.
        mBlack = relation != null && relation.black();

        setLabelData(mUserBase);

        mUsernameTv.setText(mUserBase.getName() == null ? "" : mUserBase.getName());
        // Levels are shown as "Lv." plus the number, for example rich level 12 becomes "Lv.12".
        tvWealthNum.setText("Lv." + mUserBase.getRichLevel() + "");
        tvCharmNum.setText("Lv." + mUserBase.getGlamourLevel() + "");

        boolean isWomen = Gender.female.name().equals(mUserBase.getGender());
        ivGenderImg.setText(userDetail.getAge() + "");
        ivGenderImg.setBackgroundResource(isWomen ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);

        // The pretty-number view gets the liang number and short id as strings together with the
        // liang config, and decides itself which one to show.
        prettyNumberView.setIdInfo(mUserBase.getLiangNum() + "", mUserBase.getShortId() + "", mUserBase.getLiangConfig());
        mBioTv.setText(!TextUtils.isEmpty(userDetail.getBio()) ? userDetail.getBio() : "");

        // With no location, both the city text and its divider line are removed.
        if (!TextUtils.isEmpty(userDetail.getLocation())) {
            profileTvCity.setText(userDetail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }

        // A headwear picture replaces the avatar border; without one the headwear view stays
        // invisible, so the layout keeps its space and the border keeps its current visibility.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideLoader.loadImage(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }

        // With no VIP image URL, ivVip is left showing whatever it had before.
        if (!TextUtils.isEmpty(mUserBase.getVipImage())) {
            GlideLoader.loadImage(FloatingApplication.getInstance(), mUserBase.getVipImage(), ivVip);
        }
        ImageLoader.loadCircle(
                FloatingApplication.getInstance(),
                mUserBase.getAvatar(),
                mAvatarIv,
                R.drawable.comm_head_round);

        String gender = mUserBase.getGender();

        // Any gender value other than male, including null, gets the lady icon.
        boolean isMale = Gender.male.toString().equals(gender);
        mGenderIv.setImageResource(isMale ? R.mipmap.man_icon : R.mipmap.lady_icon);

        mFansTv.setText("粉丝：" + data.getFansCount());

        // NumberFormater writes the scaled number and its unit into two separate views.
        NumberFormater.format(data.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(data.getGiftSendCount(), mSendTv, profileTvSendUnit);

        setRelation(relation != null && relation.follow());
        setVip(data.getUserBase().getVipLevel());

        manageTv.setText(R.string.manage);
        // The two objects are reused across calls rather than replaced, so manage dialogs that
        // already hold them see the new values. Power describes what the viewer may do; status
        // describes the target's current state.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(data.isManagement());
        managePowerInfo.setAdminManage(data.isViewMember());
        managePowerInfo.setKick(data.hasKickPermission());
        managePowerInfo.setForbidTalk(data.isHasForbid());
        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }
        manageStatusInfo.setAdmin(data.hasAdminPermission());
        manageStatusInfo.setForbidTalk(data.isForbid());
        manageStatusInfo.setKick(data.hasKickPermission());
        manageStatusInfo.setBlack(relation != null && relation.black());


        // Relation count followed by the "人" counter suffix, for example 7 becomes "7人".
        tvRelation.setText(data.getLevelRelationNum() + "人");

    }

    @OnClick({R.id.profile_iv_avatar, R.id.profile_ll_follow, R.id.profile_tv_contact, R.id.profile_tv_gift, R.id.profile_tv_goto, R.id.profile_tv_chat, R.id.manage_tv, R.id.open_vip_img, R.id.lly_guard, R.id.lly_true_love, R.id.icon_relation, R.id.tv_relation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profile_iv_avatar:
                jumpToUserInfoActivity();
                break;
            case R.id.profile_tv_chat:
                showChatDetailMsgDialog();
                break;
            case R.id.profile_ll_follow:
                // setRelation shows R.string.following only while the target is not yet followed,
                // so a match means this tap should follow; any other text means unfollow.
                boolean isFollow = mFollowTv.getText().toString().equals(getString(R.string.following));
                follow(isFollow);
                break;
            case R.id.profile_tv_contact:
                if (mUserBase != null) {
                    // The contact name is prefixed with "@" so the caller can insert it as a
                    // mention.
                    profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
                }
                break;
            case R.id.profile_tv_gift:
                if (mUserBase != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }
                break;

            case R.id.profile_tv_goto:

                if (fromRight) {
                    // 1-PK 个人连麦 2-多人连麦
                    if (LiveLinkerManager.Companion.getInstance().getMode() == 1) {
                        // Modes other than 1 and 2 do nothing here.
                        EnterLiveUtils.enterLivePlay(mHost, this, LiveLinkerManager.Companion.getInstance().getPkMatchUid());
                    } else if (LiveLinkerManager.Companion.getInstance().getMode() == 2) {
                        EnterLiveUtils.enterLivePlay(mHost, this, LiveLinkerManager.Companion.getInstance().getPartnerUid());
                    }
                }
                break;
            case R.id.manage_tv:
                // A rapid repeated tap is dropped so two manage dialogs cannot be opened together.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                if (isAnchor) {
                    shoUserManageDialog();
                } else {
                    shoAdminManageUserDialog();
                }
                break;
            case R.id.open_vip_img:

                Intent intent = new Intent(mHost, VipActivity.class);
                mHost.startActivity(intent);
                // dismissAllowingStateLoss lets the card close even if the activity state was
                // already saved while the new activity started.
                dismissAllowingStateLoss();

                break;
            case R.id.lly_guard:
                // Without a listener these entries do nothing and the card stays open.
                if (null != profileOperationClickListener) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }
                break;
            case R.id.lly_true_love:
                if (null != profileOperationClickListener) {
                    profileOperationClickListener.openTrueLoveGroup();
                    dismiss();
                }
                break;

            // The relation label and icon share the handler used by relation items, including the
            // same rule for the uid extra.
            case R.id.tv_relation:
            case R.id.icon_relation:
                Intent intent1 = new Intent(mHost, UserInfoActivity.class);
                if (mTid != 0) {
                    intent1.putExtra("uid", mTid);
                }
                intent1.putExtra("index", 2);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * 显示管理弹框
     */
    private void shoManageDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(mHost, null);
        }
        List<String> names = new ArrayList<>();

        if (hasForbid) {
            names.add(getString(isForbid ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }

        names.add(getString(R.string.report));

        names.add(getString(mBlack ? R.string.remove_black : R.string.add_black));

        commListDialog.setOnItemClickListener(manageOnItemClickListener);
        commListDialog.showDialogList(names);
    }

    private void showProfileReportDialog() {
        // Opens the report page with the target uid and the live report type as extras.
        ReportActivityKt.goReport(mHost, new Pair("tid", mTid), new Pair("type", ReportType.live));
    }

    public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Only grades vip3 to vip6 get a profile background. On the viewer's own card the action row
     * is made invisible over a background so the layout keeps its height, and removed entirely
     * otherwise; for example "vip2" hides the background and removes the row.
     */
    private void setVip(String vip) {
        // 只显示vip3-vip6
        if (null != vip && (vip.equals("vip3") || vip.equals("vip4") || vip.equals("vip5") || vip.equals("vip6"))) {
            vipBgImg.setVisibility(View.VISIBLE);
            VipResourceUtils.setVipProfileBg(vip, vipBgImg);
            if (isSelf()) {
                mActionLl.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
            vipBgImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否关注 view 的显示
     */
    private void setRelation(boolean isFollow) {
        if (isFollow) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(R.string.hasFollow);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_text_color));
        } else {
            followImg.setVisibility(View.VISIBLE);
            mFollowTv.setText(R.string.following);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_pink_color_state));
        }
    }

    private void follow(final boolean isFollow) {
        // Following the room's own anchor uses the overload that also carries the room id;
        // unfollowing, or following anyone else, uses the plain call.
        if (isFollow && anchorUid == mTid) {// 关注直播间主播
            mRelationViewModel.follow(true, mTid, mLiveId).observe(this, response -> {
                followResponse(true, response);
            });
        } else {
            mRelationViewModel.follow(isFollow, mTid).observe(this, response -> {
                followResponse(isFollow, response);

            });
        }
    }

    /**
     * On success the listener is told first, then the label flips, and a toast appears only for a
     * follow. A failure shows the server message and leaves the label unchanged.
     */
    private void followResponse(boolean isFollow, BaseResponse response) {
        if (response.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, isFollow);
            }

            setRelation(isFollow);

            if (isFollow) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * 禁言
     */
    private void forbidOperation(boolean isForbid) {
        // The request uses the room id; on success the stored mute flag is toggled rather than set
        // from the argument.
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
     * Blocking asks for confirmation first and sends the request only from the confirm button;
     * unblocking is sent at once.
     */
    private void black(boolean isBlack) {
        if (isBlack) {
            if (commDialog == null) {
                commDialog = new CommDialog(mHost);
            }
            commDialog.showDialogComm(v -> {
                commDialog.dismiss();
                blackRequest(isBlack);
            }, R.string.add_black_tip, null, R.string.cancel, R.string.add_black, R.string.remind);
        } else {
            blackRequest(isBlack);
        }
    }

    private void blackRequest(boolean isBlack) {
        // Observed on the activity, so the result is still applied if this card closes before the
        // response arrives. On success both manageStatusInfo and the cached relation are updated
        // so reopened manage dialogs show the new state.
        mRelationViewModel.black(isBlack, mTid).observe(mHost, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.succeed()) {
                    if (manageStatusInfo != null) {
                        manageStatusInfo.setBlack(isBlack);
                    }
                    if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                        liveUserInfo.getRelation().setBlack(isBlack);
                    }
                    FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 跳转到用户详情
     */
    private void jumpToUserInfoActivity() {
        // Unlike the relation path, the uid extra is always set here.
        Intent intent = new Intent(mHost, UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        mHost.startActivity(intent);
        dismissAllowingStateLoss();
    }

    /**
     * Entries are matched by their displayed text, so the labels built in shoManageDialog must
     * come from these same string resources.
     */
    public CommListDialog.OnItemClickListener manageOnItemClickListener = (pos, name) -> {
        commListDialog.dismiss();
        if (name.equals(getString(R.string.forbid_talk))) {
            forbidOperation(true);
        } else if (name.equals(getString(R.string.cancel_forbid_talk))) {
            forbidOperation(false);
        } else if (name.equals(getString(R.string.add_black))) {
            black(true);
        } else if (name.equals(getString(R.string.remove_black))) {
            black(false);
        } else if (name.equals(getString(R.string.report))) {
            showProfileReportDialog();
        }
    };

    /**
     * The adapter starts with the empty infos list and is refilled by setLabelData once the
     * profile arrives; items scroll horizontally.
     */
    private void initLabelView() {
        mAdapter = new LabelInfoAdapter(getActivity());
        mAdapter.addData(infos);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置为横向滑动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTableList.setLayoutManager(layoutManager);
        rvTableList.setAdapter(mAdapter);
    }

    private void setLabelData(UserBase data) {
        // A null label list keeps the current labels instead of clearing them.
        if (data.getListLabel() != null) {
            infos = data.getListLabel();
            mAdapter.setList(infos);
        }
    }

    private void shoUserManageDialog() {
        if (managePowerInfo == null) {
            return;
        }
        // One dialog instance is reused. If it is still added, it is dismissed (and removed at once)
        // before being shown again, and the listener is replaced on each call.
        if (userManageDialog == null) {
            userManageDialog = new AnchorManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else if (userManageDialog.isAdded()) {
            userManageDialog.dismiss();
            getChildFragmentManager().executePendingTransactions(); // removed now, before showNow adds it again
        }
        // The anchor dialog can also set or cancel admin and open member management, which the
        // admin dialog does not offer; each item closes the dialog before its request.
        userManageDialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String name) {
                userManageDialog.dismiss();
                if (name.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (name.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (name.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (name.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (name.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (name.equals(getString(R.string.set_admin))) {
                    setAdminStatus(true);
                } else if (name.equals(getString(R.string.cancel_admin))) {
                    setAdminStatus(false);
                } else if (name.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }

            @Override
            public void onMemberManageClick() {

                if (CommonUtils.isMultipleClicks()) {
                    return;
                }

                if (profileOperationClickListener != null) {
                    profileOperationClickListener.onMemberManageClick();
                }
                dismiss();
            }
        });
        // showNow adds the dialog synchronously to this fragment's child manager, so it closes
        // together with the card.
        userManageDialog.showNow(ProfileDialog.this.getChildFragmentManager(), "");

    }

    /**
     * Mirrors the anchor flow but offers only mute, block, kick and report, and is shown to
     * viewers who are not the anchor.
     */
    private void shoAdminManageUserDialog() {
        if (managePowerInfo == null) {
            return;
        }
        if (adminManageUserDialog == null) {
            adminManageUserDialog = new AdminManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else if (adminManageUserDialog.isAdded()) {
            adminManageUserDialog.dismiss();
            getChildFragmentManager().executePendingTransactions(); // removed now, before showNow adds it again
        }
        adminManageUserDialog.setUserManageListener(new AdminManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String name) {
                adminManageUserDialog.dismiss();
                if (name.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (name.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (name.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (name.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (name.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (name.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }
        });
        adminManageUserDialog.showNow(ProfileDialog.this.getChildFragmentManager(), "");
    }

    private void setForbidStatus(boolean isForbid) {
        // Sent with the anchor uid rather than the room id. On success both status holders are
        // updated, and the server message is shown in either case.
        mlLiveManageViewModel.setForbidStatus(anchorUid, mTid, isForbid).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setForbidTalk(isForbid);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.setForbid(isForbid);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setAdminStatus(boolean isAdmin) {
        // On success the new admin state is written into both status holders so the next manage
        // dialog reflects it; the message is always shown.
        mlLiveManageViewModel.setAdminStatus(anchorUid, mTid, isAdmin).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(isAdmin);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(isAdmin);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void setKickStatus() {
        // Kicking is one-way, so the flag is always true and the only feedback is the server
        // message.
        mlLiveManageViewModel.setKickStatus(anchorUid, mTid, true).observe(this, response -> {
            if (response.succeed()) {
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void showChatDetailMsgDialog() {

        // Chat needs the loaded profile; before it arrives the tap is ignored.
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
        // Follow state is inferred from the follow icon, which setRelation hides once the target
        // is followed.
        chatUser.setFollow(followImg.getVisibility() != View.VISIBLE);

        ChatFragmentHalf chatFragmentHalf = ChatFragmentHalf.newInstance(true, chatUser);
        // Shown through the activity's fragment manager because this card is dismissed right
        // after, and a child of it would be removed along with it.
        chatFragmentHalf.show(mHost.getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

}
