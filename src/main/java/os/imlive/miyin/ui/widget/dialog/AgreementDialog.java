/*
 * Builds a non-cancelable dialog asking the user to accept a privacy notice. The constructor
 * inflates the layout, wires the agree and disagree buttons to the caller's listeners, and makes
 * the privacy and service links open WebViewActivity. The inflated view becomes the window content
 * only in showDialogComm, so that method must be used to display it.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.ui.WebViewActivity;

public class AgreementDialog extends Dialog {
    public ViewGroup mViewGroup = null;
    public Context context;
    /**
     * Plain body text. Its line break comes from the embedded newline.
     */
    public String content = "1.为保障平台安全和运营安全，我们会申请系统权限收集手机号码、IMEI、MAC地址、androidID和应用列表信息；\n" +
            "2.为了您在我们平台上注册账户、基于所在位置向您推荐直播内容、在您的个人主页显示位置信息、直播互动、音频信息功能相关服务时，将会提供与使用服务相关的个人信息（可能包括联系方式、位置、交易、设备等相关信息）";
    /**
     * HTML text rendered through Html.fromHtml, so the font tag colors the notice title.
     */
    public String dec = "更多详细信息，欢迎您点击查看<font color=\"#1874F2\">觅音星球用户隐私声明</font>，感谢您的信任！";

    /**
     * The first listener goes to the agree button and the second to the disagree button. If
     * inflation or lookup throws, the error is swallowed and mViewGroup may stay unset.
     */
    public AgreementDialog(Context context, View.OnClickListener doubleButtonListener, View.OnClickListener doubleButtonListener1) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_agreement_dialog, null);
            mViewGroup.findViewById(R.id.disagree_tv).setOnClickListener(doubleButtonListener1);
            mViewGroup.findViewById(R.id.agree_tv).setOnClickListener(doubleButtonListener);
            TextView content = (TextView) mViewGroup.findViewById(R.id.content_text);
            TextView dec = (TextView) mViewGroup.findViewById(R.id.dec_text_tv);
            mViewGroup.findViewById(R.id.privacy_tv).setOnClickListener(view -> context.startActivity(WebViewActivity.newIntent(context, UrlConfig.getPrivacyPolicy())));
            mViewGroup.findViewById(R.id.service_tv).setOnClickListener(view -> context.startActivity(WebViewActivity.newIntent(context, UrlConfig.getUserAgreement())));
            // The local TextView named content hides the field, so this.content is needed to reach
            // the string.
            content.setText(this.content);
            dec.setText(Html.fromHtml(this.dec));
            setCanceledOnTouchOutside(false);
            // Back presses and outside taps are both blocked, so the dialog closes only through
            // the caller's listeners.
            setCancelable(false);
        } catch (Exception ignored) {
        }
    }

    public void showDialogComm() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The inflated view becomes the window content here and not in the constructor.
        window.setContentView(mViewGroup);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.animation_fade;
        // Zero decor padding together with MATCH_PARENT width lets the layout span the full screen
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        show();
    }
}
