/*
 * A BaseDialog fragment that reads a ChatRecommendAnchor from its arguments in onCreate and builds
 * a centred, full-width Dialog from it in onCreateDialog. Close only dismisses. The enter button's
 * behaviour depends on whether both a listener and data are present.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.chat.ChatRecommendAnchor;
import app.image.GlideLoader;

/**
 * Recommends an anchor who is live (argument "data"): head, name and a line of text. "Go and
 * see" hands the anchor's room link to the listener.
 */
public class RecommendAnchorDialog extends BaseDialog {

    public interface OnRecommendAnchorListener {
        void onRecommendAnchor(String url);
    }

    public ChatRecommendAnchor mData;
    public OnRecommendAnchorListener onRecommendAnchorListener;

    public void setOnRecommendAnchorListener(OnRecommendAnchorListener onRecommendAnchorListener) {
        this.onRecommendAnchorListener = onRecommendAnchorListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave mData null, so the views keep their layout defaults and
            // enter just dismisses.
            mData = (ChatRecommendAnchor) bundle.getSerializable("data");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_recommend_anchor, null);
        if (mData != null) {
            // The head picture comes from getUrl, while the link handed on by the enter button is
            // getPopoUrl, a separate field.
            GlideLoader.loadAvatar(requireContext(), mData.getUrl(), (RoundImageView) view.findViewById(R.id.iv_head));
            ((TextView) view.findViewById(R.id.tv_name)).setText(mData.getName());
            ((TextView) view.findViewById(R.id.tv_content)).setText(mData.getContent());
        }
        view.findViewById(R.id.tv_enter).setOnClickListener(v -> {
            // With a listener and data, the tap only reports the link and leaves the dialog open,
            // so closing it is up to the listener. If either is missing, the tap just dismisses.
            if (onRecommendAnchorListener != null && mData != null) {
                onRecommendAnchorListener.onRecommendAnchor(mData.getPopoUrl());
            } else {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        Dialog dialog = new Dialog(requireActivity(), R.style.Dialog);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        return dialog;
    }
}
