/*
 * Configures BlockCanary's main-thread block monitor with a 1000 ms block threshold, stack
 * sampling at that same interval, logs under the "/blockcanary/" path, and each report labeled
 * with the uid from UserManager and a version-and-channel qualifier. Each block also raises a
 * notification, stacks outside concerned packages are kept rather than filtered, and log files
 * matched by the single whitelist entry are deleted.
 */
package os.imlive.miyin;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.WalleUtil;

public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public int provideBlockThreshold() {
        return 1000;
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public String provideUid() {
        return String.valueOf(UserManager.getInstance().getMyUid());
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public int provideDumpInterval() {
        // Tied to the threshold, so changing provideBlockThreshold also changes how often stacks
        // are sampled.
        return provideBlockThreshold();
    }

    @Override
    public String provideQualifier() {
        // Built on every call, e.g. version name 1.0 and channel value x give
        // "version=1.0:channel=x".
        return "version=" + AppUtil.getVersionName(provideContext()) + ":channel=" + WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL);
    }

    @Override
    public List<String> concernPackages() {
        return null;
    }

    @Override
    public List<String> provideWhiteList() {
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public boolean zip(File[] src, File dest) {
        return false;
    }

    @Override
    public void upload(File upload) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public void onBlock(Context context, com.github.moduth.blockcanary.internal.BlockInfo blockInfo) {

    }
}
