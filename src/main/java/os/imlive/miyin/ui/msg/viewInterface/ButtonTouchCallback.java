package os.imlive.miyin.ui.msg.viewInterface;

/**
 * What a hold-to-record button reports to its screen, in the order a press can produce them:
 * isIntercept before anything starts (true refuses the press), onStart, then while the finger
 * moves onTouchCancelArea / onRestoreNormalTouchArea, and on release one of onFinish(seconds),
 * onCancel or onTouchIntervalTimeSmall. onTerminate is reported when the button leaves the
 * window during a recording.
 */
public interface ButtonTouchCallback {

    boolean isIntercept();

    void onStart();

    void onTouchCancelArea();

    void onRestoreNormalTouchArea();

    void onFinish(int time);

    void onCancel();

    void onTouchIntervalTimeSmall();

    void onTerminate();
}
