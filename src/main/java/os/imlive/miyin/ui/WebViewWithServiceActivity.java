package os.imlive.miyin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import os.imlive.miyin.data.repository.CustomerInfoSharedPreferences;
import os.imlive.miyin.ui.widget.dialog.CommDialog;

/**
 * A WebViewActivity page with a "customer service" button at the right of its title bar; the
 * button shows the service WeChat and e-mail the app keeps from the server.
 */
public class WebViewWithServiceActivity extends WebViewActivity {

    public static Intent newIntent(Activity context, String url) {
        Intent intent = new Intent(context, WebViewWithServiceActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (title == null) return;
        TextView service = new TextView(this);
        service.setText("联系客服");
        service.setTextColor(Color.parseColor("#333333"));
        service.setTextSize(14);
        service.setGravity(Gravity.CENTER);
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        service.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        title.addView(service, lp);
        service.setOnClickListener(v -> showService());
    }

    private void showService() {
        String wechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(this);
        String email = CustomerInfoSharedPreferences.getCustomerInfoEmail(this);
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(wechat)) content.append("客服微信：").append(wechat);
        if (!TextUtils.isEmpty(email)) {
            if (content.length() > 0) content.append("\n");
            content.append("客服邮箱：").append(email);
        }
        if (content.length() == 0) content.append("暂无客服信息");
        new CommDialog(this).showOneButtonDialog(content.toString(), "知道了", "联系客服", null);
    }
}
