/*
 * Builds a second, non-cancelable privacy dialog with its own wording, typically shown after a
 * refusal. The constructor inflates the layout, routes the two buttons to the caller's listeners,
 * and makes the HTML description line open the privacy policy in WebViewActivity. showDialogComm
 * sets the content view and window layout, then shows the dialog.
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

public class AgreementExtDialog extends Dialog {
    public ViewGroup mViewGroup = null;
    public Context context;
    public String content = "1.尊敬的用户，您的信息仅用于为您提供服务,觅音星球会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\n 2.如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。";
    /**
     * Rendered through Html.fromHtml, so the font tag colors the link text.
     */
    public String dec = "您可以阅读完整版<font color=\"#1874F2\">用户隐私声明</font>";

    /**
     * The parameter order differs from AgreementDialog: the first listener goes to agree and the
     * second to disagree.
     */
    public AgreementExtDialog(Context context, View.OnClickListener doubleButtonListener1, View.OnClickListener doubleButtonListener2) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_agreement_ext_dialog, null);
            mViewGroup.findViewById(R.id.disagree_tv).setOnClickListener(doubleButtonListener2);
            mViewGroup.findViewById(R.id.agree_tv).setOnClickListener(doubleButtonListener1);
            TextView content = (TextView) mViewGroup.findViewById(R.id.content_text);
            TextView dec = (TextView) mViewGroup.findViewById(R.id.dec_text_tv);
            // The whole description line, not just its colored part, is the tap target for the
            // privacy policy.
            dec.setOnClickListener(view -> context.startActivity(WebViewActivity.newIntent(context, UrlConfig.getPrivacyPolicy())));
            content.setText(this.content);
            dec.setText(Html.fromHtml(this.dec));
            setCanceledOnTouchOutside(false);
            // Back presses and outside taps are both blocked, so the user must press one of the
            // two buttons.
            setCancelable(false);
        } catch (Exception ignored) {
        }
    }

    public void showDialogComm() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Until this call the window has no content, since the constructor only inflates the view.
        window.setContentView(mViewGroup);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.animation_fade;
        // Zero decor padding together with MATCH_PARENT width lets the layout reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        show();
    }
}
