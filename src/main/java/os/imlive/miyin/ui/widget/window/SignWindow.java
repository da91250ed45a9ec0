/*
 * Runs the "SIGN" step of a window chain. start parses the payload into a SignListInfo and opens
 * SignInDialog. Pressing sign sets goRoom, sends the sign request through RedPacketViewModel and
 * closes the dialog. A successful reply either shows SignInResultDialog, whose dismissal advances
 * the chain, or, when the reply carries a popo URL, stores sign and user data in preferences and
 * routes to that URL without advancing. Closing the sign dialog without signing advances the chain
 * directly.
 */
package os.imlive.miyin.ui.widget.window;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;

import kotlin.Unit;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.WindowInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.widget.dialog.SignInDialog;
import os.imlive.miyin.ui.widget.dialog.SignInResultDialog;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.vm.RedPacketViewModel;

/**
 * 签到窗口
 */
public final class SignWindow implements IWindow<WindowInfo> {

    public AppCompatActivity context;
    public IChain<WindowInfo> chain;
    /**
     * Set true once the user presses sign. While it is true, closing SignInDialog leaves the next
     * step to doSign's reply handling.
     */
    public boolean goRoom;

    @Override
    public AppCompatActivity getContext() {
        return context;
    }

    @Override
    public void setContext(AppCompatActivity appCompatActivity) {
        context = appCompatActivity;
    }

    @Override
    public IChain<WindowInfo> getChain() {
        return chain;
    }

    @Override
    public void setChain(IChain<WindowInfo> iChain) {
        chain = iChain;
    }

    public final boolean getGoRoom() {
        return goRoom;
    }

    public final void setGoRoom(boolean goRoom) {
        this.goRoom = goRoom;
    }

    @Override
    public void start(@NotNull String data) {
        if (data.length() > 0) {
            // Without a context, the entry is dropped without calling showNext, so the chain waits
            // at this step.
            if (getContext() != null) {
                Type type = new TypeToken<SignListInfo>() {
                }.getType();
                Gson gson = new Gson();
                SignListInfo t = gson.fromJson(data, type);
                // A payload that parses to null, such as the JSON literal null, advances the chain
                // without a dialog.
                ExtKt.notNull(t, it -> {
                    showSignDialog(it);
                    return Unit.INSTANCE;
                }, () -> {
                    showNext();
                    return Unit.INSTANCE;
                });
            }
        } else {
            showNext();
        }
    }

    @NotNull
    @Override
    public String getType() {
        return "SIGN";
    }

    private void showSignDialog(@NotNull SignListInfo data) {
        FragmentActivity c = getContext();
        if (c != null) {
            //显示签到弹窗
            SignInDialog signInDialog = new SignInDialog();
            Bundle bundle = new Bundle();
            // The dialog reads its input from the "data" argument, so SignListInfo must be
            // Serializable for this call to compile.
            bundle.putSerializable("data", data);
            signInDialog.setArguments(bundle);
            // goRoom is set before dismiss so that the dismiss listener sees it and does not
            // advance the chain while the request is pending.
            signInDialog.setOnSignInListener((baseDialog, signType) -> {
                goRoom = true;
                doSign(signType);
                baseDialog.dismiss();
            });
            // The showing flag is cleared whether or not the user signed, so during the sign
            // request only goRoom keeps this window from moving the chain on.
            signInDialog.setOnDismissListener(() -> {
                IWindowKt.setShowing(false);
                if (!goRoom) {
                    showNext();
                }
            });
            signInDialog.show(c.getSupportFragmentManager(), "signInDialog");
            // From here, next and resume hold until one of the dismiss listeners clears the flag.
            IWindowKt.setShowing(true);
        }
    }

    private void showSignInResultDialog(SignListInfo.SignResultInfo signResultInfo) {
        FragmentActivity c = getContext();
        if (c != null) {
            SignInResultDialog signInDialog = new SignInResultDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", signResultInfo);
            signInDialog.setArguments(bundle);
            // On a successful sign without a popo URL, the chain moves on here.
            signInDialog.setOnDismissListener(() -> {
                IWindowKt.setShowing(false);
                showNext();
            });
            signInDialog.show(c.getSupportFragmentManager(), "signInResultDialog");
            IWindowKt.setShowing(true);
        }
    }

    /**
     * Sends the sign request and observes the reply on the activity's lifecycle. On failure or
     * null data nothing is shown and showNext() is called.
     */
    private void doSign(int signType) {
        AppCompatActivity c = getContext();
        if (c != null) {
            RedPacketViewModel viewModel = new ViewModelProvider(c).get(RedPacketViewModel.class);
            // The observer is tied to the activity, which is passed as the lifecycle owner.
            viewModel.doSign(signType).observe(c, response -> {
                if (response.succeed()) {
                    SignListInfo.SignResultInfo data = response.getData();
                    if (data != null) {
                        // With no popo URL, the server message is shown as a toast and the result
                        // dialog opens. With a URL, the result is stored and the URL is opened
                        // instead.
                        if (TextUtils.isEmpty(data.getPopoUrl())) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            showSignInResultDialog(data);
                        } else {
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                            // The cached user is used first, and the repository is read only when
                            // none is cached. Any user found is put back into the cache and its
                            // uid is stored under YOUTH_MODE_USER_ID.
                            User user = UserManager.getInstance().getUser();
                            if (user == null) {
                                UserRepo userRepo = new UserRepo();
                                user = userRepo.load();
                            }
                            if (user != null) {
                                UserManager.getInstance().setUser(user);
                                AppConfigSharedPreferences.setAppInfoLong(c, AppConfigSharedPreferences.YOUTH_MODE_USER_ID, user.getUid());
                            }
                            // The show flag, the result as JSON and an entry origin of type SIGN
                            // are all set before the jump.
                            AppConfigSharedPreferences.setAppInfoBoolean(c, AppConfigSharedPreferences.IS_SIGN_SHOW, true);
                            AppConfigSharedPreferences.setAppInfoString(c, AppConfigSharedPreferences.SIGN_GIFT_DATA, GsonTools.toJson(data));
                            EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.SIGN, 0, ""));
                            // On this path showNext is not called.
                            PageRouter.jump(c, data.getPopoUrl());
                        }
                    } else {
                        showNext();
                    }
                } else {
                    showNext();
                }
            });
        }
    }

}
