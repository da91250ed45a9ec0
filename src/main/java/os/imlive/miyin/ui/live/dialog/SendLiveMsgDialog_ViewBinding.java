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

/**
 * Binds the message-input dialog (written by hand: the annotation processor never ran on this
 * class). Clicks on the input, send, chat-mode, bubble and parent views all reach onViewClicked,
 * and text edits reach onInputTextChanged.
 */
public class SendLiveMsgDialog_ViewBinding implements Unbinder {
  public SendLiveMsgDialog target;

  public View view7f09069e;

  public TextWatcher view7f09069eTextWatcher;

  public View view7f09069f;

  public View view7f0903dc;

  public View view7f0906ff;

  public View viewLlChatMode;

  /**
   * Runs on the UI thread. The input view is cast to TextView to add the watcher, so that id must
   * resolve to a TextView or a subclass such as EditText.
   */
  @UiThread
  public SendLiveMsgDialog_ViewBinding(final SendLiveMsgDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.msg_live_send_edt_input, "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.msg_live_send_edt_input, "field 'mInputEdt'", EditText.class);
    view7f09069e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks do nothing. The watcher is
    // kept in a field because removal needs the same instance.
    view7f09069eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09069eTextWatcher);
    view = Utils.findRequiredView(source, R.id.msg_live_send_tv_send, "field 'mSendTv' and method 'onViewClicked'");
    target.mSendTv = Utils.castView(view, R.id.msg_live_send_tv_send, "field 'mSendTv'", TextView.class);
    view7f09069f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.imv_chat_mode, "field 'mIconChatMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat_mode, "field 'mLlChatMode' and method 'onViewClicked'");
    target.mLlChatMode = Utils.castView(view, R.id.ll_chat_mode, "field 'mLlChatMode'", LinearLayout.class);
    viewLlChatMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.tv_chat_mode, "field 'mTvChatMode'", TextView.class);
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.global_barrage_num_tv, "field 'globalBarrageNumTv'", TextView.class);
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.dialog_rv_hot_key, "field 'mRvHotKey'", RecyclerView.class);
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
    // parent_fl has a click listener but no dialog field, so this binding field is its only handle
    // for unbind().
    view = Utils.findRequiredView(source, R.id.parent_fl, "method 'onViewClicked'");
    view7f0906ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Valid once. The next call throws because target has been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendLiveMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mSendTv = null;
    target.mIconChatMode = null;
    target.mLlChatMode = null;
    target.mTvChatMode = null;
    target.globalBarrageNumTv = null;
    target.mRvHotKey = null;
    target.rvType = null;
    target.imvBubble = null;
    target.llMsgBubble = null;
    target.rvMsgBubble = null;

    // The watcher is removed with the stored instance before that field is nulled. Reversing these
    // two steps would leave the watcher attached to the input.
    view7f09069e.setOnClickListener(null);
    ((TextView) view7f09069e).removeTextChangedListener(view7f09069eTextWatcher);
    view7f09069eTextWatcher = null;
    view7f09069e = null;
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
    view7f0906ff.setOnClickListener(null);
    view7f0906ff = null;
    viewLlChatMode.setOnClickListener(null);
    viewLlChatMode = null;
  }
}
