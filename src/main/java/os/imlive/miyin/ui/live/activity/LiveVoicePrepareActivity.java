/*
 * Hosts the two steps of preparing a voice live room as two fragments stacked in one container and
 * switches between them with show and hide. initView adds both fragments once, under fixed tags.
 * The getters prefer a fragment the manager already holds under that tag, and only fall back to a
 * lazily created instance. showChooseFragment and showPrepareFragment flip which fragment is
 * visible and switch the status bar between its dark and light modes. Back from the choose step
 * returns to the prepare step instead of closing the activity.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.databinding.LiveVoicePrepareActivityBinding;
import os.imlive.miyin.mvvm.app.base.BaseActivity1;
import os.imlive.miyin.ui.live.fragment.LiveVoicePrepareChooseFragment;
import os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment;
import os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM;
import os.imlive.miyin.util.XStatusBarHelper;

public final class LiveVoicePrepareActivity extends
    BaseActivity1<LiveVoicePrepareVM, LiveVoicePrepareActivityBinding> {

    /**
     * Static holder for the factory method that builds the launch intent, reached as
     * LiveVoicePrepareActivity.Companion.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Tags used both to add the fragments and to find them again in the fragment manager, so each
     * must stay unique and unchanged.
     */
    private static final String TAG_PREPARE = "LiveVoicePrepareFragment";

    private static final String TAG_PREPARE_CHOOSE = "LiveVoicePrepareChooseFragment";

    /**
     * LiveVoicePrepareFragment 实例
     */
    public final Lazy liveVoicePrepareFragment$delegate = LazyKt
        .lazy(new Function0<LiveVoicePrepareFragment>() {
            @Override
            public final LiveVoicePrepareFragment invoke() {
                // Runs at most once, on the first getValue. After that the same fragment instance
                // is returned.
                return LiveVoicePrepareFragment.Companion.newInstance();
            }
        });

    /**
     * LiveVoicePrepareChooseFragment 实例
     */
    public final Lazy liveVoicePrepareChooseFragment$delegate = LazyKt
        .lazy(new Function0<LiveVoicePrepareChooseFragment>() {
            @Override
            public final LiveVoicePrepareChooseFragment invoke() {
                return LiveVoicePrepareChooseFragment.Companion.newInstance();
            }
        });

    /**
     * Hosts newIntent so that callers can build the launch intent without an activity instance.
     */
    public static final class Companion {

        public Companion() {
        }

        /**
         * The marker argument is ignored, and this constructor behaves exactly like the
         * no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 创建启动 LiveVoicePrepareActivity 的 Intent
         *
         * @param context Context
         * @return intent
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The intent is an explicit one targeting this activity and carries no extras. The
            // null check above throws on a null context.
            return new Intent(context, LiveVoicePrepareActivity.class);
        }
    }

    @Override
    public void initView(Bundle bundle) {
        //1.默认显示fragment
        if (getSupportFragmentManager().findFragmentByTag(TAG_PREPARE) != null) {
            // If the prepare tag is already registered, the fragments were restored with the
            // activity and are already in the container. Adding them again would put duplicate
            // fragments on the screen.
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager
            ().beginTransaction();
        // Throws if the manager returns no transaction, before any fragment is added.
        Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
        //提前add好两个fragment
        ft.add(R.id.flParent, getLiveVoicePrepareFragment(), TAG_PREPARE);
        ft.add(R.id.flParent, getLiveVoicePrepareChooseFragment(), TAG_PREPARE_CHOOSE);
        //默认只显示prepareFragment
        ft.show(getLiveVoicePrepareFragment()).hide(getLiveVoicePrepareChooseFragment());
        // commitAllowingStateLoss also commits after the activity's state has been saved, rather
        // than throwing. This change can then be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void setStatusBar(int tintColor, boolean isLightBar) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    private LiveVoicePrepareFragment getLiveVoicePrepareFragment() {
        // A fragment restored by the manager takes priority, because after recreation the lazy
        // field would create a fresh fragment that was never added to the container.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_PREPARE);
        if (restored instanceof LiveVoicePrepareFragment) {
            return (LiveVoicePrepareFragment) restored;
        }
        // Falls back to the lazily created instance, which initView then adds under the tag.
        return (LiveVoicePrepareFragment) this.liveVoicePrepareFragment$delegate.getValue();
    }

    private LiveVoicePrepareChooseFragment getLiveVoicePrepareChooseFragment() {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_PREPARE_CHOOSE);
        if (restored instanceof LiveVoicePrepareChooseFragment) {
            return (LiveVoicePrepareChooseFragment) restored;
        }
        return (LiveVoicePrepareChooseFragment) this.liveVoicePrepareChooseFragment$delegate
            .getValue();
    }

    @Override
    public void onBackPressed() {
        //LiveVoicePrepareFragment 显示则关闭 activity，否则显示 LiveVoicePrepareFragment
        if (getLiveVoicePrepareFragment().getVisibleToUser()) {
            // The prepare step is on screen, so back behaves as usual and finishes the activity.
            super.onBackPressed();
        } else {
            // Otherwise the choose step is showing, so back switches back to the prepare step and
            // the activity stays open.
            showPrepareFragment();
        }
    }

    /**
     * 显示选择声音功能 fragment
     */
    public final void showChooseFragment() {
        //显示LiveVoicePrepareChooseFragment
        FragmentTransaction ft = getSupportFragmentManager
            ().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
        // The two fragments share one container, so one is shown and the other hidden in a single
        // transaction to avoid a frame where both or neither are visible.
        ft.show(getLiveVoicePrepareChooseFragment()).hide(getLiveVoicePrepareFragment());
        ft.commitAllowingStateLoss();
        //设置状态栏暗色
        XStatusBarHelper.setStatusBarDarkMode(this);
    }

    /**
     * 显示准备直播的 fragment
     */
    public final void showPrepareFragment() {
        //显示LiveVoicePrepareFragment
        FragmentTransaction ft =
            getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
        // Same single-transaction swap in the other direction. The status bar is switched to light
        // mode afterwards, matching the prepare screen.
        ft.show(getLiveVoicePrepareFragment()).hide(getLiveVoicePrepareChooseFragment());
        ft.commitAllowingStateLoss();

        //设置状态栏亮色
        XStatusBarHelper.setStatusBarLightMode(this);
    }

}
