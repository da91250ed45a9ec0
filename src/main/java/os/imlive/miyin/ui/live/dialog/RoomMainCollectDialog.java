/*
 * Shows a full-height side dialog listing the user's collected rooms in a paged RecyclerView,
 * loaded through RoomViewModel. onCreate prepares the view model and the mData list, and
 * onCreateDialog builds the window and calls initCollectView, which wires row clicks,
 * pull-to-refresh and scroll-to-bottom paging and then requests page 0. Every load goes through
 * getRoomConfigCollectList, which the loading flag limits to one request at a time and which
 * rewrites mData, the footer text and the empty view from each response. Tapping a row opens that
 * room; cancelling a collection asks for confirmation, calls the view model and reloads from page
 * 0.
 */
package os.imlive.miyin.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.RoomConfigCollectList;
import os.imlive.miyin.ui.home.adapter.VoiceRoomCollectAdapter;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.RoomViewModel;

public class RoomMainCollectDialog extends BaseDialog {

    /**
     * Host activity, captured in onCreate; it is the Context for views and dialogs and the
     * lifecycle owner when observing the uncollect result.
     */
    public FragmentActivity context;
    public View viewClose;
    public TextView no_more_data;
    public MySwipeRefreshLayout srlCollectRoom;

    /**
     * Page of the last successful response. Requests ask for offset mLimit * page with limit mLimit,
     * so page 2 asks for offset 100, limit 50.
     */
    public int mPage = 0;
    public final int mLimit = 50;

    /**
     * Set from the size of each successful page; the scroll listener asks for the next page only
     * while this is true.
     */
    public boolean hasMore = false;
    /**
     * Makes getRoomConfigCollectList drop any call made while a request is in flight; the response
     * callback clears it on success and failure alike.
     */
    public boolean loading = false;
    /**
     * Rows behind the adapter; created once in onCreate and afterwards only cleared or appended
     * to, each change followed by notifyDataSetChanged.
     */
    public List<Room> mData = null;
    public EmptyView mEmptyView = null;

    public RoomViewModel mRoomViewModel = null;
    public VoiceRoomCollectAdapter voiceRoomCollectAdapter=null;

    public CommDialog mCommDialog = null;
    /**
     * Confirmation prompt for cancelling a collection, created on first use and reused for later
     * taps.
     */
    public CommDialog mCommCollectDialog = null;

    /**
     * The context and mData set here are used when onCreateDialog builds the views and adapter, so
     * they have to exist first.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        context = getActivity();
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);

        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.dialog_room_main_collect, null);
        srlCollectRoom = view.findViewById(R.id.srl_collect_room);
        viewClose = view.findViewById(R.id.view_close);
        viewClose.setOnClickListener(v -> dismiss());

        // The cast requires the refresh layout's parent in dialog_room_main_collect to be a
        // LinearLayout; any other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) srlCollectRoom.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Leaves an 80 dp strip beside the list; for example, on a 1080 px wide screen where 80 dp
        // comes to 240 px, the list is 840 px wide.
        layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(80);
        srlCollectRoom.setLayoutParams(layoutParams);

        // Back press and outside touch both dismiss the panel; the window is stretched to the full
        // screen and the content behind is dimmed lightly to 0.2.
        Dialog dialog = new Dialog(context, R.style.RightDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes().dimAmount = 0.2f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);

        // Runs after the content view is set, so the first page request starts only once the list
        // and refresh layout exist.
        initCollectView(view);

        return dialog;
    }

    @SuppressLint("NonConstantResourceId")
    private void initCollectView(View root) {
        mEmptyView = new EmptyView(context);

        RecyclerView rvCollect = root.findViewById(R.id.rvCollect);
        rvCollect.setLayoutManager(new LinearLayoutManager(context));
        rvCollect.setAdapter(voiceRoomCollectAdapter = new VoiceRoomCollectAdapter(context, mData));
        // Only these three child ids reach the listener below, and cl_parent and ll_enter_room
        // share the enter-room branch.
        voiceRoomCollectAdapter.addChildClickViewIds(R.id.ll_enter_room, R.id.tvCancelCollect, R.id.cl_parent);
        voiceRoomCollectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cl_parent:
                case R.id.ll_enter_room: // 进入房间
                    // The dialog is dismissed before the room activity starts with the tapped
                    // row's room id; a null row does nothing.
                    if(mData != null && mData.get(position) != null) {
                        dismiss();
                        LiveVoiceRoomActivity.start(
                                context,
                                mData.get(position).getUnRoomId()
                        );
                    }
                    break;

                case R.id.tvCancelCollect:
                    // 取消收藏
                    if(null == mCommCollectDialog)
                        mCommCollectDialog = new CommDialog(context);
                    // The first argument runs on confirm: it closes the prompt and cancels the
                    // collection of the tapped row's room; the remaining arguments are the message
                    // and button labels.
                    mCommCollectDialog.showDialogComm(v -> {
                        if(mCommCollectDialog != null) mCommCollectDialog.dismiss();
                        if(mData != null && mData.get(position) != null)
                            unCollectRoom(mData.get(position).getUnRoomId());
                    },
                            "主播很舍不得你哦，是否取消收藏该房间？",
                            null,
                            null,
                            null,
                            "取消收藏");
                    break;
            }
        });
        setBgImgStatus();
        // The footer is inflated without a parent and added once; each response then sets its
        // no_more_data text to blank or the no-more-data string.
        View foot = LayoutInflater.from(context).inflate(R.layout.foot_view, null);
        no_more_data = foot.findViewById(R.id.no_more_data);
        voiceRoomCollectAdapter.addFooterView(foot);
        voiceRoomCollectAdapter.setEmptyView(mEmptyView);

        // Pull-to-refresh always restarts from page 0; if a request is already in flight, this
        // call is dropped and the spinner stops when the earlier response arrives.
        srlCollectRoom.setOnRefreshListener(() -> getRoomConfigCollectList(0));

        rvCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging fires only when scrolling stops at the very bottom, no request is pending
                // and the last page reported more; the page asked for is one past the last page
                // that succeeded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvCollect)) {
                    if (!loading && hasMore) {
                        getRoomConfigCollectList(mPage + 1);
                    }
                }
            }
        });

        getRoomConfigCollectList(0);
    }

    /**
     * Sets up the empty view with the no-data text, a 145 dp top margin, no refresh button and
     * full width.
     */
    private void setBgImgStatus() {
        mEmptyView.setTips(R.string.no_data);
        mEmptyView.setTopMartin(DensityUtil.dp2px(145));
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Page 0 replaces mData and any higher page appends to it.
     */
    private void getRoomConfigCollectList(int page) {

        // Falls back to creating the view model so that a null field never stops a load.
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        }

        if(loading) return;
        loading = true;

        // Each call observes a new result with this dialog as lifecycle owner; the callback clears
        // loading and the refresh spinner whatever the outcome.
        mRoomViewModel.getRoomConfigCollectList(mLimit * page, mLimit).observe(this, response -> {
            // mPage moves only on success, so if the page 3 request fails, mPage stays 2 and the
            // next bottom scroll asks for page 3 again.
            if (response.succeed()) mPage = page;
            loading = false;
            srlCollectRoom.setRefreshing(false);

            if (response.succeed()) {
                RoomConfigCollectList data = response.getData();
                // A successful response with null data leaves mData, the footer and the empty view
                // unchanged.
                if (data != null) {
                    List<Room> list = data.getList();
                    // A null list is treated as empty, so the size checks below never see null.
                    if(list == null) list = new ArrayList<>();
                    hasMore = list.size() > 15;

                    // First page: the rows are replaced; an empty result shows the empty view with
                    // a blank footer, otherwise the footer reads no-more-data unless more pages
                    // are expected.
                    if (page == 0) {
                        mData.clear();
                        mData.addAll(list);
                        if(list.isEmpty()) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            no_more_data.setText("");
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            if (hasMore) {
                                no_more_data.setText("");
                            } else {
                                no_more_data.setText(R.string.no_more_data);
                            }
                        }
                    } else {
                        // Later page: rows are appended; an empty page sets the footer to
                        // no-more-data and, with hasMore now false, stops further paging.
                        if (!list.isEmpty()) {
                            mData.addAll(list);
                            no_more_data.setText("");
                            mEmptyView.setVisibility(View.GONE);
                        } else  {
                            no_more_data.setText(R.string.no_more_data);
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }
                    // Reached after either branch has changed mData, so the adapter redraws the
                    // whole list.
                    voiceRoomCollectAdapter.notifyDataSetChanged();
                }
            } else {
                // On failure the empty view is hidden and the server message is toasted; the rows
                // and hasMore keep their previous values.
                mEmptyView.setVisibility(View.GONE);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void goRoom(long roomId) {
        if (mCommDialog == null) {
            mCommDialog = new CommDialog(context);
        }
        mCommDialog.showDialogComm(v -> {
            if(mCommDialog != null) mCommDialog.dismiss();
            LiveVoiceRoomActivity.start(context, roomId);
        },
                "是否立即退出当前房间并进入其他房间？",
                null,
                "暂不进入",
                "立即进入",
                "");
    }

    /**
     * On success this toasts and reloads from page 0 so the removed room drops out of the list; a
     * failed call shows nothing.
     */
    private void unCollectRoom(long roomId) {
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        }
        mRoomViewModel.collect(false, false, roomId).observe(context, callback -> {
            if (callback.succeed()) {
                FloatingApplication.getInstance().showToast("已取消收藏");
                // If a load is already running, this reload is dropped by the loading guard.
                getRoomConfigCollectList(0);
            }
        });
    }

    // 判断RecyclerView是否滑动到底部
    public boolean isBottom(RecyclerView recyclerView) {
        // A null view never counts as scrolled to the bottom.
        if (recyclerView == null) {
            return false;
        }
        // Visible height plus scrolled distance reaching the total content height means the end is
        // shown; e.g. range 2000, extent 800 and offset 1200 give 2000 >= 2000, so true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
