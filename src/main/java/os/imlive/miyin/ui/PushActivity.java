/*
 * Handles a tap on a push notification by collecting the notification's fields, recording them
 * through PushNotifyUtil, then forwarding popoUrl, recallId and messageInfo to the next screen and
 * closing itself. The fields arrive as a Bundle or as Intent extras in onCreate, or as an Intent
 * in onMessage. Each path also parses a JSON "body" whose nested "custom" string carries the same
 * keys. goNext picks the destination from login state and from whether the application holds a
 * current activity.
 */
package os.imlive.miyin.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.ui.login.activity.LoginActivity;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.PushNotifyUtil;

import app.image.Logger;

public class PushActivity extends UmengNotifyClickActivity {
    @Override
    public void onCreate(Bundle bundle) {
        System.out.println(">>>>>>>>>>>>> PushActivity onCreate, bundle =" + bundle);
        super.onCreate(bundle);
        // These defaults stay when a value is found in neither source. recallId may end up null,
        // since bundle.getString without a default returns null for a missing key.
        String popoUrl = "";
        String recallId = "";
        String msgUniqueId = "";
        int pushMsgType = -1;
        String title = "",content = "";
        String img = "";
        String messageInfo = "";
        if (bundle != null) {
            String body = bundle.getString("body", "");
            LogUtil.d("PushActivityBody", body);
            String pm = "";
            try {
                // The body string must be JSON whose "body" object holds a "custom" string that is
                // itself JSON. A JSONException at any of these steps skips every read below, so
                // the bundle's own title, content and img stay empty too.
                JSONObject jsonObject = new JSONObject(body);
                JSONObject jo = jsonObject.optJSONObject("body");
                String custom = jo.optString("custom");
                JSONObject cus = new JSONObject(custom);

                // On this path the bundle wins, and the custom JSON is only consulted when the
                // bundle lacks the value. For example, a missing pushMsgType reads as -1, and then
                // a custom "pushMsgType" of 3 gives 3.
                pm = bundle.getString("popoUrl", "");
                if (pm.equals("")) {
                    pm = cus.optString("popoUrl");
                }
                popoUrl = pm;

                recallId = bundle.getString("recallId");
                messageInfo = bundle.getString("messageInfo", "");
                if (messageInfo.equals("")) {
                    messageInfo = cus.optString("messageInfo");
                }
                pushMsgType = bundle.getInt("pushMsgType", -1);
                if (pushMsgType == -1) {
                    pushMsgType = cus.optInt("pushMsgType", -1);
                }
                // On this path msgUniqueId is taken only from the custom JSON.
                msgUniqueId = cus.optString("msgUniqueId");
                content = bundle.getString("content", "");
                title = bundle.getString("title", "");
                img = bundle.getString("img", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // pm equals popoUrl once parsing succeeds, and both are empty after a parse failure.
            PushNotifyUtil.Companion.save(pm,content,img,msgUniqueId,pushMsgType,title);
        }else{

            // With no Bundle, the same keys are read straight from the launch Intent.
            // Objects.toString turns a missing extra into "", while recallId and messageInfo can
            // stay null; content is never read here, so it is saved as empty.
            Intent intent = getIntent();
            popoUrl = Objects.toString(intent.getStringExtra("popoUrl"), "");
            recallId = intent.getStringExtra("recallId");
            pushMsgType = intent.getIntExtra("pushMsgType",-1);
            msgUniqueId = Objects.toString(intent.getStringExtra("msgUniqueId"), "");
            title = Objects.toString(intent.getStringExtra("title"), "");
            img = Objects.toString(intent.getStringExtra("img"), "");
            messageInfo = intent.getStringExtra("messageInfo");

            PushNotifyUtil.Companion.save(popoUrl,content,img,msgUniqueId,pushMsgType,title);
        }
        Logger.logInfo("popoUrlTag:"+popoUrl);

        // Navigation runs on every path, even when nothing could be parsed, so this activity
        // always finishes.
        goNext(popoUrl,recallId,messageInfo);
    }

    /**
     * A null result from UserRepo().load() sends the user to LoginActivity. A loaded user goes to
     * MainActivity when FloatingApplication reports a current activity, otherwise to
     * SplashActivity, and the three push values ride along as extras.
     */
    private void goNext(String popoUrl,String recallId,String messageInfo) {

        Intent intent = null;
        if (new UserRepo().load() == null) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            if (FloatingApplication.getInstance().getActivity() != null) {
                intent = new Intent(this, MainActivity.class);      //跳转到主界面
            } else {
                intent = new Intent(this, SplashActivity.class);        //跳转到闪屏页面
            }
        }
        intent.putExtra("popoUrl", popoUrl);
        intent.putExtra("recallId", recallId);
        intent.putExtra("messageInfo", messageInfo);
        // Starts the target in a new task, then finishes this activity, which sets no layout of
        // its own to return to.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    //以新任务方式启动
        startActivity(intent);
        finish();
    }

    /**
     * Unlike onCreate, this path prefers the custom JSON and falls back to Intent extras only when
     * a custom value is empty or -1. For example, a custom block without pushMsgType gives
     * optInt's -1, so the Intent's pushMsgType extra is used.
     */
    @Override
    public void onMessage(Intent intent) {
        System.out.println(">>>>>>>>>>>>> PushActivity onMessage, intent =" + intent);
        super.onMessage(intent);
        String popoUrl = "";
        String recallId = null;
        String messageInfo = "";
        String content = "";
        String title = "";
        String img = "";
        String msgUniqueId = "";
        int pushMsgType = -1;
        if (intent != null) {
            // messageInfo, content, title and img come only from extras and are read before
            // parsing, so they survive a parse failure.
            String body = intent.getStringExtra("body");
            messageInfo = intent.getStringExtra("messageInfo");
            content = Objects.toString(intent.getStringExtra("content"), "");
            title = Objects.toString(intent.getStringExtra("title"), "");
            img = Objects.toString(intent.getStringExtra("img"), "");
            Logger.logInfo("body:"+body);
            LogUtil.d("PushActivityBody", body);
            String pm = "";
            String cpm = "";
            try {
                JSONObject jsonObject = new JSONObject(body);
                JSONObject jo = jsonObject.optJSONObject("body");
                String custom = jo.optString("custom");
                JSONObject cus = new JSONObject(custom);

                pm = cus.optString("popoUrl");
                if (pm.equals("")) {
                    pm = Objects.toString(intent.getStringExtra("popoUrl"), "");
                }
                // recallId comes only from the custom JSON and stays null if parsing fails.
                cpm = cus.optString("recallId");
                pushMsgType = cus.optInt("pushMsgType", -1);
                if (pushMsgType == -1){
                    pushMsgType = intent.getIntExtra("pushMsgType",-1);
                }
                msgUniqueId = cus.optString("msgUniqueId");
                if (msgUniqueId.equals("")) {
                    msgUniqueId = Objects.toString(intent.getStringExtra("msgUniqueId"), "");
                }
                popoUrl = pm;
                recallId = cpm;
                Logger.logInfo("urlTag:"+popoUrl);
            } catch (Exception e) {
                System.out.println(AppUtil.getErrorStack(e, -1));
            }
        }
        // Saving and navigation also run when intent is null, using the defaults above.
        PushNotifyUtil.Companion.save(popoUrl,content,img,msgUniqueId,pushMsgType,title);
        goNext(popoUrl,recallId,messageInfo);
    }

}
