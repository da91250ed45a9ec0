/*
 * Lists a user's rooms in a RecyclerView and runs the room actions offered from each row. When the
 * list is empty and showEmptyView is on, a single placeholder row replaces the items. Binding
 * fills the name, cover, tag, an optional auth badge, the cover audit label and an animated
 * playing icon. The row and the enter button report the position to onClickListener, while the
 * manage button opens RoomManageDialog, whose callbacks send RoomViewModel requests for
 * collecting, deleting and applying for auth. Results are observed with the context cast to
 * FragmentActivity, so the adapter must be built with one, and a listener must be set before rows
 * are tapped.
 */
package os.imlive.miyin.ui.my.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.MyRoom;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.my.dialog.RoomManageDialog;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.vm.RoomViewModel;

import app.image.GlideLoader;
import app.image.ToastUtil;

public class MyRoomAdapter extends RecyclerView.Adapter<MyRoomAdapter.ViewHolder> {
    /**
     * TYPE_EMPTY marks the lone placeholder row shown for an empty list.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;
    /**
     * Changed in place here when a room is deleted or its follow or auth state is updated.
     */
    public final List<MyRoom> list;
    public boolean showEmptyView = false;
    /**
     * When true, rows show the auth badge and the manage dialog receives the flag through
     * setState.
     */
    public boolean showState = false;
    public final Context context;
    public onClickListener listener;
    /**
     * Replaced with a new instance on every bind; click handlers read this field when they fire,
     * so they use whichever instance the latest bind created.
     */
    public RoomViewModel mRoomViewModel;

    public interface onClickListener {
        void onEnter(int position);
    }

    public MyRoomAdapter(Context context, List<MyRoom> data) {
        this.context = context;
        this.list = data;
    }

    /**
     * Real items win; only with zero items does the flag decide between one placeholder row and
     * none, e.g. an empty list with showEmptyView on gives a count of 1.
     */
    @Override
    public int getItemCount() {
        int count = (list != null ? list.size() : 0);
        if (count > 0) {
            return count;
        } else {
            return showEmptyView ? 1 : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyPosition(position) ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mRoomViewModel = new RoomViewModel();
        // The placeholder row holds none of the item views, so it is left unbound.
        if (!isEmptyPosition(position)) {
            initView(holder, position);
            iniEvent(holder, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type comes from isEmptyPosition, so only position 0 of an empty list gets the
        // placeholder layout.
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(getEmptyView(parent));
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_room, parent, false);
        return new MyRoomAdapter.ViewHolder(view);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    private View getEmptyView(ViewGroup viewGroup) {

        return LayoutInflater.from(context).inflate(R.layout.my_room_adapter_empty_view, viewGroup, false);
    }

    /**
     * Refreshes the whole list only when the flag actually changes, since the flag decides whether
     * the placeholder row exists.
     */
    public void showEmptyView(boolean falg) {
        if (falg != showEmptyView) {
            showEmptyView = falg;
            notifyDataSetChanged();
        }
    }

    /**
     * True only for position 0 while the list is empty and the flag is on.
     */
    public boolean isEmptyPosition(int positon) {
        int dataCount = list != null ? list.size() : 0;
        return (positon == 0 && showEmptyView && dataCount == 0);
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    private void initView(@NonNull ViewHolder holder, int position) {
        holder.mTvRoomName.setText(list.get(position).getRoomName());
        GlideLoader.loadWithPlaceholder(context, list.get(position).getCoverUrl(), holder.mImvRoom);
        if (list.get(position).getTag() != null) {
            holder.mTvRoomTap.setVisibility(View.VISIBLE);
            holder.mTvRoomTap.setText(list.get(position).getTag().getName());
        } else {
            // Set in both branches because rows are recycled and may still carry the tag state of
            // an earlier room.
            holder.mTvRoomTap.setVisibility(View.GONE);
        }
        if (isShowState()) {
            holder.mTvRoomState.setVisibility(View.VISIBLE);
            // Auth status -1, 0 and 1 pick the unauthenticated, pending and authenticated text,
            // background and colour; any other value hides the badge even when showState is on.
            switch (list.get(position).getAuthStatus()) {
                case -1:
                    holder.mTvRoomState.setText("未认证");
                    holder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_unauth);
                    holder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.state_unauth));
                    break;
                case 0:
                    holder.mTvRoomState.setText("认证中");
                    holder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_authing);
                    holder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.state_authing));
                    break;
                case 1:
                    holder.mTvRoomState.setText("已认证");
                    holder.mTvRoomState.setBackgroundResource(R.drawable.bg_room_state_auth_over);
                    holder.mTvRoomState.setTextColor(context.getResources().getColor(R.color.state_auth_over));
                    break;
                default:
                    holder.mTvRoomState.setText("");
                    holder.mTvRoomState.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With showState off, the badge is hidden whatever the status.
            holder.mTvRoomState.setVisibility(View.GONE);
        }
        // Only status 2 shows the under-review label. Statuses 1 and 3 hide it, and other values
        // hide it too.
        switch (list.get(position).getCoverAuthStatus()) {
            case 1:
                holder.tvCoverAuditStatus.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvCoverAuditStatus.setVisibility(View.VISIBLE);
                holder.tvCoverAuditStatus.setText("审核中");
                break;
            case 3:
                holder.tvCoverAuditStatus.setVisibility(View.GONE);
                break;
            default:
                holder.tvCoverAuditStatus.setVisibility(View.GONE);
                break;
        }
        // A new Fresco controller is built per bind with autoplay on, so the animated webp from
        // the app assets plays in every bound row.
        Uri uri = Uri.parse("asset:///icon_play.webp");
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        AbstractDraweeController animatedDrawableController = ((PipelineDraweeControllerBuilder) builder).build();
        holder.mIvRoomPlaying.setController(animatedDrawableController);
    }

    public boolean isShowState() {
        return showState;
    }

    /**
     * Does not refresh; rows already bound keep their badge state until they are bound again.
     */
    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    /**
     * 点击事件
     */
    private void iniEvent(ViewHolder holder, int position) {

        // Handlers capture this bind's position; the full refreshes that follow list changes
        // rebind the rows and give them new positions.
        holder.mRlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEnter(position);
            }
        });
        holder.mBtRoomEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEnter(position);
            }
        });
        holder.mBtRoomManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built per tap from this row's room id.
                RoomManageDialog dialog = new RoomManageDialog(context, list.get(position).getRoomId());
                dialog.setCanceledOnTouchOutside(true);
                dialog.setState(showState);

                // Passes the auth status and follow state so the dialog starts from this row's
                // current values.
                dialog.setAuthStatus(list.get(position).getAuthStatus());
                dialog.setFollow(list.get(position).isFollow());
                dialog.setOnClickDialogListener(new RoomManageDialog.onClickDialogListener() {
                    @Override
                    public void onClickCollect() {
                        boolean isInRoom;
                        // Compares the voice manager's current room id with this row's room id;
                        // the result is sent with the collect request.
                        isInRoom = LiveVoiceManager.Companion.getInstance().getUnRoomId() == list.get(position).getRoomId();
                        boolean isFollow = list.get(position).isFollow();
                        // Uncollecting asks for confirmation first; collecting is sent straight
                        // away.
                        if (isFollow) {
                            CommDialog dialogUtil = new CommDialog(context);
                            dialogUtil.showDialogComm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRoomViewModel.collect(isInRoom, false, list.get(position).getUnRoomId())
                                            .observe((FragmentActivity) context, response -> {
                                                if (response.succeed()) {
                                                    notifyDataSetChanged();
                                                    // On success the local item is updated to match the
                                                    // server, so the next tap takes the other branch.
                                                    list.get(position).setFollow(false);
                                                    ToastUtil.showToast("已取消收藏");
                                                } else {
                                                    // On failure the server message is shown and the
                                                    // local item stays unchanged.
                                                    ToastUtil.showToast(response.getMsg());
                                                }
                                                dialogUtil.dismiss();
                                            });
                                }
                            }, "是否取消收藏该房间?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUtil.dismiss();
                                }
                            }, "取消", "取消收藏", "提示");
                        } else {
                            mRoomViewModel.collect(isInRoom, true, list.get(position).getUnRoomId())
                                    .observe((FragmentActivity) context, response -> {
                                        if (response.succeed()) {
                                            notifyDataSetChanged();
                                            list.get(position).setFollow(true);
                                            // Also updates the open manage dialog so it shows the
                                            // new follow state.
                                            dialog.setFollow(true);
                                            ToastUtil.showToast("已收藏房间");
                                        } else {
                                            ToastUtil.showToast(response.getMsg());
                                        }
                                    });

                        }
                    }

                    @Override
                    public void onClickDelete() {
                        CommDialog dialogUtil = new CommDialog(context);
                        dialogUtil.showDialogComm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRoomViewModel.delete(list.get(position).getUnRoomId())
                                        .observe((FragmentActivity) context, response -> {
                                            if (response.succeed()) {
                                                // The name is read before removal, because after
                                                // list.remove(position) the same index points at a
                                                // different room or past the end.
                                                ToastUtil.showToast("已删除房间:" + list.get(position).getRoomName());
                                                list.remove(position);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(response.getMsg());
                                            }
                                        });
                                // Closes the confirm dialog right after sending the request,
                                // without waiting for its result.
                                dialogUtil.dismiss();
                            }
                        }, "删除房间将无法恢复,请谨慎操作", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismiss();
                            }
                        }, "取消", "确认删除", "提示");
                    }

                    @Override
                    public void onClickApplyAuth() {
                        // A loading dialog covers the request and is dismissed in the observer
                        // whichever way the request ends.
                        LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "onClickApplyAuth");

                        mRoomViewModel.applyAuth(list.get(position).getUnRoomId())
                                .observe((FragmentActivity) context, response -> {
                                    if (response.succeed()) {
                                        ToastUtil.showToast("已申请认证");
                                        // Status 0 is what initView renders as the pending badge
                                        // when showState is on.
                                        list.get(position).setAuthStatus(0);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(response.getMsg());
                                    }
                                    loadingDialog.dismiss();
                                });
                    }
                });
                dialog.judgeShow();
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRlContent;
        public TextView mTvRoomState;
        public RoundImageView mImvRoom;
        public TextView mTvRoomName;
        public TextView mTvRoomTap;
        public LinearLayout mBtRoomEnter;
        public SimpleDraweeView mIvRoomPlaying;
        public TextView mBtRoomManage;
        public HTextView tvCoverAuditStatus;

        /**
         * Serves both row types; for the placeholder layout, any id it lacks leaves its field
         * null, and binding never touches these fields for that row.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            mTvRoomState = (TextView) view.findViewById(R.id.tv_room_state);
            mImvRoom = (RoundImageView) view.findViewById(R.id.imv_room);
            mTvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
            mTvRoomTap = (TextView) view.findViewById(R.id.tv_room_tap);
            mBtRoomEnter = (LinearLayout) view.findViewById(R.id.bt_room_enter);
            mIvRoomPlaying = (SimpleDraweeView) view.findViewById(R.id.iv_room_playing);
            mBtRoomManage = (TextView) view.findViewById(R.id.bt_room_manage);
            tvCoverAuditStatus = (HTextView) view.findViewById(R.id.tv_cover_audit_status);
        }
    }
}
