/*
 * Wraps the QQ SDK's Tencent object for login and for sharing to QQ and QQ Zone, turning SDK
 * callbacks into ShareOperationInterface calls. The constructor creates the Tencent instance and
 * caches the localized texts used in messages. Login results arrive through iUiListener and are
 * reported with platform code 4, while every share method uses listener and reports code 0. start
 * begins the login flow.
 */
package os.imlive.miyin.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.AuthInfo;

/**
 * 执行QQ分享功能类
 */
public class TencentQq {
    public Activity activity;
    public Tencent mTencent;//qq分享操作类
    public ShareOperationInterface shareOperationInterface;
    public String shareCancelString;
    public String shareErrorString;
    public String authCancelString;
    public String authFailedString;
    public String appName;

    public TencentQq(Activity activity, ShareOperationInterface shareOperationInterface) {
        this.activity = activity;
        this.shareOperationInterface = shareOperationInterface;
        // The SDK instance gets the application context, while the activity field is what the
        // login and share calls receive.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        Resources resources = activity.getResources();
        shareCancelString = resources.getString(R.string.share_cancel);
        shareErrorString = resources.getString(R.string.share_failed);
        authCancelString = resources.getString(R.string.auth_cancel);
        authFailedString = resources.getString(R.string.auth_failed);
        appName = resources.getString(R.string.app_name);
    }

    /**
     * Login callback that builds an AuthInfo from the SDK's JSON response.
     */
    public IUiListener iUiListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            AuthInfo authInfo = null;
            try {
                JSONObject jsonObject = (JSONObject) response;
                authInfo = new AuthInfo();
                authInfo.setToken(jsonObject.getString("access_token"));
                authInfo.setOpenid(jsonObject.getString("openid"));
                // expires_in is in seconds and becomes an absolute time in milliseconds; e.g.
                // '7200' at a current time of 1,000,000 ms gives 8,200,000.
                long expires_time = System.currentTimeMillis() + Long.parseLong(jsonObject.getString("expires_in")) * 1000;
                authInfo.setExpires_in(String.valueOf(expires_time));
            } catch (Exception e) {

            }
            // Failures above are swallowed, so the caller may get null (response not a JSONObject)
            // or an AuthInfo holding only the fields set before the failing key.
            shareOperationInterface.onAuthBackActivity(authInfo, 4);
        }

        @Override
        public void onError(UiError e) {
            // A null SDK message becomes an empty string, giving text of the form '<failed
            // text>:,errorCode:<code>'.
            shareOperationInterface.onAuthError(authFailedString + ":" + (e.errorMessage == null ? "" : e.errorMessage) + ",errorCode:" + e.errorCode, 4);
        }

        @Override
        public void onCancel() {
            // A cancelled login is also reported through onAuthError, with only the cached cancel
            // text.
            shareOperationInterface.onAuthError(authCancelString, 4);
        }

        @Override
        public void onWarning(int i) {

        }
    };

    public void start() {
        onClickLogin();
    }

    /**
     * Shared by all three share methods, so the caller cannot tell which share produced a result
     * except from the response object.
     */
    public IUiListener listener = new IUiListener() {
        @Override
        public void onCancel() {
            // 取消回调
            shareOperationInterface.onShareCancel(shareCancelString, 0);
        }

        @Override
        public void onComplete(Object response) {
            shareOperationInterface.onShareSuccess(response, 0);
        }

        @Override
        public void onError(UiError e) {
            // 错误回调
            shareOperationInterface.onShareError(shareErrorString + ":" + (e.errorMessage == null ? "" : e.errorMessage) + ",errorCode:" + e.errorCode, 0);
        }

        @Override
        public void onWarning(int code) {

        }

    };

    /**
     * 分享到QQ空间
     */
    public void onClickAddShareImage(String title, String content, String imageurl, String targeturl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // A title longer than 36 characters keeps its first 35, and a summary longer than 80 keeps
        // its first 79; a 40-character title becomes 35 characters, while one of exactly 36 is
        // kept whole.
        final String title1 = title.length() > 36 ? title.substring(0, 35) : title;
        final String summary1 = content.length() > 80 ? content.substring(0, 79) : content;
        params.putString("title", title1);
        params.putString("summary", summary1);
        params.putString("targetUrl", targeturl);

        // imageUrl is only added when non-empty, and then as a one-element list.
        if (!TextUtils.isEmpty(imageurl)) {
            ArrayList<String> imgUrlList = new ArrayList<String>();
            imgUrlList.add(imageurl);
            params.putStringArrayList("imageUrl",
                    imgUrlList);
        }
        // Unlike the QQ share methods, the Zone share is started on a new thread rather than the
        // caller's.
        new Thread(() -> mTencent.shareToQzone(activity, params, listener)).start();//空间
    }

    /**
     * 分享文字
     */
    public void onClickShareToQQ(String text, String imgUrl, String title, String url) {
        final Bundle bundle = new Bundle();
        // 标题
        bundle.putString("title", title);
        // 可选。分享图片URL
        bundle.putString("imageUrl", imgUrl);
        // 可选。要跳转的URL
        bundle.putString("targetUrl", url);
        // 可选分享描述
        bundle.putString("summary", text);
        // 分享出来的内容所在的应用
        bundle.putString("appName", appName);
        bundle.putInt("req_type", 1);
        mTencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * 分享图片
     */
    public void onClickShareToQQImage(String filePath, boolean zoom) {
        final Bundle bundle = new Bundle();
        // 必须。图片的本地路径
        bundle.putString("imageLocalUrl", filePath);
        bundle.putString("appName", appName);
        bundle.putInt("req_type",
                5);
        // zoom selects cflag 1, otherwise 2.
        bundle.putInt("cflag", zoom ? 1 : 2);
        //可选，分享内容来源（即分享应用的名称）
        bundle.putString("site", appName);
        mTencent.shareToQQ(activity, bundle, listener);
    }

    private void onClickLogin() {
        mTencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends," +
                "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info," +
                "get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo,add_pic_t", iUiListener);
    }

    public boolean isSessionValid() {
        boolean sessionValid = true;
        // A missing Tencent instance counts as no valid session.
        if (mTencent != null) {
            sessionValid = mTencent.isSessionValid();
        } else {
            sessionValid = false;
        }
        return sessionValid;
    }

    public void logout(Context context) {
        // Needs mTencent to be non-null; unlike isSessionValid, there is no check here.
        mTencent.logout(context);
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public void setTencent(Tencent mTencent) {
        // Replaces the instance used by every later login, share and logout call.
        this.mTencent = mTencent;
    }

}
