/*
 * Binds the views of an inflated chat layout to the fields of a ChatFragmentBase and sends clicks
 * on ten of those views to the fragment's single onViewClicked handler. The constructor looks up
 * each view by resource id and casts it to its field type where the fragment has a field. It keeps
 * every clickable view in its own field so that unbind can detach the listener later. The
 * constructor is meant to run once on the UI thread and unbind once afterwards; a second unbind
 * throws IllegalStateException.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.dialog.SendExpressionView;
import os.imlive.miyin.ui.msg.view.VoiceRecordButton;
import os.imlive.miyin.ui.msg.widget.ChatListView;

public class ChatFragmentBase_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null means the bindings were already cleared.
     */
    public ChatFragmentBase target;

    /**
     * Raw references to every view that received a click listener, kept so unbind can remove each
     * listener. Five of them (back, more, gift, pic, photo) have no matching fragment field, so
     * these references are the only way to reach those views.
     */
    public View viewFaceBtn;
    public View viewBtnSendMsg;
    public View viewLlFollowInto;
    public View viewPhotoBtn;
    public View viewImvVoice;
    public View viewImvKeyboard;
    public View viewSendGiftImg;
    public View viewChatIvBack;
    public View viewChatIvMore;
    public View viewPicBtn;

    /**
     * Each required lookup fails immediately if the layout lacks the id. The quoted description
     * names the field or method involved, so the resulting error points at the binding that broke.
     */
    @UiThread
    public ChatFragmentBase_ViewBinding(final ChatFragmentBase target, View source) {
        this.target = target;

        target.chatTvUsername = Utils.findRequiredViewAsType(source, R.id.chat_tv_username, "field 'chatTvUsername'", AppCompatTextView.class);
        target.chattingLv = Utils.findRequiredViewAsType(source, R.id.chatting_lv, "field 'chattingLv'", ChatListView.class);
        target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
        // One lookup serves two purposes: the view is cast into the fragment field and also stored
        // for listener removal. The local variable is then reused for each later clickable view.
        View view = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg' and method 'onViewClicked'");
        target.btnSendMsg = Utils.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'", Button.class);
        viewBtnSendMsg = view;
        // Every click listener is a debouncing one, so repeated taps that arrive together produce
        // a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view delegates to the same handler, which must tell the views
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.face_btn, "field 'faceBtn' and method 'onViewClicked'");
        target.faceBtn = Utils.castView(view, R.id.face_btn, "field 'faceBtn'", ImageButton.class);
        viewFaceBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFollowInto, "field 'llFollowInto' and method 'onViewClicked'");
        target.llFollowInto = Utils.castView(view, R.id.llFollowInto, "field 'llFollowInto'", HLinearLayout.class);
        viewLlFollowInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound to fields without a listener, so unbind only has to null
        // them.
        target.sdvFollowInto = Utils.findRequiredViewAsType(source, R.id.sdvFollowInto, "field 'sdvFollowInto'", SimpleDraweeView.class);
        target.mExpressionView = Utils.findRequiredViewAsType(source, R.id.send_expression_view, "field 'mExpressionView'", SendExpressionView.class);
        view = Utils.findRequiredView(source, R.id.imv_voice, "field 'mImvVoice' and method 'onViewClicked'");
        target.mImvVoice = Utils.castView(view, R.id.imv_voice, "field 'mImvVoice'", ImageView.class);
        viewImvVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_keyboard, "field 'mImvKeyboard' and method 'onViewClicked'");
        target.mImvKeyboard = Utils.castView(view, R.id.imv_keyboard, "field 'mImvKeyboard'", ImageView.class);
        viewImvKeyboard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
        target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
        target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'mTvVoice'", VoiceRecordButton.class);
        target.actvAntiFraud = Utils.findRequiredViewAsType(source, R.id.actvAntiFraud, "field 'actvAntiFraud'", AppCompatTextView.class);
        // These views only need the click handler and get no fragment field. Their description
        // therefore names just the method.
        view = Utils.findRequiredView(source, R.id.chat_iv_back, "method 'onViewClicked'");
        viewChatIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_iv_more, "method 'onViewClicked'");
        viewChatIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_gift_img, "method 'onViewClicked'");
        viewSendGiftImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_btn, "method 'onViewClicked'");
        viewPicBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_btn, "method 'onViewClicked'");
        viewPhotoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears this.target before anything else, so a repeated call hits the null check and throws
     * rather than touching views twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        ChatFragmentBase target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields lets the view hierarchy be released even if the fragment
        // instance lives on.
        target.chatTvUsername = null;
        target.chattingLv = null;
        target.messageEt = null;
        target.btnSendMsg = null;
        target.faceBtn = null;
        target.llFollowInto = null;
        target.sdvFollowInto = null;
        target.mExpressionView = null;
        target.mImvVoice = null;
        target.mImvKeyboard = null;
        target.mLlKeyboard = null;
        target.mLlVoice = null;
        target.mTvVoice = null;
        target.actvAntiFraud = null;

        // Each listener is removed before its reference is dropped, so a retained view can no
        // longer call back into the fragment.
        viewBtnSendMsg.setOnClickListener(null);
        viewBtnSendMsg = null;
        viewFaceBtn.setOnClickListener(null);
        viewFaceBtn = null;
        viewLlFollowInto.setOnClickListener(null);
        viewLlFollowInto = null;
        viewImvVoice.setOnClickListener(null);
        viewImvVoice = null;
        viewImvKeyboard.setOnClickListener(null);
        viewImvKeyboard = null;
        viewChatIvBack.setOnClickListener(null);
        viewChatIvBack = null;
        viewChatIvMore.setOnClickListener(null);
        viewChatIvMore = null;
        viewSendGiftImg.setOnClickListener(null);
        viewSendGiftImg = null;
        viewPicBtn.setOnClickListener(null);
        viewPicBtn = null;
        viewPhotoBtn.setOnClickListener(null);
        viewPhotoBtn = null;
    }
}
