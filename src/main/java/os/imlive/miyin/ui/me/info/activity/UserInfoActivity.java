/*
 * Loads one user's profile and builds the page around it. initVariables must run before initViews,
 * because initViews reads isSelf and the page list that initVariables fills. loadData fetches the
 * profile into userInfo, which stays null until the first successful response. showUserInfo,
 * showFollow, toChat, follow and the edit button all read userInfo. follow toggles the relation
 * through RelationViewModel and then reloads the profile. The tab row appears twice, once in the
 * page and once pinned under the title, and showTab keeps both copies in step with the pager's
 * current page.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.ReportType;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.miyin.ui.dynamic.fragment.DynamicFragment;
import os.imlive.miyin.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.miyin.ui.me.info.fragment.UserHonorFragment;
import os.imlive.miyin.ui.me.info.fragment.UserRelationFragment;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.widget.ViewPagerForScrollView;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;

/**
 * A user's profile page: header with avatar, name, id, bio and follow/fans counts, then three
 * pages (honours 0, posts 1, relations 2) in a pager that takes the height of its current page.
 * Extras: "uid" (the user shown, default 0), "index" (the page opened first) and "fromMessage"
 * (opened from a chat, so the chat button goes back instead of opening another chat). One's own
 * page offers edit and publish instead of chat and follow. The clicks are bound by
 * UserInfoActivity_ViewBinding to onViewClicked.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Defaults to 0 when the extra is absent. The same value goes to the fetch, follow, blacklist,
     * report, fan/follow list and posts page.
     */
    public long uid;
    /**
     * Only a request: initViews replaces any value outside the page range with 0.
     */
    public int index;
    public boolean fromMessage;
    /**
     * True only when a user is signed in and that user's uid equals uid. With no signed-in user,
     * the page counts as someone else's.
     */
    public boolean isSelf;
    /**
     * Stays null until a fetch succeeds and is replaced on each reload, so every reader checks it
     * for null first.
     */
    public UserInfo userInfo;

    public NestedScrollView scrollView;
    public View tabLl;
    /**
     * The pinned copy of the tab bar. It is hidden until the scroll listener finds the in-page bar
     * under the title.
     */
    public View tabPlaceLl;
    public AppCompatImageView headImg;
    public AppCompatTextView nameTv;
    public AppCompatTextView uidTv;
    public AppCompatTextView bioTv;
    public AppCompatTextView followCountTv;
    public AppCompatTextView followCountUnitTv;
    public AppCompatTextView fansCountTv;
    public AppCompatTextView fansCountUnitTv;
    public android.widget.TextView followTv;
    public ViewPagerForScrollView viewPagerForScrollView;

    /**
     * Both lazies use this activity's store and default factory. Each view model is created on the
     * first getter call and lives as long as the activity's store, across configuration changes.
     */
    public final ViewModelLazy<UserViewModel> userViewModel$delegate = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(UserViewModel.class), new UserInfoViewModelStoreProducer(this), new UserInfoViewModelFactoryProducer(this));
    public final ViewModelLazy<RelationViewModel> relationViewModel$delegate = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(RelationViewModel.class), new UserInfoViewModelStoreProducer(this), new UserInfoViewModelFactoryProducer(this));

    /**
     * Kept apart from the list because showUserInfo hands each loaded profile to this page.
     */
    public UserHonorFragment honorFragment;
    /**
     * The order of additions fixes the page indexes that showTab and onViewClicked assume: 0
     * honours, 1 posts, 2 relations.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created on the first showMoreDialog call and reused after that.
     */
    public CommListDialog moreDialog;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        uid = intent.getLongExtra("uid", 0);
        index = intent.getIntExtra("index", 0);
        fromMessage = intent.getBooleanExtra("fromMessage", false);
        User user = UserManager.getInstance().getUser();
        isSelf = user != null && user.getUid() == uid;
        honorFragment = UserInfoActivityUserHonorFragment.INSTANCE.invoke();
        fragmentList.add(honorFragment);
        // The last flag is true only on another user's page.
        fragmentList.add(DynamicFragment.Companion.newInstance(uid, false, false, !isSelf));
        fragmentList.add(UserInfoActivityUserRelationFragment.INSTANCE.invoke());
    }

    @Override
    public void initViews() {
        scrollView = findViewById(R.id.scrollView);
        tabLl = findViewById(R.id.tab_ll);
        tabPlaceLl = findViewById(R.id.tab_place_ll);
        headImg = findViewById(R.id.head_img);
        nameTv = findViewById(R.id.name_tv);
        uidTv = findViewById(R.id.uid_tv);
        bioTv = findViewById(R.id.bio_tv);
        followCountTv = findViewById(R.id.follow_count_tv);
        followCountUnitTv = findViewById(R.id.follow_count_unit_tv);
        fansCountTv = findViewById(R.id.fans_count_tv);
        fansCountUnitTv = findViewById(R.id.fans_count_unit_tv);
        followTv = findViewById(R.id.follow_tv);
        viewPagerForScrollView = findViewById(R.id.view_page);

        findViewById(R.id.chat_fm).setVisibility(isSelf ? View.GONE : View.VISIBLE);
        findViewById(R.id.follow_fm).setVisibility(isSelf ? View.GONE : View.VISIBLE);
        findViewById(R.id.edit_fm).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        findViewById(R.id.publish_fm).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        // On one's own page the button is INVISIBLE, not GONE, so it still takes its space in the
        // title bar.
        findViewById(R.id.more_img).setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);

        // The limit equals the page count (3), so all three pages stay alive and none is rebuilt
        // when the user switches tabs.
        viewPagerForScrollView.setOffscreenPageLimit(fragmentList.size());
        viewPagerForScrollView.setAdapter(new PropsTabAdapter(getSupportFragmentManager(), fragmentList));
        // Fires for swipes and for setCurrentItem alike, so tab taps only need to move the pager.
        viewPagerForScrollView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // The second tab bar sits under the title and shows once the first one scrolls under it.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                tabPlaceLl.setVisibility(scrollY + findViewById(R.id.title_ll).getHeight() >= tabLl.getTop() + tabPlaceLl.getHeight() ? View.VISIBLE : View.GONE));
        // For example, index 2 opens the relations page, while index 5 or -1 falls back to page 0.
        int position = index >= 0 && index < fragmentList.size() ? index : 0;
        viewPagerForScrollView.setCurrentItem(position);
        // Called directly because ViewPager sends no onPageSelected when the item equals its
        // current one. Opening on page 0 would otherwise leave no tab highlighted.
        showTab(position);
    }

    @Override
    public void loadData() {
        // Each call adds another observer to what fetchUserInfo returns. follow calls this again
        // after a successful toggle.
        getUserViewModel().fetchUserInfo(uid).observe(this, response -> {
            // A successful response with null data is treated as a failure and shows the
            // response's message.
            if (response.succeed() && response.getData() != null) {
                userInfo = response.getData();
                showUserInfo(userInfo);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public UserViewModel getUserViewModel() {
        return userViewModel$delegate.getValue();
    }

    public RelationViewModel getRelationViewModel() {
        return relationViewModel$delegate.getValue();
    }

    public long getUid() {
        return uid;
    }

    public ViewPagerForScrollView getViewPagerForScrollView() {
        return viewPagerForScrollView;
    }

    /**
     * Each part is guarded on its own. A missing user base leaves the avatar, name and id as they
     * were, but the counts, follow label and honours page are always updated.
     */
    public void showUserInfo(UserInfo info) {
        UserBase userBase = info.getUserBase();
        if (userBase != null) {
            ImageLoader.loadCircle(this, userBase.getAvatar(), headImg, R.drawable.comm_head_round);
            nameTv.setText(userBase.getName());
            // Prefers the short id when it is non-zero. For example, shortId 88 shows "ID:88",
            // while shortId 0 with uid 123456 shows "ID:123456".
            uidTv.setText("ID:" + (userBase.getShortId() != 0 ? userBase.getShortId() : userBase.getUid()));
        }
        if (info.getUserDetail() != null) {
            bioTv.setText(info.getUserDetail().getBio());
        }
        NumberFormater.countFormat(info.getFollowCount(), followCountTv, followCountUnitTv);
        NumberFormater.countFormat(info.getFansCount(), fansCountTv, fansCountUnitTv);
        showFollow();
        honorFragment.updatuUserInfo(info);
    }

    public void showFollow() {
        // With no loaded profile or no relation, the button shows the not-followed label.
        boolean follow = userInfo != null && userInfo.getRelation() != null && userInfo.getRelation().follow();
        followTv.setText(follow ? R.string.hasFollow : R.string.following);
    }

    /**
     * Updates both tab bars together. For example, position 1 selects posts in each bar and clears
     * honours and relations.
     */
    public void showTab(int position) {
        setTabSelected(R.id.tv_honor, R.id.iv_honor, position == 0);
        setTabSelected(R.id.tv_dynamic, R.id.iv_dynamic, position == 1);
        setTabSelected(R.id.tv_relation, R.id.iv_relation, position == 2);
        setTabSelected(R.id.tv_honor_place, R.id.iv_honor_place, position == 0);
        setTabSelected(R.id.tv_dynamic_place, R.id.iv_dynamic_place, position == 1);
        setTabSelected(R.id.tv_relation_place, R.id.iv_relation_place, position == 2);
    }

    /**
     * A selected tab gets the main text colour and a visible underline. An unselected tab gets
     * grey text and an INVISIBLE underline, which keeps the row height steady.
     */
    private void setTabSelected(int textId, int lineId, boolean selected) {
        AppCompatTextView textView = findViewById(textId);
        textView.setSelected(selected);
        textView.setTextColor(getResources().getColor(selected ? R.color.main_text_color : R.color.main_color_c5c5c5));
        findViewById(lineId).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each group of cases treats the count, its unit and its label as one touch target.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.more_img:
                showMoreDialog();
                break;
            case R.id.llFollowInto:
            case R.id.follow_count_tv:
            case R.id.follow_count_unit_tv:
            case R.id.tv_follow:
                // position 0 opens the follows list, and position 1 below opens the fans list.
                startActivity(new Intent(this, FanFollowListActivity.class).putExtra("uid", uid).putExtra("position", 0).putExtra("isSelf", isSelf));
                break;
            case R.id.fans_count_tv:
            case R.id.fans_count_unit_tv:
            case R.id.tv_fans:
                startActivity(new Intent(this, FanFollowListActivity.class).putExtra("uid", uid).putExtra("position", 1).putExtra("isSelf", isSelf));
                break;
            case R.id.chat_fm:
                toChat();
                break;
            case R.id.follow_fm:
                follow();
                break;
            // The tabs only move the pager; onPageSelected then highlights them.
            case R.id.tv_honor:
            case R.id.iv_honor:
            case R.id.tv_honor_place:
            case R.id.iv_honor_place:
                viewPagerForScrollView.setCurrentItem(0);
                break;
            case R.id.tv_dynamic:
            case R.id.iv_dynamic:
            case R.id.tv_dynamic_place:
            case R.id.iv_dynamic_place:
                viewPagerForScrollView.setCurrentItem(1);
                break;
            case R.id.tv_relation:
            case R.id.iv_relation:
            case R.id.tv_relation_place:
            case R.id.iv_relation_place:
                viewPagerForScrollView.setCurrentItem(2);
                break;
            case R.id.edit_fm:
                // Before the profile loads, tapping edit does nothing.
                if (userInfo != null) {
                    startActivity(new Intent(this, UserInfoEditActivity.class).putExtra("userInfo", userInfo));
                }
                break;
            case R.id.publish_fm:
                PublishDynamicActivity.startForResult(this);
                break;
            default:
                break;
        }
    }

    /**
     * From a chat the page goes back to it; otherwise it opens the chat with this user, which
     * needs the loaded user.
     */
    public void toChat() {
        // From a chat, the chat button returns to that chat instead of stacking a second one.
        if (fromMessage) {
            finish();
            return;
        }
        // Ignored until the profile with its user base has loaded.
        if (userInfo == null || userInfo.getUserBase() == null) {
            return;
        }
        UserBase userBase = userInfo.getUserBase();
        ChatUser chatUser = new ChatUser();
        chatUser.setId(userBase.getUid());
        chatUser.setName(userBase.getName());
        chatUser.setAvatar(userBase.getAvatar());
        chatUser.setGender(userBase.getGender());
        chatUser.setVipLevel(userBase.getVipLevel());
        chatUser.setAge(userBase.getAge());
        startActivity(ChatNewActivity.newIntent(this, chatUser, false));
    }

    /**
     * Does nothing until the profile and its relation have loaded.
     */
    public void follow() {
        if (userInfo == null || userInfo.getRelation() == null) {
            return;
        }
        // The target state is the opposite of the current one and is fixed before the request, so
        // the callback applies exactly what was sent.
        boolean followTo = !userInfo.getRelation().follow();
        getRelationViewModel().follow(followTo, uid).observe(this, response -> {
            if (response.succeed()) {
                // Updated locally first so the label flips at once. loadData then refetches so the
                // counts catch up.
                userInfo.getRelation().setFollow(followTo);
                showFollow();
                loadData();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Report opens the report form for this user; blacklist puts the user on the blacklist.
     */
    public void showMoreDialog() {
        // The callback reads uid when an entry is tapped, so one dialog serves the page's whole
        // life.
        if (moreDialog == null) {
            moreDialog = new CommListDialog(this, (position, text) -> {
                // The index follows the list passed at the bottom: 0 is report, and any other
                // index is blacklist.
                if (position == 0) {
                    ReportActivityKt.goReport(this, new Pair<>("tid", uid), new Pair<>("type", ReportType.user));
                } else {
                    // Sends without confirmation and shows the server's message on success and
                    // failure alike.
                    getRelationViewModel().black(true, uid).observe(this, response ->
                            FloatingApplication.getInstance().showToast(response.getMsg()));
                }
            });
        }
        // The order of this list must match the indexes the callback checks.
        moreDialog.showDialogList(Arrays.asList(getString(R.string.report), getString(R.string.add_black)));
    }
}
