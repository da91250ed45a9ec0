/*
 * Shows an invite-sharing popup with two swipeable pages, one listing share links and one listing
 * posters, and sends the chosen item to CommShareActivity or to the clipboard. The constructor
 * inflates and binds the layout, builds both pages in initView, then starts the fetch through
 * InviteModel. fetchShareInfoBack appends the user id to every link and fills both pages. The
 * popup only appears when judgeShow is called, and judgeShow fetches again if an earlier fetch
 * failed. A share tap acts on the current page: page 0 builds a ShareInfo from the selected link,
 * and page 1 lets SharePosterView render the poster, which then calls back into shareImage.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.InviteShareInfo;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.CommShareActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.income.adapter.ExchangeTabAdapter;
import os.imlive.miyin.ui.widget.ShareLinkView;
import os.imlive.miyin.ui.widget.SharePosterView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.InviteModel;

public class InviteShareDialog extends Dialog {

    /**
     * Host activity, used as the context, the ViewModel store, the lifecycle owner for the fetch
     * and the starter of CommShareActivity.
     */
    public BaseActivity mHost;
    /**
     * Root of the inflated layout; it is bound in the constructor but set as the window content
     * only in judgeShow, and again on every show.
     */
    public View view;
    /**
     * Tab titles in page order: index 0 is the link page and index 1 the poster page, matching the
     * order the pages are added in initView.
     */
    public String[] mTabTitles;
    public InviteModel inviteModel;
    /**
     * True from the moment a fetch starts until its response arrives; judgeShow checks it so a
     * second fetch does not start while one is pending.
     */
    public boolean loading;
    public ShareLinkView shareLinkView; //分享链接的View
    public SharePosterView sharePosterView; //分享海报的View
    /**
     * Last successful response; it stays null until a fetch succeeds, and judgeShow treats null as
     * the signal to fetch again.
     */
    public InviteShareInfo inviteShareInfo;

    @BindView(R.id.invite_sl_tab)
    public SlidingScaleTabLayout inviteSlTab;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl; //屏幕过窄时需调整宽度

    public InviteShareDialog(BaseActivity host) {
        super(host, R.style.MyDialogStyle);

        this.mHost = host;
        this.mTabTitles = new String[]{mHost.getString(R.string.link_share), mHost.getString(R.string.poster_share)};
        this.inviteModel = new ViewModelProvider(mHost).get(InviteModel.class);
        // Inflated with no parent because it only becomes the window content later, in judgeShow.
        view = LayoutInflater.from(mHost).inflate(R.layout.dialog_invite_share, null);
        // Binding must come before initView, which reads contentLl, viewPager and inviteSlTab.
        ButterKnife.bind(this, view);
        initView();

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Runs after initView so shareLinkView and sharePosterView already exist when the response
        // handler fills them.
        getShareInfo();
    }

    /**
     * 复制连接
     */
    private void copy(String clipContent) {
        try {
            // Copies the text as plain text under a fixed label, going through PrivacyProxyCall
            // instead of calling the manager directly, then confirms with a toast.
            ClipboardManager clipboardManager = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", clipContent);
            if (clipboardManager != null) {
                PrivacyProxyCall.Proxy.setPrimaryClip(clipboardManager,clipData);
            }
            FloatingApplication.getInstance().showToast(R.string.link_has_copy);
        } catch (Exception ignored) {
        }
    }

    private void fetchShareInfoBack(BaseResponse<InviteShareInfo> response) {
        // Cleared before the success check, so a failed response also lets judgeShow retry.
        loading = false;
        if (response.succeed()) {
            inviteShareInfo = response.getData();
            List<InviteShareLinkInfo> shareLinkInfoList = inviteShareInfo.getShareLinkInfoList();
            if (shareLinkInfoList != null && shareLinkInfoList.size() > 0) {
                // Each link is rewritten in place on the response objects, so the pages and later
                // copies see the uid-suffixed link. With uid 42, page becomes page?uid=42, and
                // page?from=1 becomes page?from=1&uid=42.
                for (int i = 0; i < shareLinkInfoList.size(); i++) {
                    String shareLink = shareLinkInfoList.get(i).getShareLink();
                    String realShareLink;
                    if (shareLink.contains("?")) {
                        //有问号
                        realShareLink = shareLink + "&uid=" + UserManager.getInstance().getMyUid();
                    } else {
                        realShareLink = shareLink + "?uid=" + UserManager.getInstance().getMyUid();
                    }
                    shareLinkInfoList.get(i).setShareLink(realShareLink);
                }
            }
            shareLinkView.setContent(inviteShareInfo.getShareLinkInfoList());
            sharePosterView.setContent(inviteShareInfo.getSharePosterInfoList());
        } else {
            // On failure nothing else changes, so after a first failure inviteShareInfo is still
            // null and judgeShow will fetch again.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void getShareInfo() {
        loading = true;
        // The result arrives through LiveData observed with the host as lifecycle owner, so the
        // callback runs only while the host is at least started.
        inviteModel.fetchInviteShareInfo().observe(mHost, this::fetchShareInfoBack);
    }

    private void goToShare(int shareType) {
        // The page index decides what is shared: 0 means the link page and any other index the
        // poster page, following the page order built in initView.
        if (viewPager.getCurrentItem() == 0) {
            //分享链接
            if (shareLinkView.getCurrentShareLinkInfo() != null) {
                // Dismissed only when a link is selected; with no selection the tap does nothing
                // and the popup stays open.
                dismiss();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareLink(shareLinkView.getCurrentShareLinkInfo().getShareLink());
                shareInfo.setShareContent(shareLinkView.getCurrentShareLinkInfo().getShareContent());
                shareInfo.setShareTitle(shareLinkView.getCurrentShareLinkInfo().getShareTitle());
                shareInfo.setShareImage(shareLinkView.getCurrentShareLinkInfo().getShareImg());
                Intent intent = new Intent(mHost, CommShareActivity.class);
                intent.putExtra("share_type", shareType);
                intent.putExtra("shareInfo", shareInfo);
                mHost.startActivity(intent);
            }
        } else {
            //分享海报，交给SharePosterView处理
            dismiss();
            // Here the popup is dismissed before the check, so with no poster selected it just
            // closes. A selected poster is shared by SharePosterView, which reports back through
            // shareImage.
            if (sharePosterView.getCurrentSharePosterInfo() != null) {
                sharePosterView.shareImg(shareType);
            }
        }
    }

    private void initView() {
        // If the gap between the screen and the 345dp popup is under 30dp, the content is narrowed
        // to the screen width minus 30dp. At a density where dp2px(345) is 1035 and dp2px(30) is
        // 90, a 1080px screen gives a diff of 45, which is under 90, so the width becomes 990.
        int screenWidth = ScreenUtils.getScreenWidth(mHost);
        int popWidth = DensityUtil.dp2px(345);
        int diff = screenWidth - popWidth;
        if (diff < DensityUtil.dp2px(30)) {
            //当前宽度不适合,重新覆盖
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) contentLl.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(mHost) - DensityUtil.dp2px(30);
            contentLl.setLayoutParams(layoutParams);
        }
        List<View> viewList = new ArrayList<>();
        shareLinkView = new ShareLinkView(mHost);
        // The poster page reports a rendered image path and the tapped share type through this
        // callback.
        sharePosterView = new SharePosterView(mHost, (path, shareType) -> shareImage(path, shareType));
        // The add order fixes the page indices, link view at 0 and poster view at 1, which
        // goToShare relies on.
        viewList.add(shareLinkView);
        viewList.add(sharePosterView);

        ExchangeTabAdapter exchangeTabAdapter = new ExchangeTabAdapter(viewList, mTabTitles);
        viewPager.setAdapter(exchangeTabAdapter);
        // A limit equal to the page count keeps both pages attached whichever one is shown.
        viewPager.setOffscreenPageLimit(mTabTitles.length);
        inviteSlTab.setViewPager(viewPager);

        viewPager.setCurrentItem(0);
    }

    /**
     * 分享图片以及分享类型
     */
    private void shareImage(String path, int shareType) {
        ShareInfo sharePoster = new ShareInfo();
        // Poster shares reuse the text and link of the selected link item; with none selected, a
        // fixed link carrying the user's uid and a fixed title and content are used.
        if (shareLinkView.getCurrentShareLinkInfo() != null) {
            sharePoster.setShareLink(shareLinkView.getCurrentShareLinkInfo().getShareLink());
            sharePoster.setShareContent(shareLinkView.getCurrentShareLinkInfo().getShareContent());
            sharePoster.setShareTitle(shareLinkView.getCurrentShareLinkInfo().getShareTitle());
        } else {
            sharePoster.setShareLink("http://www.share.example?uid=" + UserManager.getInstance().getMyUid());
            sharePoster.setShareContent("分享一个好福利，精彩不容错过");
            sharePoster.setShareTitle("窈窕淑女俏YoYo，性感主播在直播");
        }
        sharePoster.setShareImage(path);
        // These flags tell the receiving activity that the image is a local file and that the
        // share is image-only.
        sharePoster.setOnlyImage(true);
        sharePoster.setLocalImg(true);
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("shareInfo", sharePoster);
        mHost.startActivity(intent);
    }

    public void judgeShow() {
        // Fetches again only when no fetch is in flight and no response has succeeded yet; a
        // successful result is reused on later shows.
        if (!loading && inviteShareInfo == null) {
            //未在获取且未获取成功时重新拿
            getShareInfo();
        }
        Window window;
        if ((window = getWindow()) != null) {
            // The content view and the window attributes are applied again on every call, before
            // show.
            window.setContentView(view);
            // Full width with zero decor padding below lets the window span the screen edge to
            // edge, so contentLl's own width sets the visible size.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            show();
        }
    }

    /**
     * Each share button passes its own share type code to goToShare; the copy button copies the
     * selected link, which already carries the uid.
     */
    @OnClick({R.id.close_img, R.id.share_wx_tv, R.id.share_pyq_tv, R.id.share_qq_tv, R.id.share_qz_tv, R.id.share_link_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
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
            case R.id.share_link_tv:
                if (shareLinkView.getCurrentShareLinkInfo() != null) {
                    copy(shareLinkView.getCurrentShareLinkInfo().getShareLink());
                }
                break;
            default:
                break;
        }
    }
}
