/*
 * Hint dialog with a text and one confirm button that closes it. The constructor inflates the
 * layout and wires the button. judgeShow stores the text, installs the layout into the window,
 * sets the text and shows the dialog, so judgeShow is the way to display it.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.R;

public class LiveHintDialog extends Dialog {
    public TextView tvContent;

    public FragmentActivity activity;

    public ViewGroup mViewGroup;

    public String content;

    public LiveHintDialog(FragmentActivity context) {
        super(context, R.style.MyDialogStyle);
        activity = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_live_hint_view, null);
        tvContent = mViewGroup.findViewById(R.id.tv_content);
        TextView tvSure = mViewGroup.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> dismiss());
        // content is still null at this point, so this call leaves the layout's text unchanged.
        initData();
    }


    private void initData() {
        // Null or empty text leaves whatever text was shown before.
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
    }

    public void judgeShow(String content1) {
        content = content1;
        Window mWindow = getWindow();
        // Without a window nothing is shown, although content has already been updated.
        if (mWindow != null) {
            mWindow.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            mWindow.setAttributes(lp);
            initData();
            show();
        }
    }
}
