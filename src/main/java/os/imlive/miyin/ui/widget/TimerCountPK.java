package os.imlive.miyin.ui.widget;

import android.os.CountDownTimer;

/**
 * Countdown of a PK round: ticks every second until the round ends.
 */
public class TimerCountPK extends CountDownTimer {

    public TimerCountPK(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
