/*
 * Prompts the user to bind a phone number or complete real-name verification using a CommDialog.
 * Its confirm listener dismisses the dialog and starts the matching settings activity, and its
 * other listener only dismisses. The single AuthUtils instance is created lazily on the first
 * getInstance call and reused afterwards.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity;
import os.imlive.miyin.ui.widget.dialog.CommDialog;

/**
 * 认证 工具类
 */
public class AuthUtils {
    public static AuthUtils instance;

    public static AuthUtils getInstance(){
        if(instance==null){
            instance=new AuthUtils();
        }
        return instance;
    }

    /**
     * 展示 未绑定手机号Dialog
     */
    public void showAuthPhone(Context context,String message){
        // A phone counts as bound when the stored PHONE value is non-empty; in that case no dialog
        // is shown at all.
        boolean phoneBind = !UserInfoSharedPreferences.getAppInfoString(context,UserInfoSharedPreferences.PHONE,"").equals("");
        if(phoneBind) return;
        CommDialog commDialog=new CommDialog(context);
        // The first listener opens BindPhoneActivity using the caller's context, which must be
        // able to start activities.
        commDialog.showDialogComm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commDialog.dismiss();
                Intent intent=new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
            }
        }, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commDialog.dismiss();
            }
        },"取消","绑定手机号","绑定手机号");

    }

    /**
     * 展示 实名认证Dialog
     */
    public void showAuthRealName(Context context,String message){
        // Unlike showAuthPhone, this checks no stored state and shows the dialog on every call.
        CommDialog commDialog=new CommDialog(context);
        commDialog.showDialogComm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commDialog.dismiss();
                Intent intent=new Intent(context, RealNameActivity.class);
                context.startActivity(intent);
            }
        }, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commDialog.dismiss();
            }
        },"取消","实名认证","实名认证");

    }
}
