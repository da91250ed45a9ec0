/*
 * A VIP prompt dialog with two entry points. Each fills the title, description and icon, attaches
 * the caller's handler to the open button, and shows the dialog through judgeShow.
 * showBuyVipDialog parses a Gson JsonObject into OpenVipTipInfo and loads the icon from its URL.
 * showCustomVipDialog takes an OpenVipTipInfo directly and always uses a bundled icon. Views are
 * bound in the constructor, so either show method can be called right after construction. Tapping
 * the close image dismisses the dialog.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.OpenVipTipInfo;
import os.imlive.miyin.loader.ImageLoader;

public class OpenVipDialog extends Dialog {

    public Context context;
    public View view;

    @BindView(R.id.vip_img)
    public AppCompatImageView vipImg;

    @BindView(R.id.open_vip_title_tv)
    public TextView openVipTitleTv;

    @BindView(R.id.open_vip_content_tv)
    public TextView openVipContentTv;

    @BindView(R.id.open_vip_tv)
    public TextView openVipTv;


    public OpenVipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_open_vip, null);
        // Binding here fills the @BindView fields that both show methods write to.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

    }

    /**
     * Reachable only through the two show methods. Content is set and the window sized just before
     * showing; with no window nothing appears.
     */
    private void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            // Full screen width; height follows the content.
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
    }

    @OnClick({R.id.close_img})
    public void onViewClicked(View view) {
        // Only close_img is routed here, so any other id falls through and is ignored.
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
        }
    }

    public void showBuyVipDialog(JsonObject vipTipInfo, View.OnClickListener onClickListener) {
        // With null JSON the texts and icon stay as they were, but the click handler is still
        // attached and the dialog still shows.
        if (vipTipInfo != null) {
            OpenVipTipInfo openVipTipInfo = new Gson().fromJson(vipTipInfo, OpenVipTipInfo.class);
            // Null description or remark becomes an empty string, so stale text from an earlier
            // call is cleared.
            openVipContentTv.setText(openVipTipInfo.getDescription() != null ? openVipTipInfo.getDescription() : "");
            openVipTitleTv.setText(openVipTipInfo.getRemark() != null ? openVipTipInfo.getRemark() : "");
            ImageLoader.load(FloatingApplication.getInstance(), openVipTipInfo.getIconUrl(), vipImg);
        }

        openVipTv.setOnClickListener(onClickListener);

        judgeShow();
    }


    public void showCustomVipDialog(OpenVipTipInfo openVipTipInfo, View.OnClickListener onClickListener) {
        // Unlike the JSON path there is no null check, so openVipTipInfo must not be null.
        openVipContentTv.setText(openVipTipInfo.getDescription() != null ? openVipTipInfo.getDescription() : "");
        openVipTitleTv.setText(openVipTipInfo.getRemark() != null ? openVipTipInfo.getRemark() : "");
        // The icon URL in openVipTipInfo is ignored here; the bundled icon_vip is always shown.
        Glide.with(vipImg)
                .load(R.mipmap.icon_vip)
                .into(vipImg);
        openVipTv.setOnClickListener(onClickListener);
        judgeShow();
    }
}
