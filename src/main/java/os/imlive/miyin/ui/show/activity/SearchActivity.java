/*
 * Runs a keyword search screen. Each edit in the keyword field schedules a check 500 ms later, and
 * a non-blank keyword triggers a query through UnionLiveViewModel. The result is flattened into
 * mData, the single list that SearchAdapter renders, with anchors, live users and rooms each
 * placed under a MultiItemTitle header row when not empty. Row taps read the tapped entity back
 * from mData and, by its item type, open a live stream, a voice room or a user profile, after
 * recording search as the entry origin. initViews sets the adapter created in initVariables onto
 * the RecyclerView, so it relies on initVariables having run first.
 */
package os.imlive.miyin.ui.show.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import app.image.ToastUtil;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.MultiItemTitle;
import os.imlive.miyin.data.model.QueueMicRoom;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.SearchUserRoom;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.show.adapter.SearchAdapter;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.MyEditText;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.RoomViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;

/**
 * 搜索房间
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_edt_keyword)
    public MyEditText mKeywordEdt;

    @BindView(R.id.search_rv_search)
    public RecyclerView mSearchRv;

    @BindView(R.id.empty_tv_tips)
    public AppCompatTextView empty_tv_tips;

    /**
     * Backing list shared with SearchAdapter: the shown code only clears and refills it in place,
     * never reassigns it, so the adapter keeps the same instance and notifyDataSetChanged is
     * enough to redraw.
     */
    public List<MultiItemEntity> mData = new ArrayList<>();

    public SearchAdapter mSearchAdapter;
    public UnionLiveViewModel mUnionLiveViewModel;

    /**
     * Latest text of the keyword field, overwritten on every edit; the delayed check and
     * searchAnchors read this field when they run, not the text from when they were posted, so a
     * burst of typing ends up searching the last value.
     */
    public String mKeyword;

    public RoomViewModel mRoomViewModel;

    public CommDialog commDialog = null;

    /**
     * Opens this screen with a plain intent; no extras are passed or read back.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

        mSearchAdapter = new SearchAdapter(mData);
        // Only these two child ids reach the listener below; taps elsewhere in a row do nothing.
        mSearchAdapter.addChildClickViewIds(R.id.ll_parent,R.id.ll_enter_room);
        mSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes mData directly, which lines up with the adapter because both use
            // the same list, title rows included.
            final MultiItemEntity entity = mData.get(position);
            // Rows of type 2 are cast to Anchor and react only to ll_parent: an anchor with a live
            // opens it, otherwise the user's profile opens.
            if (entity.getItemType() == 2) {
                if (view.getId() == R.id.ll_parent) {
                    Anchor anchor = (Anchor) entity;
                    if (anchor.getLive() != null) {
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.SEARCH, 0L, ""));
                        // A live type of 2 goes to enterLiveUnion by live id; any other type goes
                        // to enterLivePlay with the whole anchor.
                        if (anchor.getLive().getType() == 2) {
                            EnterLiveUtils.enterLiveUnion(this, anchor.getLive().getLiveId());
                        } else {
                            EnterLiveUtils.enterLivePlay(this, anchor);
                        }
                    } else if (anchor.getUserBase() != null) {
                        jumpToUserInfoActivity(anchor.getUserBase().getUid());
                    }
                }
            } else if (entity.getItemType() == 10) {
                // Rows of type 10 are cast to Room, and both the row and its enter button open the
                // voice room.
                if (view.getId() == R.id.ll_enter_room || view.getId() == R.id.ll_parent) {
                    Room room = (Room) entity;
                    // The room is opened inside the callback given to HideConfigUtil.init, so
                    // entry waits until that init calls back.
                    HideConfigUtil.Companion.getInstance().init(this, () -> {
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.SEARCH, 0L, ""));
                        LiveVoiceRoomActivity.start(this, room.getUnRoomId());
                        return null;
                    });
                }
            } else if (entity.getItemType() == 11){
                // Rows of type 11 drop repeated taps through isMultipleClicks before anything
                // else, unlike the other two types.
                if (CommonUtils.isMultipleClicks()){
                    return;
                }
                if (view.getId() == R.id.ll_parent){
                    EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.SEARCH, 0L, ""));
                    QueueMicRoom room = (QueueMicRoom) entity;
                    // Same split as for anchors, but the non-union path enters by the user's uid
                    // instead of passing the entity.
                    if (room.getLive().getType() == 2) {
                        EnterLiveUtils.enterLiveUnion(this, room.getLive().getLiveId());
                    } else {
                        EnterLiveUtils.enterLivePlay(this, this, room.getUserBase().getUid());
                    }
                }
            }

        });
        // Both view models are scoped to this activity, so they and their data survive
        // configuration changes.
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
    }

    @Override
    public void initViews() {
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        // Transparent 12 dp divider: it only spaces rows apart.
        mSearchRv.addItemDecoration(new LinearItemDecoration(this, RecyclerView.VERTICAL, DensityUtil.dp2px(12), getResources().getColor(R.color.transparent)));
        mSearchRv.setAdapter(mSearchAdapter);
        mKeywordEdt.resetDrawable(R.drawable.btn_delete_24);
        //键入
        mKeywordEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = s.toString();
                // Every edit posts its own runnable on a new Handler for the current (main) thread
                // with a 500 ms delay; none are cancelled, so each one runs and uses whatever
                // mKeyword holds when it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //如果当前activity以及关闭了就不执行
                        if (SearchActivity.this.isDestroyed() || SearchActivity.this.isFinishing()){
                            return;
                        }
                        // Blank or whitespace-only text clears the list and hides the empty tip
                        // instead of searching; typing "a" then deleting it leaves an empty list
                        // with no tip.
                        if (!TextUtils.isEmpty(mKeyword.trim())) {
                            if (mKeywordEdt != null){
                                mKeywordEdt.setEditTextDrawable();
                                refresh();
                            }
                        } else {
                            mKeywordEdt.setEditTextDrawableGone();
                            empty_tv_tips.setVisibility(View.GONE);
                            mData.clear();
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    }
                }, 500);
            }
        });
        // Opens the soft keyboard on the field as soon as the views are set up.
        SoftInputUtil.show(this, mKeywordEdt);
    }

    /**
     * 刷新
     */
    private void refresh() {
        searchAnchors();
    }

    private void searchAnchors() {
        // Every call subscribes to a new result. A response for a keyword that is no longer
        // current is ignored; any other response replaces the whole list.
        final String keyword = mKeyword;
        mUnionLiveViewModel.searchUnionLiveRoom(keyword).observe(this, response -> {
            // The keyword captured before the call is compared when the result arrives: searching
            // "ab" and then "abc" makes a late "ab" response return here unused.
            if (keyword == null || !keyword.equals(mKeyword)) {
                return;
            }
            handleSearchResponse(response);
        });
    }

    /**
     * Always clears mData first and always ends with notifyDataSetChanged, so a failure, a null
     * payload or three empty groups leave an empty list; in those cases the empty tip is shown
     * only while the field still holds non-blank text.
     */
    private void handleSearchResponse(BaseResponse<SearchUserRoom> response) {
        mData.clear();
        if (response.succeed()) {
            SearchUserRoom searchUserRoom = response.getData();
            if (searchUserRoom != null) {
                List<Anchor> anchors = searchUserRoom.getUserLiveWithBio();
                List<Room> rooms = searchUserRoom.getRooms();
                List<QueueMicRoom> queueMicRoomList = searchUserRoom.getLivingUsers();

                // Null groups are treated as empty so the emptiness check and the appends below
                // need no further null checks.
                if (anchors == null) {
                    anchors = new ArrayList<>();
                }
                if (rooms == null) {
                    rooms = new ArrayList<>();
                }
                if (queueMicRoomList == null){
                    queueMicRoomList = new ArrayList<>();
                }
                if (anchors.isEmpty() && rooms.isEmpty() && queueMicRoomList.isEmpty()) {    //这三个都为空
                    Editable editable = mKeywordEdt.getText();
                    if (editable != null && !editable.toString().trim().equals("")){
                        empty_tv_tips.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Groups are appended in fixed order anchors, live users, rooms; for example 2
                    // anchors and 1 room give 5 rows: title, anchor, anchor, title, room.
                    if (!anchors.isEmpty()) {
                        MultiItemTitle title = new MultiItemTitle();
                        title.setText("用户");
                        mData.add(title);
                        mData.addAll(anchors);
                    }
                    if (!queueMicRoomList.isEmpty()){
                        MultiItemTitle title = new MultiItemTitle();
                        title.setText("正在直播");
                        mData.add(title);
                        mData.addAll(queueMicRoomList);
                    }
                    if (!rooms.isEmpty()) {
                        MultiItemTitle title = new MultiItemTitle();
                        title.setText("房间");
                        mData.add(title);
                        mData.addAll(rooms);
                    }
                    empty_tv_tips.setVisibility(View.GONE);
                }
            } else {
                Editable editable = mKeywordEdt.getText();
                if (editable != null && !editable.toString().trim().equals("")){
                    empty_tv_tips.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Editable editable = mKeywordEdt.getText();
            if (editable != null && !editable.toString().trim().equals("")){
                empty_tv_tips.setVisibility(View.VISIBLE);
            }
            // On failure the server message is also shown as a toast.
            ToastUtil.show(response.getMsg());
        }
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * The profile screen receives the uid under the extra key "uid".
     */
    private void jumpToUserInfoActivity(long uid) {
        Intent intent = new Intent(this,UserInfoActivity.class);
        intent.putExtra("uid",uid);
        startActivity(intent);
    }

    /**
     * Bound to the cancel view by SearchActivity_ViewBinding; it only closes the screen.
     */
    @OnClick(R.id.search_tv_cancel)
    public void onCancel(View v) {
        finish();
    }

}
