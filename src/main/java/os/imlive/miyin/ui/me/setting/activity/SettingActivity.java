/*
 * Drives a settings screen that shows account protection, cache size, a location switch, a version
 * entry and a say-hi entry, and sends each tap to another screen or to a confirm prompt. Views are
 * looked up by id on first use, and three view models come from this activity's ViewModelStore.
 * Server replies arrive through LiveData observers bound to this activity and are handled in
 * static callbacks that take the activity as an argument. One commDialog field is shared by the
 * clear-cache, notification and sign-out prompts, and each confirm callback dismisses it.
 * mVersionInfo is filled by the version fetch started in loadData and is read when the version row
 * is tapped.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import butterknife.OnClick;

import com.taobao.sophix.SophixManager;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.intent.extras.IntentExtras;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.UpdatePrivacyParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.VersionInfo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.ClearCacheSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.task.SophixTaskKt;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.dialog.PromoviewDialogQueue;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.login.activity.LoginActivity;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.SlideSwitch;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.VersionDialog;
import os.imlive.miyin.util.CacheUtil;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NotificationUtils;
import os.imlive.miyin.vm.LoginViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.UserViewModel;

public final class SettingActivity extends BaseActivity {
    /**
     * One dialog reused by three prompts, created by whichever prompt is shown first; each
     * showDialogComm call replaces its text and confirm action, so the last prompt shown decides
     * what its confirm button does.
     */
    public CommDialog commDialog;
    /**
     * Null until a version reply succeeds; a failed reply leaves it unchanged, and a successful
     * reply with no data sets it back to null.
     */
    public VersionInfo mVersionInfo;
    /**
     * Each view delegate runs findViewById once, on first getValue, and keeps the result,
     * including a null one; this is why every caller checks the view for null before using it.
     */
    public final Lazy accountStateImg$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView) SettingActivity.this.findViewById(R.id.account_state_img);
        }
    });
    public final Lazy accountTv$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) SettingActivity.this.findViewById(R.id.account_tv);
        }
    });
    public final Lazy cacheNumTv$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) SettingActivity.this.findViewById(R.id.cache_num_tv);
        }
    });
    public final Lazy switchLocation$delegate = LazyKt.lazy(new Function0<SlideSwitch>() {
        @Override
        public final SlideSwitch invoke() {
            return (SlideSwitch) SettingActivity.this.findViewById(R.id.switch_location);
        }
    });
    /**
     * ViewModelLazy resolves the model from this activity's store with the default factory on
     * first access and returns the same instance after that; this one is used only by logout.
     */
    public final Lazy loginViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), (Function0<? extends ViewModelStore>) new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = SettingActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }, (Function0<? extends ViewModelProvider.Factory>) new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return SettingActivity.this.getDefaultViewModelProviderFactory();
        }
    });
    /**
     * Used only by locationOperation to send the privacy update.
     */
    public final Lazy userViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class), (Function0<? extends ViewModelStore>) new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = SettingActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }, (Function0<? extends ViewModelProvider.Factory>) new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return SettingActivity.this.getDefaultViewModelProviderFactory();
        }
    });
    public final Lazy iconNew$delegate = LazyKt.lazy(new Function0<HTextView>() {
        @Override
        public final HTextView invoke() {
            return (HTextView) SettingActivity.this.findViewById(R.id.icon_check_version);
        }
    });
    public final Lazy tvCheckVersion$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) SettingActivity.this.findViewById(R.id.check_version_tv);
        }
    });
    /**
     * Used only by checkVersion for the version fetch.
     */
    public final Lazy mMiscViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MiscViewModel.class), (Function0<? extends ViewModelStore>) new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = SettingActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }, (Function0<? extends ViewModelProvider.Factory>) new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return SettingActivity.this.getDefaultViewModelProviderFactory();
        }
    });
    public final Lazy tvSayHi$delegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) SettingActivity.this.findViewById(R.id.say_hi_tv);
        }
    });
    public final Lazy viewSayHiLine$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public final View invoke() {
            return SettingActivity.this.findViewById(R.id.viewSayHiLine);
        }
    });

    /**
     * Without user info the say-hi entry and its divider are hidden. Both views always share one
     * visibility, VISIBLE or GONE.
     */
    private final void showSayHiTv() {
        boolean isSayHi;
        // User info is read only when this runs, which is once from initViews, so a later change
        // to isSayHi shows up only when the screen is built again.
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            isSayHi = userInfo.isSayHi();
        } else {
            isSayHi = false;
        }
        AppCompatTextView tvSayHi = getTvSayHi();
        if (tvSayHi != null) {
            tvSayHi.setVisibility(isSayHi ? View.VISIBLE : View.GONE);
        }
        View viewSayHiLine = getViewSayHiLine();
        if (viewSayHiLine != null) {
            viewSayHiLine.setVisibility(isSayHi ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * These getters unwrap the lazy delegates and return the cached view, view model or null; the
     * casts match the type given to each delegate.
     */
    private final View getViewSayHiLine() {
        return (View) this.viewSayHiLine$delegate.getValue();
    }

    private final AppCompatTextView getTvSayHi() {
        return (AppCompatTextView) this.tvSayHi$delegate.getValue();
    }

    private final MiscViewModel getMMiscViewModel() {
        return (MiscViewModel) this.mMiscViewModel$delegate.getValue();
    }

    private final HTextView getIconNew() {
        return (HTextView) this.iconNew$delegate.getValue();
    }

    private final AppCompatTextView getTvCheckVersion() {
        return (AppCompatTextView) this.tvCheckVersion$delegate.getValue();
    }

    private final UserViewModel getUserViewModel() {
        return (UserViewModel) this.userViewModel$delegate.getValue();
    }

    private final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) this.loginViewModel$delegate.getValue();
    }

    private final AppCompatImageView getAccountStateImg() {
        return (AppCompatImageView) this.accountStateImg$delegate.getValue();
    }

    private final AppCompatTextView getAccountTv() {
        return (AppCompatTextView) this.accountTv$delegate.getValue();
    }

    private final SlideSwitch getSwitchLocation() {
        return (SlideSwitch) this.switchLocation$delegate.getValue();
    }

    private final AppCompatTextView getCacheNumTv() {
        return (AppCompatTextView) this.cacheNumTv$delegate.getValue();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutID() {
        // The delegates and the @OnClick ids all expect their views in this layout.
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        SlideSwitch switchLocation = getSwitchLocation();
        if (switchLocation != null) {
            // A SHOW_LOCATION flag that was never stored is shown as on. The state is set before
            // the listener is attached, so nothing this call triggers can reach locationOperation.
            switchLocation.setState(UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, true));
        }
        SlideSwitch switchLocation2 = getSwitchLocation();
        if (switchLocation2 != null) {
            // Every slide sends a server request. The stored flag changes only when the reply
            // succeeds, so the switch can be ahead of the stored value until the reply arrives.
            switchLocation2.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void close() {
                    SettingActivity.this.locationOperation(false);
                }

                @Override
                public void open() {
                    SettingActivity.this.locationOperation(true);
                }
            });
        }
        // May open the shared commDialog as soon as the screen is built, before any tap.
        showOpenMessageNoticeDialog();
        changeTitle();
        showSayHiTv();
    }

    @Override
    public void loadData() {
        // Shows the current cache size as the text CacheUtil formats; onClearCacheConfirmed
        // recomputes it after clearing.
        String fileSize = CacheUtil.getCacheSize(getApplicationContext());
        AppCompatTextView cacheNumTv = getCacheNumTv();
        if (cacheNumTv != null) {
            cacheNumTv.setText(fileSize);
        }
        // Starts the version fetch. This shows a loading dialog and fills mVersionInfo when the
        // reply arrives.
        checkVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so a BIND_PHONE change made on
        // another screen shows up without rebuilding this one.
        setPhoneState();
    }

    private final void setPhoneState() {
        // A missing BIND_PHONE flag counts as false, so the row shows the not-safe icon, the
        // unprotected text and the red colour.
        if (UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, false)) {
            AppCompatImageView accountStateImg = getAccountStateImg();
            if (accountStateImg != null) {
                accountStateImg.setImageResource(R.drawable.icon_account_safe_12);
            }
            AppCompatTextView accountTv = getAccountTv();
            if (accountTv != null) {
                accountTv.setText(R.string.has_protect);
            }
            AppCompatTextView accountTv2 = getAccountTv();
            if (accountTv2 != null) {
                accountTv2.setTextColor(ContextCompat.getColor(this, R.color.account_safe_green));
                // The early return keeps the unprotected branch below from overwriting the
                // protected state just set.
                return;
            }
            return;
        }
        AppCompatImageView accountStateImg2 = getAccountStateImg();
        if (accountStateImg2 != null) {
            accountStateImg2.setImageResource(R.drawable.icon_account_not_safe_12);
        }
        AppCompatTextView accountTv3 = getAccountTv();
        if (accountTv3 != null) {
            accountTv3.setText(R.string.un_protect);
        }
        AppCompatTextView accountTv4 = getAccountTv();
        if (accountTv4 != null) {
            accountTv4.setTextColor(ContextCompat.getColor(this, R.color.app_warn_color_red));
        }
    }

    @OnClick({R.id.back_img, R.id.feedback_tv, R.id.clear_cache_ll, R.id.account_ll, R.id.blacklist_tv, R.id.switch_other_btn, R.id.sign_out_btn, R.id.about_us_tv, R.id.privacy_tv, R.id.ll_message, R.id.youth_tv, R.id.check_version_ll, R.id.say_hi_tv})
    public final void onViewClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each case returns; ids not listed here fall to the default and do nothing.
        switch (view.getId()) {
            case R.id.about_us_tv:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                return;
            case R.id.account_ll:
                MobAgent.pushSettingAccountSecureClick(this);
                Intent secureIntent = new Intent(this, AccountChildActivity.class);
                startActivity(secureIntent);
                return;
            case R.id.back_img:
                finish();
                return;
            case R.id.blacklist_tv:
                Intent blackIntent = new Intent(this, BlacklistActivity.class);
                startActivity(blackIntent);
                return;
            case R.id.check_version_ll:
                // Taps that CommonUtils.isMultipleClicks(3000) reports as repeats are dropped, so
                // a quick double tap cannot open two dialogs or start two patch queries.
                if (CommonUtils.isMultipleClicks(3000)) {
                    return;
                }
                VersionInfo versionInfo = this.mVersionInfo;
                // The update dialog opens only when fetched info exists and reports an update.
                // Otherwise a Sophix patch query runs instead, and this includes when the fetch
                // has not answered yet or has failed.
                if (versionInfo != null && versionInfo.isUpdate()) {
                    showVersionDialog();
                    return;
                }
                SophixManager instance = SophixManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                SophixTaskKt.queryNewPatch(instance);
                return;
            case R.id.clear_cache_ll:
                // When the cache is zero bytes, only a toast is shown and no confirm prompt opens.
                if (CacheUtil.getCacheSizeNum(getApplicationContext()) == 0) {
                    FloatingApplication.getInstance().showToast(R.string.cache_is_zero);
                    return;
                } else {
                    showClearCacheDialog();
                    return;
                }
            case R.id.feedback_tv:
                Intent feedIntent = new Intent(this, FeedbackActivity.class);
                startActivity(feedIntent);
                return;
            case R.id.ll_message:
                startActivity(new Intent(this, MessageActivity.class));
                return;
            case R.id.privacy_tv:
                Intent privacyIntent = new Intent(this, PrivacyActivity.class);
                startActivity(privacyIntent);
                return;
            case R.id.say_hi_tv:
                Pair[] pairArr = new Pair[0];
                Intent sayHiIntent = new Intent(this, SayHiConfigActivity.class);
                IntentExtras.putExtras(sayHiIntent, Arrays.copyOf(pairArr, pairArr.length));
                startActivity(sayHiIntent);
                return;
            case R.id.sign_out_btn:
                showSignOutDialog();
                return;
            case R.id.switch_other_btn:
                MobAgent.pushSetAccountOtherClick(this);
                Intent chooseIntent = new Intent(this, ChooseUserActivity.class);
                chooseIntent.putExtra("type", 1);
                startActivity(chooseIntent);
                return;
            case R.id.youth_tv:
                startActivity(new Intent(this, YouthModeMainActivity.class));
                return;
            default:
                return;
        }
    }

    private final void showVersionDialog() {
        // Only reached from the version row when mVersionInfo is non-null and isUpdate is true.
        new VersionDialog(this).showVersionDialog(this.mVersionInfo);
    }

    private final void checkVersion() {
        LoadingDialog loadingDialog = new LoadingDialog();
        // The loading dialog is shown before the request and dismissed in onVersionInfoLoaded on
        // both success and failure.
        loadingDialog.show(getSupportFragmentManager(), "SettingActivity");
        // Each call adds a new observer to the LiveData that fetchVersionInfo returns; only
        // loadData calls this.
        getMMiscViewModel().fetchVersionInfo().observe(this, response -> onVersionInfoLoaded(this, loadingDialog, response));
    }

    /**
     * There are four outcomes. On success with an update, the badge shows and the row shows the
     * new version. On success without an update, the badge hides and the row shows fixed text. On
     * success with null data, the views stay as they are. On failure, the server message is shown
     * as a toast.
     */
    public static final void onVersionInfoLoaded(SettingActivity activity, LoadingDialog loadingDialog, BaseResponse response) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(loadingDialog, "$loadingDialog");
        if (response.succeed()) {
            activity.mVersionInfo = (VersionInfo) response.getData();
            VersionInfo versionInfo = activity.mVersionInfo;
            if (versionInfo != null) {
                if (versionInfo == null ? false : versionInfo.isUpdate()) {
                    HTextView iconNew = activity.getIconNew();
                    if (iconNew != null) {
                        iconNew.setVisibility(View.VISIBLE);
                    }
                    AppCompatTextView tvCheckVersion = activity.getTvCheckVersion();
                    if (tvCheckVersion != null) {
                        VersionInfo versionInfo2 = activity.mVersionInfo;
                        // This writes the version name from the reply into the version row,
                        // replacing whatever text it showed.
                        tvCheckVersion.setText(versionInfo2 == null ? null : versionInfo2.getVersion());
                    }
                } else {
                    HTextView iconNew2 = activity.getIconNew();
                    if (iconNew2 != null) {
                        iconNew2.setVisibility(View.GONE);
                    }
                    AppCompatTextView tvCheckVersion2 = activity.getTvCheckVersion();
                    if (tvCheckVersion2 != null) {
                        tvCheckVersion2.setText("已是最新版本");
                    }
                }
            }
        } else {
            // A failed reply leaves mVersionInfo and the version views as they were, so a later
            // tap on the row still uses any earlier info.
            ExtKt.toast(response.getMsg());
        }
        // Dismissed after every branch, so the loading dialog never stays open once a reply
        // arrives.
        loadingDialog.dismiss();
    }

    private final void showClearCacheDialog() {
        // The shared dialog is created only on first use. If the notification prompt already
        // created it, the same instance is reused and given new text and a new confirm action.
        if (this.commDialog == null) {
            this.commDialog = new CommDialog(this);
        }
        CommDialog commDialog = this.commDialog;
        if (commDialog != null) {
            // Confirm runs onClearCacheConfirmed, which dismisses the dialog itself once it has
            // finished.
            commDialog.showDialogComm(v -> onClearCacheConfirmed(this, v), R.string.clear_cache_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
        }
    }

    public static final void onClearCacheConfirmed(SettingActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The three location flags are read before anything is cleared and written back at the
        // end, so the user's location choices survive a cache clear. Keep the reads above
        // clearCache and ClearCacheSharedPreferences.clear and the writes below them. A flag that
        // was never stored is read as false and then written as false, except SHOW_LOCATION, which
        // is written back only when it was stored, as initViews reads a missing one as true.
        boolean allowLocation = UserInfoSharedPreferences.getAppInfoBoolean(activity, UserInfoSharedPreferences.ALLOW_LOCATION, false);
        boolean showLocation = UserInfoSharedPreferences.getAppInfoBoolean(activity, UserInfoSharedPreferences.SHOW_LOCATION, false);
        // Worked cases: if the flag is stored as true, the first read is true, so stored is true.
        // If it is stored as false, both reads give false, so stored is true and false is written
        // back. If it is missing, the reads give false and then true, so stored is false and
        // nothing is written.
        boolean showLocationStored = showLocation || !UserInfoSharedPreferences.getAppInfoBoolean(activity, UserInfoSharedPreferences.SHOW_LOCATION, true);
        boolean showLocationDialog = UserInfoSharedPreferences.getAppInfoBoolean(activity, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, false);
        CacheUtil.clearCache(activity.getApplicationContext());
        String fileSize = CacheUtil.getCacheSize(activity.getApplicationContext());
        // The size is read again after clearing, so the row shows whatever CacheUtil still counts
        // rather than an assumed zero.
        AppCompatTextView cacheNumTv = activity.getCacheNumTv();
        if (cacheNumTv != null) {
            cacheNumTv.setText(fileSize);
        }
        // The promo dialog queue singleton is torn down as part of the clear, before the cache
        // preferences are wiped.
        PromoviewDialogQueue.Companion.getInstance().onDestroy();
        ClearCacheSharedPreferences.clear(activity.getApplicationContext());
        // The success toast is shown before the location flags are restored; the restore writes
        // below still run after it.
        FloatingApplication.getInstance().showToast(R.string.clear_cache_success);
        UserInfoSharedPreferences.setAppInfoBoolean(activity, UserInfoSharedPreferences.ALLOW_LOCATION, allowLocation);
        if (showLocationStored) {
            UserInfoSharedPreferences.setAppInfoBoolean(activity, UserInfoSharedPreferences.SHOW_LOCATION, showLocation);
        }
        UserInfoSharedPreferences.setAppInfoBoolean(activity, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, showLocationDialog);
        Dialog dialog = activity.commDialog;
        if (dialog != null) {
            // Dismissed last, after every clear and restore step has run.
            dialog.dismiss();
        }
    }

    private final void showOpenMessageNoticeDialog() {
        // The prompt is only considered when notifications are off for this app.
        if (!NotificationUtils.isNotificationEnabled(this)) {
            String time = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.NOTICE_TIME, "");
            Intrinsics.checkNotNullExpressionValue(time, "time");
            // Ask at most once a day
            if (StringsKt.isBlank(time) || !DateUtil.isToday(DateUtil.getCurrentDate(), time)) {
                // Today's date is stored before the dialog opens, so tapping cancel still counts
                // as the prompt for today.
                AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.NOTICE_TIME, DateUtil.getCurrentDate());
                if (this.commDialog == null) {
                    this.commDialog = new CommDialog(this);
                }
                CommDialog commDialog = this.commDialog;
                if (commDialog != null) {
                    // Confirm runs onOpenNoticeConfirmed; the cancel label comes from
                    // R.string.cancel and its handling is left to CommDialog.
                    commDialog.showDialogComm(v -> onOpenNoticeConfirmed(this, v), R.string.open_message_notice_tip, null, R.string.cancel, R.string.go_setting, R.string.allow_app_notice);
                }
            }
        }
    }

    public static final void onOpenNoticeConfirmed(SettingActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Dialog dialog = activity.commDialog;
        if (dialog != null) {
            // The dialog is dismissed before leaving for the system notification settings, so it
            // is not still open when the user comes back.
            dialog.dismiss();
        }
        NotificationUtils.gotoNotificationSetting(activity);
    }

    private final void showSignOutDialog() {
        if (this.commDialog == null) {
            // This uses the same lazily created shared dialog as the other two prompts.
            this.commDialog = new CommDialog(this);
        }
        CommDialog commDialog = this.commDialog;
        if (commDialog != null) {
            commDialog.showDialogComm(v -> onSignOutConfirmed(this, v), R.string.sign_out_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
        }
    }

    public static final void onSignOutConfirmed(SettingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // logout finishes the activity, and the dialog is dismissed right after that call returns.
        activity.logout();
        Dialog dialog = activity.commDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private final void logout() {
        // Passes an empty account, so the login screen is opened with no account filled in.
        logout("");
    }

    private final void logout(String account) {
        // Live voice is stopped first, then the view model's logout is called without observing
        // any result, then the login screen starts and this screen finishes.
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(this);
        getLoginViewModel().logout();
        startActivity(LoginActivity.newIntentWithAccount(this, account));
        finish();
    }

    private final void locationOperation(boolean isAllow) {
        UpdatePrivacyParam param = new UpdatePrivacyParam();
        // Only the show-location field is set on the parameter sent to the server.
        param.setShowLocation(isAllow);
        // SHOW_LOCATION is stored only when the server call reports success; on failure the switch
        // is set back to the stored value. The observer is bound to this activity, so if the
        // screen is destroyed before the response arrives, nothing is stored.
        getUserViewModel().updatePrivacy(param).observe(this, response -> onPrivacyUpdated(this, isAllow, response));
    }

    public static final void onPrivacyUpdated(SettingActivity activity, boolean isAllow, BaseResponse it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (it.succeed()) {
            // On success the switch state the user chose becomes the stored SHOW_LOCATION value
            // that initViews reads next time.
            UserInfoSharedPreferences.setAppInfoBoolean(activity, UserInfoSharedPreferences.SHOW_LOCATION, isAllow);
        } else {
            ExtKt.toast(it.getMsg());
            SlideSwitch switchLocation = activity.getSwitchLocation();
            if (switchLocation != null) {
                // On failure the switch is reset to the stored flag, which reads as on when the
                // flag was never stored, matching initViews.
                switchLocation.setState(UserInfoSharedPreferences.getAppInfoBoolean(activity, UserInfoSharedPreferences.SHOW_LOCATION, true));
            }
        }
    }

    private final void changeTitle() {
    }
}
