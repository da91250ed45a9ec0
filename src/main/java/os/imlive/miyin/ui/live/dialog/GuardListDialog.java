/*
 * Shows a bottom sheet fragment whose views ButterKnife binds in onCreateDialog; newInstance
 * supplies the anchor uid and whether the viewer is the anchor. initView sets up the guard list
 * adapter and hides the bottom bar for the anchor. initData loads the guard list and, for viewers
 * only, their own guard details, which choose between the open and renew panels. The open and
 * renew buttons jump to an H5 URL, preferring the viewer's own message URL over the list's. Row
 * taps pass the tapped user's uid to GuardListListener, and the bindings are released in
 * onDestroyView.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.GuardUserMessage;
import os.imlive.miyin.data.model.LiveGuardList;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * The anchor's guards: the list of guarding users from LiveViewModel.getGuardUsers, and for a
 * viewer the bottom bar with his own guard of this anchor (open now / renew, days left), which
 * leads to the guard page the server names. Tapping a guard asks the room to open his profile.
 */
public class GuardListDialog extends BaseDialog {

    /**
     * Argument keys written by newInstance and read back in onCreateDialog.
     */
    public static final String ANCHOR_UID = "anchorUid";
    public static final String IS_ANCHOR = "isAnchor";

    @BindView(R.id.guard_rv)
    public RecyclerView guardRv;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.lly_immediately_open)
    public LinearLayout llyImmediatelyOpen;
    @BindView(R.id.lly_renew)
    public LinearLayout llyRenew;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_anchor_head)
    public CircleImageView ivAnchorHead;
    @BindView(R.id.iv_user_head)
    public CircleImageView ivUserHead;
    @BindView(R.id.iv_guard)
    public AppCompatImageView ivGuard;
    @BindView(R.id.tv_guard_day)
    public TextView tvGuardDay;
    @BindView(R.id.tv_surplus_guard_day)
    public TextView tvSurplusGuardDay;
    @BindView(R.id.iv_headwear)
    public AppCompatImageView ivHeadWear;
    @BindView(R.id.civ_head_photo)
    public CircleImageView civHeadPhoto;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.tv_guard_num)
    public TextView tvGuardNum;
    @BindView(R.id.iv_hint)
    public ImageView imvHint;
    @BindView(R.id.lly_bottom)
    public LinearLayout llyBottom;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bound view fields are
     * cleared with the view.
     */
    public Unbinder mUnbinder;

    public long anchorUid;

    public boolean isAnchor;

    public LiveViewModel mLiveViewModel;

    /**
     * Set only for viewers, after a successful message load; null until then, which onViewClicked
     * checks.
     */
    public GuardUserMessage guardUserMessage;

    /**
     * Guard page URL from the list response; used for the open and renew buttons when the viewer's
     * own message has no URL.
     */
    public String guardH5Url;

    public BaseQuickAdapter<LiveGuardList.LiveGuardInfo, BaseViewHolder> mAdapter;

    public GuardListListener guardListListener;

    /**
     * Values go into the arguments Bundle so a recreated fragment still has them.
     */
    public static GuardListDialog newInstance(long anchorUid, boolean isAnchor) {
        GuardListDialog dialog = new GuardListDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UID, anchorUid);
        bundle.putBoolean(IS_ANCHOR, isAnchor);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments anchorUid stays 0 and isAnchor false, so the viewer's bar is shown.
        if (getArguments() != null) {
            anchorUid = getArguments().getLong(ANCHOR_UID);
            isAnchor = getArguments().getBoolean(IS_ANCHOR);
        }
        View rootView = View.inflate(getActivity(), R.layout.dialog_guard_list, null);
        // Must run before initView, which touches guardRv, llyBottom and tvHint; those fields stay
        // null until bound.
        mUnbinder = ButterKnife.bind(this, rootView);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // initView comes first because the observers in initData write into mAdapter.
        initView();
        initData();
        return dialog;
    }

    private void initView() {
        mAdapter = new BaseQuickAdapter<LiveGuardList.LiveGuardInfo, BaseViewHolder>(R.layout.item_live_guard) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LiveGuardList.LiveGuardInfo item) {
                holder.setText(R.id.tv_name, item.getUserName());
                holder.setText(R.id.tv_consume, String.valueOf(item.getConsumeGold()));
                loadImage(item.getHeadUrl(), holder.getView(R.id.civ_head));
                loadImage(item.getGuardMedal(), holder.getView(R.id.iv_guard_medal));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (guardListListener != null) {
                // Passes the tapped row's user uid; with no listener set the tap does nothing.
                guardListListener.openingUserInfo(mAdapter.getItem(position).getUserUid());
            }
        });
        guardRv.setLayoutManager(new LinearLayoutManager(getContext()));
        guardRv.setAdapter(mAdapter);
        // The anchor sees only the list; a viewer also gets the bar with their own guard state.
        llyBottom.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        // The hint starts hidden; the iv_hint tap toggles it.
        tvHint.setVisibility(View.GONE);
    }

    private void initData() {
        // Scoped to the activity, so this dialog shares the room's LiveViewModel.
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        mLiveViewModel.getGuardUsers(anchorUid).observe(this, response -> {
            // A failed response is handled like a response with no data.
            LiveGuardList guardList = response.succeed() ? response.getData() : null;
            // A null result, a null list or an empty list all clear the adapter and show the empty
            // image.
            if (guardList == null || guardList.getList() == null || guardList.getList().isEmpty()) {
                mAdapter.setList(new ArrayList<>());
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setList(guardList.getList());
                ivEmpty.setVisibility(View.GONE);
            }
            // Count, remark and URL are only updated when data came back, even if its list is
            // empty; after a failure the previous values stay.
            if (guardList != null) {
                tvGuardNum.setText(String.valueOf(guardList.getSize()));
                tvHint.setText(guardList.getRemark());
                guardH5Url = guardList.getH5Url();
            }
        });
        // Anchors skip the own-guard request; their bottom bar is hidden anyway.
        if (isAnchor) {
            return;
        }
        mLiveViewModel.getGuardUserMessage(anchorUid).observe(this, response -> {
            // On failure the bar keeps the layout's defaults and guardUserMessage stays null.
            if (!response.succeed() || response.getData() == null) {
                return;
            }
            guardUserMessage = response.getData();
            tvName.setText(guardUserMessage.getUserName());
            loadImage(guardUserMessage.getAnchorHeadUrl(), ivAnchorHead);
            loadImage(guardUserMessage.getUserHeadUrl(), ivUserHead);
            // The viewer's head fills both the pair-of-heads image and the bar's own photo.
            loadImage(guardUserMessage.getUserHeadUrl(), civHeadPhoto);
            loadImage(guardUserMessage.getGuardMedal(), ivGuard);
            // A guardType above 0 counts as guarding and shows the renew panel; 0 or below shows
            // the open-now panel. For example, guardType 0 shows open-now.
            boolean guarding = guardUserMessage.getGuardType() > 0;
            llyRenew.setVisibility(guarding ? View.VISIBLE : View.GONE);
            llyImmediatelyOpen.setVisibility(guarding ? View.GONE : View.VISIBLE);
            // Guard time and remaining time are shown as raw numbers.
            tvGuardDay.setText(String.valueOf(guardUserMessage.getGuardTime()));
            tvSurplusGuardDay.setText(String.valueOf(guardUserMessage.getRemainTime()));
        });
    }

    /**
     * Skips empty URLs and absent views; loads are tied to this fragment through Glide.with(this).
     */
    private void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            Glide.with(this).load(url).into(imageView);
        }
    }

    @OnClick({R.id.iv_hint, R.id.tv_immediately_open, R.id.tv_renew})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_hint) {
            tvHint.setVisibility(tvHint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_immediately_open || id == R.id.tv_renew) {
            // Uses the viewer's own H5 URL when it is non-empty, otherwise the list's URL.
            String url = guardUserMessage != null && !TextUtils.isEmpty(guardUserMessage.getH5Url())
                    ? guardUserMessage.getH5Url() : guardH5Url;
            // If both URLs are empty the tap does nothing and the dialog stays open; it dismisses
            // only after a jump.
            if (!TextUtils.isEmpty(url)) {
                PageRouter.jump(requireActivity(), url);
                dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setGuardListListener(GuardListListener guardListListener) {
        this.guardListListener = guardListListener;
    }

    public interface GuardListListener {

        void openingUserInfo(long uid);
    }
}
