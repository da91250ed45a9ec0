package os.imlive.miyin.ui.live.fragment;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import os.imlive.miyin.ui.widget.dialog.BaseDialog;

/**
 * View steps the live rooms share (LiveFragment, and the same steps in LiveUnionFragment): lines
 * moved from LiveUnionFragment's setGlobalBarrage / setEnterAnimation /
 * setLandscapeGiftLayoutParams, handleLiveChronometer and dismissLiveFrameDialog.
 */
public final class LiveRoomViews {

    private LiveRoomViews() {
    }

    /**
     * With Gravity.BOTTOM the bottom margin lifts the view that far up from the bottom edge. The
     * view's parent must be a FrameLayout for the cast.
     */
    public static void placeAboveBottom(View view, int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Pausing stores the elapsed time and resuming moves the base back by it. After 90 s, for
     * example, resume sets base = now - 90000 and the display continues at 01:30. With nothing
     * stored, the count starts from zero. Returns the record time to keep.
     */
    public static long handleChronometer(Chronometer chTime, boolean isResume, long mChronometerRecordTime) {
        chTime.setVisibility(View.VISIBLE);
        if (isResume) {
            if (mChronometerRecordTime != 0) {
                chTime.setBase(SystemClock.elapsedRealtime() - mChronometerRecordTime);
            } else {
                chTime.setBase(SystemClock.elapsedRealtime());
            }
            chTime.start();
        } else {
            chTime.stop();
            mChronometerRecordTime = SystemClock.elapsedRealtime() - chTime.getBase();
        }
        return mChronometerRecordTime;
    }

    /**
     * Only a fragment with this tag that is a BaseDialog is dismissed. Anything else under the
     * tag is left alone.
     */
    public static void dismissLiveFrameDialog(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("liveFramesDialog");
        if (fragment != null && fragment instanceof BaseDialog) {
            ((BaseDialog) fragment).dismiss();
        }
    }
}
