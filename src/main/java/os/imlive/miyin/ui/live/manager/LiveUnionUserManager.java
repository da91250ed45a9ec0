/*
 * Holds the one user currently linked on the mic in a shared object. Companion.getInstance returns
 * it, and it is always HolderInstance's single instance. Both getter and setter pairs read and
 * write the same field, but setUser throws on null while setLinkerUser accepts it. onDestroy
 * clears the user and is called from LiveUnionManager.onDestroyLiveVoice.
 */
package os.imlive.miyin.ui.live.manager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.model.UserBase;

/**
 * Description: 麦上用户管理
 */
public final class LiveUnionUserManager {

  public UserBase linkerUser;

  public LiveUnionUserManager() {}

  public LiveUnionUserManager(DefaultConstructorMarker marker) {
    this();
  }

  public final UserBase getUser() {
    return linkerUser;
  }

  /**
   * Rejects null through the Kotlin parameter check. To clear the user, use setLinkerUser(null) or
   * onDestroy.
   */
  public final void setUser(UserBase userBean) {
    Intrinsics.checkNotNullParameter(userBean, "userBean");
    linkerUser = userBean;
  }

  public final UserBase getLinkerUser() {
    return linkerUser;
  }

  public final void setLinkerUser(UserBase linkerUser) {
    this.linkerUser = linkerUser;
  }

  public static final class HolderInstance{
    public static final HolderInstance INSTANCE = new HolderInstance();
    public static final LiveUnionUserManager instance = new LiveUnionUserManager();

    public  LiveUnionUserManager getInstance(){
      return instance;
    }

  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion{
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final LiveUnionUserManager getInstance() {
      return HolderInstance.INSTANCE.getInstance();
    }
  }

  public final void onDestroy() {
    linkerUser = null;
  }
}
