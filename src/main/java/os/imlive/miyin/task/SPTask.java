/*
 * Moves data from eight named SharedPreferences files into MMKV instances of the same names, then
 * empties each source file. run walks the names in a fixed order through importFromSP. MMKV has to
 * be initialized before mmkvWithID is called.
 */
package os.imlive.miyin.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import launchstarter.task.Task;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.ClearCacheSharedPreferences;
import os.imlive.miyin.data.repository.CustomerInfoSharedPreferences;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.data.repository.VoiceSettingSharedPreferences;

public final class SPTask extends Task {
  
  /**
   * Each file keeps its own MMKV ID, so the data stays split the same way it was in preferences.
   */
  public final void importFromSP(Context context, String spName) {
    SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    MMKV mmkv = MMKV.mmkvWithID(spName);
    mmkv.importFromSharedPreferences(sp);
    // 删除 sp 数据
    sp.edit().clear().apply();
  }
  
  
  @Override
  public void run() {
    FloatingApplication app = FloatingApplication.getInstance();
    // A null application skips the whole migration.
    if (app != null) {
      importFromSP(app, AppConfigSharedPreferences.sharedPreference);
      importFromSP(app, ClearCacheSharedPreferences.sharedPreference);
      importFromSP(app, CustomerInfoSharedPreferences.sharedPreference);
      importFromSP(app, UserAppConfigSharedPreferences.sharedPreference);
      importFromSP(app, UserInfoSharedPreferences.sharedPreference);
      importFromSP(app, VoiceSettingSharedPreferences.sharedPreference);
      importFromSP(app, "filter");
      importFromSP(app, "beauty");
    }
  }
}
