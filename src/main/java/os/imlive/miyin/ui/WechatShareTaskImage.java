package os.imlive.miyin.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;

/**
 * Shares one picture to WeChat: a file on the phone (local) or an image address.
 * execute(true) shares to Moments, execute(false) to a chat.
 */
public class WechatShareTaskImage extends AsyncTask<Boolean, Void, Bitmap> {

    public final String image;
    public final boolean localImg;
    public boolean timeline;

    public WechatShareTaskImage(String image, boolean localImg) {
        this.image = image;
        this.localImg = localImg;
    }

    @Override
    protected Bitmap doInBackground(Boolean... booleans) {
        timeline = booleans.length > 0 && booleans[0];
        if (TextUtils.isEmpty(image)) return null;
        if (localImg) {
            return BitmapFactory.decodeFile(image);
        }
        try {
            return Glide.with(FloatingApplication.getInstance()).asBitmap().load(image).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            ShareTask.failed(FloatingApplication.getInstance().getString(R.string.share_failed));
            return;
        }
        WXMediaMessage message = new WXMediaMessage(bitmap == null ? new WXImageObject() : new WXImageObject(bitmap));
        if (bitmap != null) {
            message.thumbData = ShareTask.toBytes(Bitmap.createScaledBitmap(bitmap, 150,
                    Math.max(1, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true));
        }
        ShareTask.send(message, "img", timeline);
    }
}
