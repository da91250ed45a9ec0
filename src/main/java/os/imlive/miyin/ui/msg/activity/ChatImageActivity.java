package os.imlive.miyin.ui.msg.activity;

/**
 * 描述 聊天图片
 * Shows the picture of the "url" extra full screen; a tap closes it. The same screen as
 * PhotoPreviewActivity, opened from a picture in a chat.
 */
public class ChatImageActivity extends PhotoPreviewActivity {
}
