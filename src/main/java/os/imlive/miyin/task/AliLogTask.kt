/*
 * Starts the Alibaba high-availability adapter with its crash reporter, APM and TLog plugins when
 * run as a startup Task. run fills an AliHaConfig from AppConfig keys, a channel from WalleUtil
 * and a user label from getNickName. It then registers the plugins, starts the adapter and only
 * afterwards raises the TLog level.
 */
package os.imlive.miyin.task

import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.Plugin
import launchstarter.task.Task
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.config.AppConfig
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.util.AppUtil
import os.imlive.miyin.util.WalleUtil

class AliLogTask : Task() {
    override fun run() {
        /*阿里日志*/
        val config = com.alibaba.ha.adapter.AliHaConfig()
        config.appKey = AppConfig.getEmasAppKey();
        config.appVersion = "1.3.52";
        config.appSecret = AppConfig.getEmasAppSecret();
        config.channel = WalleUtil.get(defaultChannel = AppConfig.UMENG_CHANNEL)
        val nickName = getNickName()
        System.out.println("tlog nickname is $nickName")
        config.userNick = nickName
        config.application = FloatingApplication.getInstance();
        config.context = FloatingApplication.getInstance()
        //设置服务端AppKey对应的 加密密文
        config.rsaPublicKey = AppConfig.getTLogRsaSecret();
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().addPlugin(Plugin.apm);
        AliHaAdapter.getInstance().addPlugin(Plugin.tlog);
        AliHaAdapter.getInstance().openDebug(false);
        AliHaAdapter.getInstance().start(config);
        // Called after start, so the adapter has already received its config when the TLog level
        // is set to VERBOSE.
        com.alibaba.ha.adapter.service.tlog.TLogService.updateLogLevel(com.alibaba.ha.adapter.service.tlog.TLogLevel.VERBOSE);
    }

    /**
     * Returns the logged-in user's uid as text. With no user it uses AppUtil's MEID, and falls
     * back to the ParamHolder imei when that MEID is empty or made only of zeros.
     */
    private fun getNickName(): String {
        val user = UserManager.getInstance().user
        if (user != null) {
            return user.uid.toString()
        } else {
            var meid = AppUtil.getMEID()
            // Regex.matches must match the whole string, so "000000" falls back to the imei but
            // "000a00" is kept.
            if (meid.isEmpty() || Regex("0+").matches(meid)) {
                meid = BaseParam.ParamHolder.HOLDER.imei
            }
            return meid
        }
    }
}
