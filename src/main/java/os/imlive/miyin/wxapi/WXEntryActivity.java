package os.imlive.miyin.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.MessageEvent;
import os.imlive.miyin.ui.base.BaseActivity;

/**
 * WeChat's callback screen, and the base of the screens that sign in or share through WeChat.
 * wxlogin asks WeChat for an authorisation code; WeChat answers by opening this activity, which
 * hands the result on over EventBus and closes: a sign-in code as event 2 (LoginActivity fetches
 * the accounts of that WeChat user), a share result as event 1 (index 0 shared, 1 not).
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    public IWXAPI api;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        handleWXIntent(getIntent());
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWXIntent(intent);
    }

    private void handleWXIntent(Intent intent) {
        try {
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks WeChat for a sign-in code. Without WeChat on the phone the user is told so and nothing
     * else happens.
     */
    public void wxlogin() {
        // Screens built on this one (LoginActivity) have their own initVariables: the API is made here then.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
        if (!api.isWXAppInstalled()) {
            FloatingApplication.getInstance().showToast(R.string.auth_failed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "miyin_login";
        if (!api.sendReq(req)) {
            FloatingApplication.getInstance().showToast(R.string.auth_failed);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                MessageEvent event = new MessageEvent();
                event.setMessageEventCode(2);
                event.setMessageEventObject(((SendAuth.Resp) resp).code);
                EventBus.getDefault().post(event);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                FloatingApplication.getInstance().showToast(R.string.auth_cancel);
            } else {
                FloatingApplication.getInstance().showToast(R.string.auth_failed);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            MessageEvent event = new MessageEvent();
            event.setMessageEventCode(1);
            event.setIndex(resp.errCode == BaseResp.ErrCode.ERR_OK ? 0 : 1);
            EventBus.getDefault().post(event);
        }
        // Only WeChat's own callback screen closes here; the screens built on it stay.
        if (getClass() == WXEntryActivity.class) {
            finish();
        }
    }
}
