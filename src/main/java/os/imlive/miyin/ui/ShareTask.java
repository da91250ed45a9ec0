package os.imlive.miyin.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.model.MessageEvent;
import os.imlive.miyin.wxapi.WXEntryActivity;

/**
 * Shares a link card to WeChat: title, text and a thumbnail fetched from the image address. As a
 * mini program card it carries the room or anchor id in the page path. execute(true) shares to
 * Moments, execute(false) to a chat. WeChat's answer comes back through WXEntryActivity.
 */
public class ShareTask extends AsyncTask<Boolean, Void, Bitmap> {

    public final String title;
    public final String link;
    public final String content;
    public final String image;
    public final boolean miniProject;
    public final long id;
    public boolean timeline;

    public ShareTask(String title, String link, String content, String image, boolean miniProject, long id) {
        this.title = title;
        this.link = link;
        this.content = content;
        this.image = image;
        this.miniProject = miniProject;
        this.id = id;
    }

    @Override
    protected Bitmap doInBackground(Boolean... booleans) {
        timeline = booleans.length > 0 && booleans[0];
        return loadThumb(image);
    }

    static Bitmap loadThumb(String image) {
        if (TextUtils.isEmpty(image)) return null;
        try {
            return Glide.with(FloatingApplication.getInstance()).asBitmap().load(image).submit(150, 150).get();
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * Sends the request; when WeChat can't take it, the share screen is told it failed.
     */
    static void send(WXMediaMessage message, String transaction, boolean timeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(FloatingApplication.getInstance(), WXEntryActivity.WX_APP_ID, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            failed("分享失败，请先安装微信");
        }
    }

    /**
     * Shows the text, and tells the share screen that the share failed.
     */
    static void failed(String text) {
        FloatingApplication.getInstance().showToast(text);
        MessageEvent event = new MessageEvent();
        event.setMessageEventCode(1);
        event.setIndex(1);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        WXMediaMessage message;
        if (miniProject && !timeline) {
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = link;
            mini.path = "pages/index/index?id=" + id;
            message = new WXMediaMessage(mini);
        } else {
            WXWebpageObject web = new WXWebpageObject();
            web.webpageUrl = link;
            message = new WXMediaMessage(web);
        }
        message.title = title;
        message.description = content;
        message.thumbData = toBytes(bitmap);
        send(message, "webpage", timeline);
    }
}
