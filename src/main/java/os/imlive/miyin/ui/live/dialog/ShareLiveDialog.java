/*
 * Shows a bottom share sheet for a live room that lists invite reward records and offers share,
 * invite and copy-link actions. A factory stores the share data and ids in the fragment arguments,
 * and onCreate copies them into fields. onCreateDialog inflates the layout, binds views through
 * ButterKnife and then fills the reward list, so rv must be bound before initView and getData run.
 * Each share button closes the sheet, notifies the optional listener and hands the share data to
 * CommShareActivity with a numeric share type. The ButterKnife binding is released in
 * onDestroyView.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.InviteRewardRecordInfo;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.ui.CommShareActivity;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.live.adapter.InviteRewardAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.vm.InviteModel;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * 分享的弹窗
 */
public class ShareLiveDialog extends BaseDialog {

    /**
     * Both stay at false and 0 when the dialog comes from the anchorUid factory, because
     * Bundle.getBoolean and getLong return those defaults for absent keys.
     */
    public boolean mIsRoom = false;
    public long mUnRoomId = 0;

    /**
     * Callback fired from goToShare after the sheet has been dismissed and just before
     * CommShareActivity is started.
     */
    public interface ShareLiveListener {
        void shareLive();
    }

    /**
     * Factory for the anchor case; the room keys are left out of the bundle, so onCreate reads
     * isRoom as false and unRoomId as 0.
     */
    public static ShareLiveDialog newInstance(ShareInfo shareInfo, long anchorUid) {
        Bundle args = new Bundle();
        args.putParcelable("shareInfo", shareInfo);
        args.putLong("anchorUid", anchorUid);
        ShareLiveDialog fragment = new ShareLiveDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the room case; anchorUid is not stored, so onCreate reads it as 0.
     */
    public static ShareLiveDialog newInstance(ShareInfo shareInfo, long unRoomId, boolean isRoom) {
        Bundle args = new Bundle();
        args.putParcelable("shareInfo", shareInfo);
        args.putLong("unRoomId", unRoomId);
        args.putBoolean("isRoom", isRoom);
        ShareLiveDialog fragment = new ShareLiveDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ShareInfo shareInfo;
    public long anchorUid;
    public FragmentActivity mHost;
    public InviteRewardAdapter inviteRewardAdapter;
    public InviteModel inviteModel;
    public Unbinder mUnbinder;
    public LiveViewModel liveViewModel;
    public ShareLiveListener shareLiveListener;

    @BindView(R.id.rv)
    public RecyclerView rv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Both view models are scoped to this fragment, so they live only as long as the dialog.
        inviteModel = new ViewModelProvider(this).get(InviteModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // mHost is set here and later serves as the context for inflation, the dialog, intents and
        // the clipboard, so it must be set before onCreateDialog runs.
        mHost = getActivity();
        if (bundle != null) {
            shareInfo = bundle.getParcelable("shareInfo");
            anchorUid = bundle.getLong("anchorUid");
            mIsRoom = bundle.getBoolean("isRoom");
            mUnRoomId = bundle.getLong("unRoomId");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mHost, R.layout.dialog_share_live, null);
        // Binding must happen before initView, which reads rv; the returned Unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // A dim amount of 0 leaves the content behind the sheet undarkened.
        window.setDimAmount(0f);

        initView();
        getData();

        return dialog;
    }

    private void initView() {
        inviteRewardAdapter = new InviteRewardAdapter(mHost);
        rv.setLayoutManager(new LinearLayoutManager(mHost));
        rv.setAdapter(inviteRewardAdapter);
    }

    private void getData() {
        // The observer is tied to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        inviteModel.fetchInviteRewardList().observe(this, inviteRewardRecordInfoListResponse -> {
            if (inviteRewardRecordInfoListResponse.succeed()) {
                List<InviteRewardRecordInfo> list = inviteRewardRecordInfoListResponse.getData();
                List<InviteRewardRecordInfo> inviteRewardRecordInfoList;
                // A null list in a successful response is replaced by an empty one, so the adapter
                // always receives a non-null list.
                if (list == null) {
                    inviteRewardRecordInfoList = new ArrayList<>();
                } else {
                    inviteRewardRecordInfoList = inviteRewardRecordInfoListResponse.getData();
                }
                inviteRewardAdapter.setInviteRewardRecordInfoList(inviteRewardRecordInfoList);
            } else {
                // On failure the server message is shown as a toast and the adapter keeps whatever
                // list it held.
                FloatingApplication.getInstance().showToast(inviteRewardRecordInfoListResponse.getMsg());
            }
        });
    }

    @OnClick({R.id.share_wx_tv, R.id.share_pyq_tv, R.id.share_qq_tv, R.id.share_qz_tv, R.id.invite_img, R.id.share_link_tv})
    public void onClick(View view) {
        // Each share button maps to a fixed share type code for CommShareActivity: share_wx_tv
        // gives 1, share_pyq_tv 2, share_qq_tv 4 and share_qz_tv 5.
        switch (view.getId()) {
            case R.id.share_wx_tv:
                goToShare(1);
                break;
            case R.id.share_pyq_tv:
                goToShare(2);
                break;
            case R.id.share_qq_tv:
                goToShare(4);
                break;
            case R.id.share_qz_tv:
                goToShare(5);
                break;
            case R.id.invite_img:
                // The invite image opens the invite web page and leaves the sheet open.
                startActivity(WebViewActivity.newIntent(mHost, UrlConfig.getINVITE()));
                break;
            case R.id.share_link_tv:
                // Copies the link from the shareInfo argument; the sheet stays open.
                copy(shareInfo.getShareLink());
                break;
        }
    }

    private void goToShare(int shareType) {
        // The state-loss variant lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss();
        if (shareLiveListener != null) {
            shareLiveListener.shareLive();
        }
        // The intent carries every field read in onCreate, so both factory cases reach
        // CommShareActivity, with the ids that were not supplied at their defaults.
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("anchorUid", anchorUid);
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra("isRoom", mIsRoom);
        intent.putExtra("unRoomId", mUnRoomId);
        startActivity(intent);

    }

    private void copy(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData mClipData = ClipData.newPlainText("Label", content);
                // The clip is set through PrivacyProxyCall rather than directly on the
                // ClipboardManager.
                PrivacyProxyCall.Proxy.setPrimaryClip(cmb,mClipData);
            }
            // The toast still shows when no clipboard service is returned; an exception anywhere
            // in this block skips the toast and is not reported.
            FloatingApplication.getInstance().showToast(R.string.link_has_copy);
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if onCreateDialog never ran, so there is nothing to release then.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Optional; when it is unset, goToShare skips the callback.
     */
    public void setShareLiveListener(ShareLiveListener shareLiveListener) {
        this.shareLiveListener = shareLiveListener;
    }
}
