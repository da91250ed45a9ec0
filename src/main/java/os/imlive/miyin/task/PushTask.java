/*
 * Registers with one vendor push service, chosen by the type code from OSUtil.getType. Codes 0 to
 * 4 pick Xiaomi, Huawei, OPPO, vivo and Meizu, passing AppConfig credentials where the register
 * call takes them. Any other code matches no case, so no vendor push is registered.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.util.OSUtil;

/**
 * 厂商push
 */
public final class PushTask extends Task {
    @Override
    public void run() {
        // For example, a type of 3 reaches VivoRegister.register alone, since each case ends in
        // break.
        switch (OSUtil.getType()) {
            case 0: //小米
                MiPushRegistar.register(FloatingApplication.getInstance(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY, false);
                break;
            case 1://华为
                HuaWeiRegister.register(FloatingApplication.getInstance());
                break;
            case 2://OPPO
                OppoRegister.register(FloatingApplication.getInstance(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY);
                break;
            case 3: //vivo
                VivoRegister.register(FloatingApplication.getInstance());
                break;
            case 4: //魅族
                MeizuRegister.register(FloatingApplication.getInstance(), AppConfig.MEIZU_APP_ID, AppConfig.MEIZU_APP_KEY);
                break;
        }
    }
}
