/*
 * Shows a bottom share sheet for a lucky red packet that can share either a link card or a poster
 * image. onCreate reads anchorUid and the type. initView asks RedPacketViewModel for the share
 * data of that type and keeps the first link entry and the first poster entry in fields. The share
 * buttons choose a path from the poster panel's visibility: when it is hidden they share the link
 * entry through goToShare, and when it is shown they snapshot rlyShare into a bitmap, save it with
 * PictureShareUtils and share the saved file through shareImage. The poster button toggles between
 * the two modes, and both modes end in CommShareActivity.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.LuckyRedpackShareInfo;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.CommShareActivity;
import os.imlive.miyin.ui.live.adapter.InviteRewardAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.PictureSaveUtils;
import os.imlive.miyin.util.PictureShareUtils;
import os.imlive.miyin.vm.RedPacketViewModel;

import app.image.GlideLoader;

/**
 * 分享的弹窗
 */
public class ShareRedPacketDialog extends BaseDialog {


    /**
     * type selects which share data initView requests; onCreate reads back only anchorUid and type
     * from these arguments.
     */
    public static ShareRedPacketDialog newInstance(ShareInfo shareInfo, long anchorUid,int type) {
        Bundle args = new Bundle();
        args.putParcelable("shareInfo", shareInfo);
        args.putLong("anchorUid", anchorUid);
        args.putInt("type", type);
        ShareRedPacketDialog fragment = new ShareRedPacketDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ShareInfo shareInfo;
    public long anchorUid;
    public FragmentActivity mHost;
    public InviteRewardAdapter inviteRewardAdapter;
    public RedPacketViewModel redPacketViewModel;
    public Unbinder mUnbinder;
    public int type;
    /**
     * First link entry and first poster entry from the response. Both stay null until a request
     * succeeds with non-empty lists, and every path that reads them checks for null first.
     */
    public LuckyRedpackShareInfo.ShareLinksBean mShareLinksBean;
    public LuckyRedpackShareInfo.SharePostersBean mSharePostersBean;

    @BindView(R.id.lly_first)
    public LinearLayoutCompat llyFirst;
    @BindView(R.id.lly_bottom)
    public LinearLayoutCompat llyBottom;
    @BindView(R.id.iv_guide)
    public ImageView ivGuide;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.iv_gallery)
    public ImageView ivGallery;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.rly_share)
    public RelativeLayout rlyShare;
    @BindView(R.id.rly_poster)
    public RelativeLayout rlyPoster;
    @BindView(R.id.share_link_tv)
    public AppCompatTextView shareLinkTv;
    @BindView(R.id.iv_save)
    public ImageView ivSave;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Scoped to this fragment, so each new dialog instance gets its own view model and
        // request.
        redPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        mHost = getActivity();
        if (bundle != null) {
            anchorUid = bundle.getLong("anchorUid");
            type = bundle.getInt("type");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mHost, R.layout.dialog_share_red_packet, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Unlike ShareLiveDialog, this sheet uses MyDialogStyle and keeps the window's default
        // dim.
        Dialog dialog = new Dialog(mHost, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initView();

        return dialog;
    }

    private void initView() {

        // The guide image starts animating as soon as the sheet is built, before any data arrives.
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_share_red);
        ivGuide.startAnimation(shake);

        // Only a successful response with non-null data changes anything; otherwise the views keep
        // their layout defaults and the entry fields stay null.
        redPacketViewModel.infos(type).observe(this, new Observer<BaseResponse<LuckyRedpackShareInfo>>() {
            @Override
            public void onChanged(BaseResponse<LuckyRedpackShareInfo> luckyRedpackShareInfoBaseResponse) {
                if (luckyRedpackShareInfoBaseResponse.succeed()) {
                    LuckyRedpackShareInfo data = luckyRedpackShareInfoBaseResponse.getData();
                    if (data != null) {
                        if (data.getShareLinks() != null && data.getShareLinks().size() > 0) {
                            // Only index 0 is used: with three link entries in the response, the
                            // first entry's image becomes the avatar and its link is the one
                            // shared and copied.
                            mShareLinksBean = data.getShareLinks().get(0);
                            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), data.getShareLinks().get(0).getImg(), civHead);
                        }
                        if (data.getSharePosters() != null && data.getSharePosters().size() > 0) {
                            mSharePostersBean = data.getSharePosters().get(0);
                            // The poster entry's QR code and picture are loaded into two separate
                            // image views.
                            ImageLoader.load(mHost, data.getSharePosters().get(0).getQrCode(), ivCode);
                            ImageLoader.loadRect(mHost, data.getSharePosters().get(0).getImg(), ivGallery);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.share_wx_tv, R.id.share_pyq_tv, R.id.share_qq_tv, R.id.share_qz_tv, R.id.share_poster_tv, R.id.lly_view, R.id.share_link_tv,R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wx_tv:
                // A GONE poster panel means link mode, so the link entry is shared. Otherwise the
                // visible poster is captured from rlyShare, saved together with the poster entry's
                // QR code and image URLs, and then shared as a local file.
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(1);
                }else {
                    if (mSharePostersBean!=null) {
                        // The last argument is the share type that PictureShareUtils passes back
                        // to saveSuccess, here 1, so shareImage sends the image with the same code
                        // that goToShare would use.
                        PictureShareUtils.saveImage(loadBitmapFromView(rlyShare), mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, new PictureShareUtils.ImageSaveSuccessListener() {
                            @Override
                            public void saveSuccess(String imagePath, int shareType) {
                                shareImage(imagePath, shareType);
                            }
                        }, 1);
                    }
                }
                break;
            case R.id.share_pyq_tv:
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(2);
                }else {
                    if (mSharePostersBean!=null) {
                        PictureShareUtils.saveImage(loadBitmapFromView(rlyShare), mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, new PictureShareUtils.ImageSaveSuccessListener() {
                            @Override
                            public void saveSuccess(String imagePath, int shareType) {
                                shareImage(imagePath, shareType);
                            }
                        }, 2);
                    }
                }
                break;
            case R.id.share_qq_tv:
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(4);
                }else {
                    if (mSharePostersBean!=null) {
                        PictureShareUtils.saveImage(loadBitmapFromView(rlyShare), mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, new PictureShareUtils.ImageSaveSuccessListener() {
                            @Override
                            public void saveSuccess(String imagePath, int shareType) {
                                shareImage(imagePath, shareType);
                            }
                        }, 4);
                    }
                }
                break;
            case R.id.share_qz_tv:
                if (rlyPoster.getVisibility() == View.GONE) {
                    goToShare(5);
                }else {
                    if (mSharePostersBean!=null) {
                        PictureShareUtils.saveImage(loadBitmapFromView(rlyShare), mSharePostersBean.getQrCode(), mSharePostersBean.getImg(), true, new PictureShareUtils.ImageSaveSuccessListener() {
                            @Override
                            public void saveSuccess(String imagePath, int shareType) {
                                shareImage(imagePath, shareType);
                            }
                        }, 5);
                    }
                }
                break;
                case R.id.lly_view:
                    // Tapping lly_view closes the sheet without sharing.
                    dismiss();
                    break;
                case R.id.share_poster_tv:
                    // Showing the poster also hides llyBottom and shareLinkTv. Hiding it shows
                    // them again.
                    if (rlyPoster.getVisibility() == View.VISIBLE) {
                        rlyPoster.setVisibility(View.GONE);
                        llyBottom.setVisibility(View.VISIBLE);
                        shareLinkTv.setVisibility(View.VISIBLE);
                    }else {
                        llyBottom.setVisibility(View.GONE);
                        shareLinkTv.setVisibility(View.GONE);
                        rlyPoster.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.share_link_tv:
                    // Nothing is copied until the link entry has loaded.
                    if (mShareLinksBean!=null) {
                        copy(mShareLinksBean.getLink());
                    }
                    break;
            case R.id.iv_save:
                // Saves the current rlyShare snapshot through PictureSaveUtils in either mode; the
                // toast appears only when saving reports success.
                Bitmap viewBmp = loadBitmapFromView(rlyShare);
                if(PictureSaveUtils.saveBitmap(getActivity(), viewBmp)){
                    FloatingApplication.getInstance().showToast("保存成功");
                }
                break;
            }
    }

    private void shareImage(String imagePath, int shareType) {
        // A fresh ShareInfo is built here; the shareInfo field is not used.
        ShareInfo shareInfo = new ShareInfo();
        if (mShareLinksBean!=null) {
            shareInfo.setShareLink(mShareLinksBean.getLink());
            shareInfo.setShareContent(mShareLinksBean.getContent());
            shareInfo.setShareTitle(mShareLinksBean.getTitle());
        }else {
            shareInfo.setShareLink("http://www.share.example?uid=" + UserManager.getInstance().getUser().getUid());
            shareInfo.setShareContent("分享一个好福利，精彩不容错过");
            shareInfo.setShareTitle("窈窕淑女俏Lulu，性感主播在直播");
        }


        shareInfo.setShareImage(imagePath);
        // These flags mark the share as image-only, with a local file as the image, and travel to
        // CommShareActivity together with the share type.
        shareInfo.setOnlyImage(true);
        shareInfo.setLocalImg(true);
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("shareInfo", shareInfo);

        // The activity is started from the host, and the sheet is dismissed afterwards.
        mHost.startActivity(intent);
        dismiss();
    }

    private void goToShare(int shareType) {
        // The sheet closes first, so if the link entry has not loaded, the tap only closes it.
        dismissAllowingStateLoss();
        if (mShareLinksBean==null)return;
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareTitle(mShareLinksBean.getTitle());
        shareInfo.setShareContent(mShareLinksBean.getContent());
        // The link entry's icon URL serves as the share image here, while shareImage uses the
        // saved local file.
        shareInfo.setShareImage(mShareLinksBean.getIconUrl());
        shareInfo.setShareLink(mShareLinksBean.getLink());
        // anchorUid is sent as an empty String here, while ShareLiveDialog sends a long under the
        // same key.
        intent.putExtra("anchorUid", "");
        intent.putExtra("shareInfo", shareInfo);
        startActivity(intent);

    }

    private void copy(String content) {
        try {
            // Same clipboard path as ShareLiveDialog.copy: the clip goes through PrivacyProxyCall,
            // the toast shows even without a clipboard service, and an exception skips the toast.
            ClipboardManager cmb = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData mClipData = ClipData.newPlainText("Label", content);
                PrivacyProxyCall.Proxy.setPrimaryClip(cmb,mClipData);
            }
            FloatingApplication.getInstance().showToast(R.string.link_has_copy);
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateDialog.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    // 把view转换成bitmap
    private Bitmap loadBitmapFromView(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException when the width or height is 0.
        int width = view.getWidth();
        int height = view.getHeight();
        // RGB_565 stores 2 bytes per pixel and no alpha, so a 1080 by 1920 view takes 1080 x 1920
        // x 2 = 4,147,200 bytes.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(getResources().getColor(R.color.transparent));
        // draw renders the view and its children in their current state, so the snapshot shows
        // what is on screen at the moment of the tap.
        view.draw(c);

        return b;
    }
}
