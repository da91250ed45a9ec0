/*
 * Shows a bottom-sheet profile card for a user inside a live room, with actions to follow, chat,
 * send a gift, mention, open the guard or true-love group, and manage the user. onCreate reads the
 * arguments and creates the view models, then onCreateDialog inflates and binds the layout,
 * prepares both lists, and registers the profile and relation requests, whose observers fill the
 * views when results arrive. fillProfile caches the LiveUserInfo and fills two holders:
 * ManagePowerInfo for what the viewer may do and ManageStatusInfo for the target's current state.
 * The management menu reads these holders, and the forbid, admin and black requests update them
 * after success. Room-level actions go out through ProfileOperationClickListener, and the buttons
 * that need it do nothing while it is null.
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
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.miyin.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.PrettyNumberView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.VipResourceUtils;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.RoomViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.GlideLoader;
import app.image.ToastUtil;

public class RoomProfileDialog extends BaseDialog {

    /**
     * Bundle key for the room id passed to newInstance and read back into mUnRoomId.
     */
    private static final String K_ROOM_ID = "room_id";
    /**
     * Bundle key for the profiled user's uid, read back into mTid.
     */
    private static final String K_TRUE = "tid";
    /**
     * Labels shown in rvTableList; starts empty and is replaced by the profile's own list in
     * setLabelData.
     */
    public List<LabelInfo> infos = new ArrayList<>();
    public LabelInfoAdapter mAdapter;

    @BindView(R.id.profile_tv_gain_unit)
    public AppCompatTextView profileTvGainUnit;
    @BindView(R.id.profile_tv_send_unit)
    public AppCompatTextView profileTvSendUnit;
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView mAvatarIv;
    @BindView(R.id.profile_iv_avatar_border)
    public AppCompatImageView mAvatarBorder;
    @BindView(R.id.profile_tv_username)
    public AppCompatTextView mUsernameTv;
    @BindView(R.id.profile_iv_gender)
    public TextView ivGenderImg;
    @BindView(R.id.iv_chatRoom_vip)
    public AppCompatImageView ivVip;
    @BindView(R.id.tv_wealth_num)
    public TextView tvWealthNum;
    @BindView(R.id.tv_charm_num)
    public TextView tvCharmNum;
    @BindView(R.id.pretty_number)
    public PrettyNumberView prettyNumberView;
    @BindView(R.id.profile_tv_bio)
    public AppCompatTextView mBioTv;
    @BindView(R.id.profile_tv_city)
    public AppCompatTextView profileTvCity;
    @BindView(R.id.profile_tv_follow)
    public AppCompatTextView mFollowTv;
    @BindView(R.id.manage_tv)
    public AppCompatTextView manageTv;
    @BindView(R.id.profile_tv_fans)
    public AppCompatTextView mFansTv;
    @BindView(R.id.profile_tv_gain)
    public AppCompatTextView mGainTv;
    @BindView(R.id.profile_tv_send)
    public AppCompatTextView mSendTv;
    @BindView(R.id.profile_rly_main)
    public RelativeLayout rlyMain;
    @BindView(R.id.rl_ActionLL)
    public LinearLayoutCompat mActionLl;
    @BindView(R.id.follow_ImageView)
    public AppCompatImageView followImg;
    @BindView(R.id.profile_vip)
    public AppCompatImageView vipBgImg;
    @BindView(R.id.content_LL)
    public LinearLayoutCompat contentLl;
    @BindView(R.id.open_vip_img)
    public AppCompatImageView openVipImg;
    @BindView(R.id.view_line1)
    public View viewLine1; //横线
    @BindView(R.id.iv_gender)
    public AppCompatImageView mGenderIv;
    @BindView(R.id.iv_headdress)
    public AppCompatImageView mHeadwear;
    @BindView(R.id.profile_tv_chat)
    public AppCompatTextView tvGoto;
    @BindView(R.id.profile_tv_gift)
    public TextView tvGift;
    @BindView(R.id.rl_expend)
    public LinearLayoutCompat llExpend;

    /**
     * Room id from the arguments, sent with the profile fetch and with every room-management
     * request.
     */
    public long mUnRoomId;
    /**
     * Uid of the user whose profile is shown; isSelf compares it with the logged-in user's uid.
     */
    public long mTid;
    public ProfileOperationClickListener profileOperationClickListener;
    /**
     * Whether the guard and true-love rows are shown; comes from the "clickAnchor" argument and is
     * false when that is absent.
     */
    public boolean clickAnchor;
    @BindView(R.id.lly_guard)
    public LinearLayout llyGuard;
    @BindView(R.id.lly_true_love)
    public LinearLayout llyTrueLove;

    public MiscViewModel mMiscViewModel;
    /**
     * Copied from the profile; when true, shoManageDialog adds a forbid-talk entry to its list.
     */
    public boolean hasForbid;
    /**
     * Current talk-forbid state of the profiled user; picks between the forbid and cancel-forbid
     * labels in shoManageDialog.
     */
    public boolean isForbid;
    public UserInfo userInfo;
    /**
     * Activity captured in onCreate, used as the context for inflating and starting activities and
     * as lifecycle owner for several observers.
     */
    public FragmentActivity mHost;
    public RoomViewModel mRoomViewModel;
    public UserViewModel mUserViewModel;
    public UserBase mUserBase;

    public Typeface mTypeface;
    public Unbinder mUnbinder;
    public CommListDialog commListDialog;
    public CommDialog commDialog;
    public RoomAdminManageUserDialog adminManageUserDialog;
    public LiveUserInfo liveUserInfo;

    /**
     * Blacklist state taken from the relation, false when the relation is missing; picks the add
     * or remove label and flips after a successful blackRoomUser.
     */
    public boolean mBlack;
    public AnchorManageUserDialog userManageDialog;
    public RelationViewModel mRelationViewModel;
    /**
     * Current state of the profiled user (admin, forbidden, kick, black), given to the admin menu
     * and updated after each successful management request.
     */
    public ManageStatusInfo manageStatusInfo;
    /**
     * What the viewer may do to this user, filled in fillProfile; while it is null the admin menu
     * cannot open.
     */
    public ManagePowerInfo managePowerInfo;
    @BindView(R.id.rv_tableList)
    public RecyclerView rvTableList;
    @BindView(R.id.llyRelation)
    public LinearLayout llRelation;
    @BindView(R.id.tv_relation)
    public TextView tvRelation;
    @BindView(R.id.rvRelation)
    public RecyclerView rvRelation;

    public ProfileDialogRelationAdapter mRelationAdapter;
    /**
     * Backing list for mRelationAdapter, cleared and refilled on each successful relation
     * response.
     */
    public List<UserRelationBean> mRelationList = new ArrayList<>();

    /**
     * Callbacks for actions that the hosting room handles itself rather than this dialog.
     */
    public interface ProfileOperationClickListener {
        void openTrueLoveGroup();

        void openGuard();

        void sendGift(UserBase userBase);

        void addContact(String mention, long tid);

        void onMemberManageClick();

        /**
         * Called only after a follow or unfollow request succeeds, with true for a follow.
         */
        void isFollow(long tid, boolean isMember);
    }

    /**
     * Packs the room id, the target uid and the clickAnchor flag into arguments; the `is`
     * parameter becomes clickAnchor.
     */
    public static RoomProfileDialog newInstance(long id, long tid, boolean is) {
        RoomProfileDialog transactionRecordDialog = new RoomProfileDialog();
        Bundle args = new Bundle();
        args.putLong(K_ROOM_ID, id);
        args.putLong(K_TRUE, tid);
        args.putBoolean("clickAnchor", is);
        transactionRecordDialog.setArguments(args);
        return transactionRecordDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateDialog, which needs mHost and the view models.
        initVariables();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mHost, R.layout.dialog_profile, null);
        // Binds every @BindView field and @OnClick handler to this layout; onDestroyView releases
        // the binding.
        mUnbinder = ButterKnife.bind(this, rootView);

        // The guard and true-love rows appear only when the dialog was opened with clickAnchor
        // set.
        llyGuard.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        llyTrueLove.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of 0 leaves the room behind the sheet undarkened.
        window.setDimAmount(0f);

        // initViews touches bound views, so it must come after binding; fetchProfile and
        // loadRelation only register observers, and the views fill in when responses arrive.
        initViews();
        fetchProfile();

        loadRelation();

        return dialog;
    }

    /**
     * After unbind, ButterKnife clears the bound fields; a profile response that arrives later
     * hits the mUsernameTv null check in fillProfile and is dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Sets up the label list, the number typeface, and visibility that depends on who is viewing;
     * the relation list is prepared last.
     */
    private void initViews() {
        initLabelView();
        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);

        boolean self = isSelf();
        FrameLayout.LayoutParams contentLl_Params = (FrameLayout.LayoutParams) contentLl.getLayoutParams();
        FrameLayout.LayoutParams vipBgImg_Params = (FrameLayout.LayoutParams) vipBgImg.getLayoutParams();
        vipBgImg.getHeight();

        // The manage button is hidden on the viewer's own profile; for others the action row and
        // manage button are shown. setVip may later hide the action row on the viewer's own
        // profile.
        if (self) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }
        // The chat entry starts hidden here even though its click case stays wired in
        // onViewClicked.
        tvGoto.setVisibility(View.GONE);

        // The viewer's VIP data is read from shared preferences with an empty default; the
        // open-VIP shortcut shows only when VipResourceUtils.isVip reports the viewer is not a
        // VIP.
        String vipJson = UserInfoSharedPreferences.getAppInfoString(mHost, UserInfoSharedPreferences.VIP, "");
        openVipImg.setVisibility(!VipResourceUtils.isVip(vipJson) ? View.VISIBLE : View.GONE);
        initRecyclerView();
    }

    /**
     * A horizontal list of relation entries; tapping any item opens UserInfoActivity with "index"
     * 2, the same target as the relation title and icon.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRelationAdapter = new ProfileDialogRelationAdapter();
        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mHost, UserInfoActivity.class);
                // The uid extra is added only for a non-zero mTid, so missing arguments open the
                // activity without it.
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
        rvRelation.setLayoutManager(layoutManager);
        rvRelation.setAdapter(mRelationAdapter);

        // Adds 5dp on every side of each item, so neighbouring items end up 10dp apart.
        rvRelation.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DensityUtil.dp2px(5);
                outRect.bottom = DensityUtil.dp2px(5);
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
            }
        });
    }

    @OnClick({R.id.profile_ll_follow, R.id.profile_tv_chat,
            R.id.profile_tv_contact, R.id.lly_guard, R.id.lly_true_love,
            R.id.profile_tv_gift, R.id.profile_iv_avatar, R.id.open_vip_img, R.id.manage_tv,
            R.id.tv_relation, R.id.icon_relation
    })
    public void onViewClicked(View view) {
        // One handler for all bound clickable views, dispatched by view id.
        switch (view.getId()) {
            case R.id.icon_relation:
            case R.id.tv_relation:
                Intent intent1 = new Intent(mHost, UserInfoActivity.class);
                if (mTid != 0) {
                    intent1.putExtra("uid", mTid);
                }
                intent1.putExtra("index", 2);
                startActivity(intent1);
                break;
            // The VIP page is started from the host activity, then the dialog closes; allowing
            // state loss lets the dismiss go through even if state was already saved.
            case R.id.open_vip_img:
                Intent intent = new Intent(mHost, VipActivity.class);
                mHost.startActivity(intent);
                dismissAllowingStateLoss();
                break;
            case R.id.profile_iv_avatar:
                jumpToUserInfoActivity();
                break;
            case R.id.profile_tv_chat:
                showChatDetailMsgDialog();
                break;
            case R.id.profile_ll_follow:
                // The label decides the request: R.string.following is the text setRelation(false)
                // shows for a user not yet followed, so that label sends a follow (true), and any
                // other label sends an unfollow.
                boolean isFollow = mFollowTv.getText().toString().equals(getString(R.string.following));
                follow(isFollow);
                break;

            case R.id.lly_guard:
                // The guard and true-love actions dismiss the dialog only when a listener is set;
                // otherwise the tap does nothing.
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
                // Gift and mention need both a loaded profile and a listener; unlike guard and
                // true-love, the dialog stays open.
                if (mUserBase != null && profileOperationClickListener != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }
                break;
            case R.id.profile_tv_contact:
                if (mUserBase != null && profileOperationClickListener != null) {
                    // The mention text is "@" plus the name; for example, a user named Amy gives
                    // "@Amy".
                    profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
                }
                break;
            case R.id.manage_tv:
                // CommonUtils.isMultipleClicks filters out repeated taps so the admin menu is not
                // opened twice.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                shoAdminManageUserDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Fetches relations for mTid. On success with at least one entry, the relation section
     * replaces llExpend and the adapter receives the refreshed mRelationList. A successful but
     * empty result leaves both sections as the layout set them, and a failure only shows the
     * server message.
     */
    private void loadRelation() {
        mUserViewModel.fetchRelationList(0, 4, mTid).observe(this, response -> {
            if (response.succeed()) {
                if (response.getData().size() > 0) {
                    llRelation.setVisibility(View.VISIBLE);
                    llExpend.setVisibility(View.GONE);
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

    /**
     * Missing arguments leave mUnRoomId and mTid at 0 and clickAnchor false. The view models are
     * scoped to this fragment, so they live as long as the dialog does.
     */
    private void initVariables() {
        mHost = getActivity();
        Bundle args = getArguments();
        if (null != args) {
            mUnRoomId = args.getLong(K_ROOM_ID);
            mTid = args.getLong(K_TRUE);
            clickAnchor = args.getBoolean("clickAnchor", false);
        }

        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    /**
     * Requests the profile of mTid in room mUnRoomId; success goes to fillProfile and failure
     * shows the server message.
     */
    private void fetchProfile() {
        mRoomViewModel.fetchUserInfo(mTid, mUnRoomId).observe(this, (response) -> {
            if (response.succeed()) {
                fillProfile(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Fills every profile view and rebuilds the management holders from one LiveUserInfo. It reads
     * userBase and userDetail directly, so a successful response is expected to carry both. The
     * early return covers a response that arrives after the views were unbound.
     */
    private void fillProfile(LiveUserInfo liveUserInfo) {
        if (mUsernameTv == null) {
            return;
        }
        this.liveUserInfo = liveUserInfo;
        hasForbid = liveUserInfo.isHasForbid();
        mUserBase = liveUserInfo.getUserBase();
        isForbid = liveUserInfo.isForbid();

        UserDetail userDetail = liveUserInfo.getUserDetail();
        Relation relation = liveUserInfo.getRelation();
        // A missing relation counts as not blacklisted here and as not followed further down.
        mBlack = relation != null && relation.black();

        setLabelData(mUserBase);
        mUsernameTv.setText(mUserBase.getName() == null ? "" : mUserBase.getName());
        // Levels are shown with a "Lv." prefix; for example, a rich level of 12 reads "Lv.12".
        tvWealthNum.setText("Lv." + mUserBase.getRichLevel());
        tvCharmNum.setText("Lv."+mUserBase.getGlamourLevel());

        // The age is drawn on the gender badge, whose background is the woman icon only when the
        // gender equals Gender.female's name and the man icon otherwise.
        boolean isWoman = (Gender.female.name().equals(mUserBase.getGender()));
        ivGenderImg.setText("" + userDetail.getAge());
        ivGenderImg.setBackgroundResource(isWoman ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);
        prettyNumberView.setIdInfo(mUserBase.getLiangNum() + "", mUserBase.getShortId() + "", mUserBase.getLiangConfig());
        mBioTv.setText(TextUtils.isEmpty(userDetail.getBio()) ? "" : userDetail.getBio());
        // Without a location, both the city text and its divider line are hidden.
        if (!TextUtils.isEmpty(userDetail.getLocation())) {
            profileTvCity.setText(userDetail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }
        // When a headwear image exists, it replaces the avatar border; otherwise the headwear view
        // goes INVISIBLE and keeps its space.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else mHeadwear.setVisibility(View.INVISIBLE);
        //加载头像VIP
        if (!TextUtils.isEmpty(mUserBase.getVipImage())) {
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), mUserBase.getVipImage(), ivVip);
        }
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase.getAvatar(), mAvatarIv, R.drawable.comm_head_round);
        String gender = mUserBase.getGender();
        // Only a value equal to Gender.male gets the man icon; any other value, including null,
        // gets the lady icon.
        boolean male = Gender.male.toString().equals(gender);
        mGenderIv.setImageResource(male ? R.mipmap.man_icon : R.mipmap.lady_icon);

        // The fans count is shown after the "粉丝：" label; NumberFormater writes each gift count and
        // its unit into the paired views.
        mFansTv.setText("粉丝：" + liveUserInfo.getFansCount());
        NumberFormater.format(liveUserInfo.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(liveUserInfo.getGiftSendCount(), mSendTv, profileTvSendUnit);

        // The follow state comes from the relation; setVip receives the raw VIP level string.
        setRelation(relation != null && relation.follow());
        setVip(liveUserInfo.getUserBase().getVipLevel());

        manageTv.setText(R.string.manage);
        // The holder is created on the first call and reused afterward; each field is overwritten
        // from this response.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(liveUserInfo.isManagement());
        managePowerInfo.setAdminManage(liveUserInfo.isViewMember());
        managePowerInfo.setKick(liveUserInfo.hasKickPermission());
        managePowerInfo.setForbidTalk(liveUserInfo.isHasForbid());

        // The kick flag in this holder is also taken from hasKickPermission, as in
        // managePowerInfo.
        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }
        manageStatusInfo.setAdmin(liveUserInfo.hasAdminPermission());
        manageStatusInfo.setForbidTalk(liveUserInfo.isForbid());
        manageStatusInfo.setKick(liveUserInfo.hasKickPermission());
        manageStatusInfo.setBlack(relation != null && relation.black());
        // The relation count gets the "人" suffix; for example, 3 reads "3人".
        tvRelation.setText(liveUserInfo.getLevelRelationNum() + "人");


    }


    /**
     * A null label list keeps the previous labels; otherwise the adapter gets the new list.
     */
    private void setLabelData(UserBase info) {
        if (info.getListLabel() != null) {
            infos = info.getListLabel();
            mAdapter.setList(infos);
        }
    }


    /**
     * true marks a followed user: the plus icon is hidden and the hasFollow text is plain. false
     * shows the icon and the pink following text. onViewClicked reads this text, and
     * showChatDetailMsgDialog reads the icon's visibility, to recover the follow state.
     */
    private void setRelation(boolean relation) {
        if (relation) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(R.string.hasFollow);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_text_color));
        } else {
            followImg.setVisibility(View.VISIBLE);
            mFollowTv.setText(R.string.following);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_pink_color_state));
        }
    }

    /**
     * Only "vip3" through "vip6" get a profile background chosen by VipResourceUtils; any other
     * value, such as "vip2" or null, hides it. On the viewer's own profile, the action row becomes
     * GONE below vip3 and INVISIBLE, which keeps its height, at vip3 and above.
     */
    private void setVip(String vip) {
        if (vip == null || !(vip.equals("vip3") || vip.equals("vip4") || vip.equals("vip5") || vip.equals("vip6"))) {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
            vipBgImg.setVisibility(View.GONE);
            return;
        }
        vipBgImg.setVisibility(View.VISIBLE);
        //根据不同级别VIP显示不同背景
        VipResourceUtils.setVipProfileBg(vip, vipBgImg);
        if (isSelf()) {
            mActionLl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Compares the logged-in user's uid with mTid; called from initViews and setVip.
     */
    private boolean isSelf() {
        return UserManager.getInstance().getUser().getUid() == mTid;
    }

    /**
     * true requests a follow and false an unfollow; the same flag reaches followResponse.
     */
    private void follow(boolean isFollow) {
        mRelationViewModel.follow(isFollow, mTid).observe(this, response -> {
            followResponse(isFollow, response);
        });
    }

    /**
     * On success, notifies the listener and updates the button, but shows a toast only for a
     * follow; a successful unfollow is silent. Any failure shows the server message.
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
     * Opens the admin menu built from both holders; it returns early until fillProfile has created
     * managePowerInfo. Chosen items are matched by their label text against string resources, so
     * the menu labels must equal these strings. This local dialog is the one dismissed in the
     * listener, and the adminManageUserDialog field is not assigned here.
     */
    private void shoAdminManageUserDialog() {
        if (managePowerInfo == null) {
            return;
        }

        RoomAdminManageUserDialog adminManageUserDialog = new RoomAdminManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        adminManageUserDialog.setUserManageListener(new RoomAdminManageUserDialog.UserManageListener() {

            @Override
            public void onItemClick(String label) {
                adminManageUserDialog.dismiss();
                if (label.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (label.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (label.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (label.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (label.equals(getString(R.string.kicked_out_room))) {
                    setKickStatus();
                } else if (label.equals(getString(R.string.set_admin))) {
                    setAdminStatus(true);
                } else if (label.equals(getString(R.string.cancel_admin))) {
                    setAdminStatus(false);
                } else if (label.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }
        });
        // showNow on the child fragment manager ties the menu to this dialog's fragment.
        adminManageUserDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Sends shutUpRoomUser for the target. On success, the requested state is written into
     * manageStatusInfo and liveUserInfo, so the next menu offers the opposite entry. The server
     * message is shown in either case.
     */
    private void setForbidStatus(boolean isForbid) {
        mRoomViewModel.shutUpRoomUser(mTid, mUnRoomId).observe(this, response -> {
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

    private void setKickStatus() {
        // Sends the room kick for mTid, observed with the host activity as lifecycle owner.
        mRoomViewModel.roomKick(mTid, mUnRoomId).observe(mHost, response -> {
        });
    }

    /**
     * Chooses the add-admin or delete-admin request by the flag; on success, both cached copies
     * record the new admin state before the server message is shown.
     */
    private void setAdminStatus(boolean isAdmin) {
        (isAdmin ? mRoomViewModel.addRoomAdmin(mTid, mUnRoomId) : mRoomViewModel.deleteRoomAdmin(mTid, mUnRoomId))
                .observe(this, response -> {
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

    /**
     * On success, flips this.isForbid so the next shoManageDialog list offers the opposite entry;
     * the server message is shown either way.
     */
    private void forbidOperation(boolean isForbid) {
        mRoomViewModel.shutUpRoomUser(mTid, mUnRoomId).observe(mHost, response -> {
            if (response.succeed()) {
                this.isForbid = !this.isForbid;
                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * A horizontal label list seeded with infos, which is still empty at this point; setLabelData
     * fills it later.
     */
    private void initLabelView() {
        mAdapter = new LabelInfoAdapter(getActivity());
        mAdapter.addData(infos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTableList.setLayoutManager(layoutManager);
        rvTableList.setAdapter(mAdapter);
    }

    public void setUserInfo(UserInfo userinfo) {
        userInfo = userinfo;
    }

    /**
     * Handles choices from shoManageDialog's list by matching the chosen label text against string
     * resources.
     */
    public CommListDialog.OnItemClickListener manageOnItemClickListener = (pos, s) -> {
        commListDialog.dismiss();
        if (s.equals(getString(R.string.forbid_talk))) {
            forbidOperation(true);
        } else if (s.equals(getString(R.string.cancel_forbid_talk))) {
            forbidOperation(false);
        } else if (s.equals(getString(R.string.add_black))) {
            black(true);
        } else if (s.equals(getString(R.string.remove_black))) {
            black(false);
        } else if (s.equals(getString(R.string.report))) {
            showProfileReportDialog();
        }
    };

    /**
     * The list is built in a fixed order: the forbid toggle (only when hasForbid), then report,
     * then the black toggle. For example, hasForbid true, isForbid false and mBlack true give
     * forbid_talk, report, remove_black. The CommListDialog is created once and reused.
     */
    private void shoManageDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(mHost, null);
        }
        List<String> mSex = new ArrayList<>();
        if (hasForbid) {//禁言管理员
            mSex.add(getString(isForbid ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }
        mSex.add(getString(R.string.report));
        mSex.add(getString(mBlack ? R.string.remove_black : R.string.add_black));
        commListDialog.setOnItemClickListener(manageOnItemClickListener);
        commListDialog.showDialogList(mSex);
    }

    /**
     * Opens the target's profile page from the host activity, then dismisses allowing state loss.
     */
    private void jumpToUserInfoActivity() {
        Intent intent = new Intent(mHost, UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        mHost.startActivity(intent);
        dismissAllowingStateLoss();

    }

    /**
     * Needs a loaded profile. It copies the target into a ChatUser with a single-label list
     * holding the level icon, and takes the follow flag from the hidden plus icon. It then opens
     * the half-screen chat on the host's fragment manager and closes this dialog.
     */
    private void showChatDetailMsgDialog() {

        if (mUserBase == null) return;
        ChatUser chatUser = new ChatUser();
        chatUser.setId(mUserBase.getUid());
        chatUser.setName(mUserBase.getName());
        chatUser.setAvatar(mUserBase.getAvatar());
        chatUser.setGender(mUserBase.getGender());
        chatUser.setLabels(Arrays.asList(new String[]{mUserBase.getLevelIcon()}));
        chatUser.setVipLevel(mUserBase.getVipLevel());
        chatUser.setAge(mUserBase.getAge());
        boolean isFollow = followImg.getVisibility() != View.VISIBLE;
        chatUser.setFollow(isFollow);
        ChatFragmentHalf.newInstance(true, chatUser).show(mHost.getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

    private void showProfileReportDialog() {
        // Opens the report screen with the target uid under "tid" and the room report type, passed
        // as Kotlin pairs.
        ReportActivityKt.goReport(mHost, new Pair<>("tid", Long.valueOf(mTid)), new Pair<>("type", ReportType.room));
    }

    public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Sends the relation-level black request; on success, updates both cached copies of the black
     * state, and the server message is shown in either case.
     */
    private void blackRequest(boolean black) {
        mRelationViewModel.black(black, mTid).observe(mHost, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(black);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.getRelation().setBlack(black);
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Shows a loading dialog on the host's fragment manager before the room black request and
     * dismisses it in the observer whatever the result. On success, the black state is written to
     * both caches and mBlack flips, which switches the label shoManageDialog offers next.
     */
    private void black(boolean black) {
        LoadingDialog loadingDialogFragment = new LoadingDialog();
        loadingDialogFragment.show(mHost.getSupportFragmentManager(), "roomProfile");
        mRoomViewModel.blackRoomUser(mTid, mUnRoomId, black).observe(mHost, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(black);
                }
                if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                    liveUserInfo.getRelation().setBlack(black);
                }
                mBlack = !mBlack;
            }
            ToastUtil.show(response.getMsg());
            loadingDialogFragment.dismiss();
        });
    }
}
