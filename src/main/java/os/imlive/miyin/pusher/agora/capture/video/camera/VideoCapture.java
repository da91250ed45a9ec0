package os.imlive.miyin.pusher.agora.capture.video.camera;

/**
 * Camera capture states reported to whoever drives the capture.
 */
public abstract class VideoCapture {

    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String message);

        void onCameraClosed();
    }
}
