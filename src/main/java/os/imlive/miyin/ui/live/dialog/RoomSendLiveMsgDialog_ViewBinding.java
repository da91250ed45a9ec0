/*
 * Binds the chat-input dialog's views to fields on a RoomSendLiveMsgDialog. Clicks on four views
 * go to onViewClicked, and edits in the input box go to onInputTextChanged. The binding keeps each
 * view that has a listener, and it keeps the text watcher object itself, so that unbind can remove
 * exactly what was added. After unbind nulls the dialog's fields, any further call throws.
 */
package os.imlive.miyin.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class RoomSendLiveMsgDialog_ViewBinding implements Unbinder {
    public RoomSendLiveMsgDialog target;
    public View view7f09069e;
    /**
     * The same watcher instance has to be passed to removeTextChangedListener, so it is stored
     * rather than built inline.
     */
    public TextWatcher view7f09069eTextWatcher;
    public View view7f09069f;
    public View view7f0903dc;
    public View view7f0906ff;

    /**
     * The only constructor. The caller must supply the root view under which every id below
     * exists, or findRequiredView throws.
     */
    @UiThread
    public RoomSendLiveMsgDialog_ViewBinding(final RoomSendLiveMsgDialog target, View source) {
        this.target = target;

        View view;
        // This one input view is bound three ways: as the mInputEdt field, as a click target, and
        // as a text-change source.
        view = Utils.findRequiredView(source, R.id.msg_live_send_edt_input, "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
        target.mInputEdt = Utils.castView(view, R.id.msg_live_send_edt_input, "field 'mInputEdt'", EditText.class);
        view7f09069e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only onTextChanged is forwarded, with its four arguments passed through unchanged. The
        // before and after callbacks do nothing.
        view7f09069eTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09069eTextWatcher);
        // Tapping the send view goes to the same onViewClicked as the input box. The dialog has to
        // tell them apart by the view it is given.
        view = Utils.findRequiredView(source, R.id.msg_live_send_tv_send, "field 'mSendTv' and method 'onViewClicked'");
        target.mSendTv = Utils.castView(view, R.id.msg_live_send_tv_send, "field 'mSendTv'", TextView.class);
        view7f09069f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings with no listener. unbind only nulls them.
        target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.global_barrage_num_tv, "field 'globalBarrageNumTv'", TextView.class);
        target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.dialog_rv_hot_key, "field 'mRvHotKey'", RecyclerView.class);
        target.mLlChatMode = Utils.findRequiredViewAsType(source, R.id.ll_chat_mode, "field 'mLlChatMode'", LinearLayout.class);
        target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.imv_chat_mode, "field 'mIconChatMode'", ImageView.class);
        target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.tv_chat_mode, "field 'mTvChatMode'", TextView.class);

        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imv_bubble, "field 'imvBubble' and method 'onViewClicked'");
        target.imvBubble = Utils.castView(view, R.id.imv_bubble, "field 'imvBubble'", ImageView.class);
        view7f0903dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.ll_msg_bubble, "field 'llMsgBubble'", LinearLayout.class);
        target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rv_msg_bubble, "field 'rvMsgBubble'", RecyclerView.class);
        // parent_fl has no dialog field. Its click still reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.parent_fl, "method 'onViewClicked'");
        view7f0906ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind throw instead of touching already-cleared
        // fields.
        RoomSendLiveMsgDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mInputEdt = null;
        target.mSendTv = null;
        target.globalBarrageNumTv = null;

        target.mRvHotKey = null;
        target.mLlChatMode = null;
        target.mIconChatMode = null;
        target.mTvChatMode = null;
        target.rvType = null;
        target.imvBubble = null;
        target.llMsgBubble = null;
        target.rvMsgBubble = null;

        // The input view needs both its click listener and its text watcher removed. The cast is
        // needed because the field is typed as a plain View.
        view7f09069e.setOnClickListener(null);
        ((TextView) view7f09069e).removeTextChangedListener(view7f09069eTextWatcher);
        // The watcher captures the dialog, so it is cleared too, along with the view reference.
        view7f09069eTextWatcher = null;
        view7f09069e = null;
        view7f09069f.setOnClickListener(null);
        view7f09069f = null;
        view7f0903dc.setOnClickListener(null);
        view7f0903dc = null;
        view7f0906ff.setOnClickListener(null);
        view7f0906ff = null;
    }
}
