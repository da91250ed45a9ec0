package os.imlive.miyin.ui.msg.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import os.imlive.miyin.R;

/**
 * 描述 录音提示
 * The hint shown while a voice message is recorded: setRecord for the normal hint, setCancel
 * once the finger has moved into the cancel area.
 */
public class VoiceRecordDialog extends Dialog {

    private TextView tipTv;

    public VoiceRecordDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_voice_record);
        tipTv = findViewById(R.id.tv_record_tip);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    public void setRecord() {
        tipTv.setText("手指上滑，取消发送");
        tipTv.setSelected(false);
    }

    public void setCancel() {
        tipTv.setText("松开手指，取消发送");
        tipTv.setSelected(true);
    }
}
