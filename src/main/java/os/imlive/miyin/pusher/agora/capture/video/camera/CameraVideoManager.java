/*
 * Opens a camera inside the object's lock, applies the stored size and the first supported fps
 * range that contains the wanted rate, and passes each preview buffer to the preprocessor. It
 * reports the first frame, errors and closes to the listener. Setters only store values: size,
 * rate and facing apply at the next startCapture, while the preview view and mirror apply at once.
 * The camera reference is the shared state: null means stopped, and startCapture does nothing
 * while it is set.
 */
package os.imlive.miyin.pusher.agora.capture.video.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

import os.imlive.miyin.pusher.agora.PreprocessorFaceUnity;

/**
 * Drives the camera for live pushing: opens it with the chosen facing, size and frame rate,
 * shows the preview in the local TextureView and hands each frame to the preprocessor.
 * Facing 0 is the front camera, 1 the back one; preview mirror 1 mirrors, 2 does not.
 */
public class CameraVideoManager {

    private final Context mContext;
    private final PreprocessorFaceUnity mPreprocessor;
    private VideoCapture.VideoCaptureStateListener mStateListener;
    private TextureView mLocalPreview;
    private Camera mCamera;
    private int mFacing = 0;
    private int mWidth = 1280;
    private int mHeight = 720;
    private int mFrameRate = 24;
    /**
     * A value of 1 flips the local view with scaleX -1; any other value shows it unflipped.
     */
    private int mPreviewMirror = 1;
    /**
     * Set before the callback is installed, so only the first buffer after each start fires
     * onFirstCapturedFrame.
     */
    private boolean mFirstFrame;

    public CameraVideoManager(Context context, PreprocessorFaceUnity preprocessor) {
        mContext = context.getApplicationContext();
        mPreprocessor = preprocessor;
    }

    public PreprocessorFaceUnity getPreprocessor() {
        return mPreprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        mStateListener = listener;
    }

    /**
     * Only stored; an open camera keeps its size until it is reopened.
     */
    public void setPictureSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    /**
     * Stored for the next open; switchCamera is what changes a running camera.
     */
    public void setFacing(int facing) {
        mFacing = facing;
    }

    /**
     * With an open camera the view is attached at once; otherwise startCapture attaches it.
     */
    public void setLocalPreview(TextureView view) {
        mLocalPreview = view;
        applyMirror();
        if (mCamera != null) {
            attachPreview();
        }
    }

    public void setLocalPreviewMirror(int mirror) {
        mPreviewMirror = mirror;
        applyMirror();
    }

    public synchronized void startCapture() {
        if (mCamera != null) {
            return;
        }
        try {
            // If no camera has the wanted facing, findCamera gives id 0; any thrown failure goes
            // to the catch below, which releases and reports -1.
            mCamera = Camera.open(findCamera());
            if (mCamera == null) {
                reportError(-1, "no camera");
                return;
            }
            Camera.Parameters params = mCamera.getParameters();
            params.setPreviewSize(mWidth, mHeight);
            List<int[]> ranges = params.getSupportedPreviewFpsRange();
            if (ranges != null) {
                for (int[] range : ranges) {
                    // Ranges are in fps times 1000: at 24 fps the target is 24000, so [15000,
                    // 30000] matches and [30000, 30000] does not. The first match in list order
                    // wins; with none, the camera keeps its default range.
                    if (range[0] <= mFrameRate * 1000 && mFrameRate * 1000 <= range[1]) {
                        params.setPreviewFpsRange(range[0], range[1]);
                        break;
                    }
                }
            }
            mCamera.setParameters(params);
            mFirstFrame = true;
            // Passes texture id 0, since frames arrive as byte buffers, with the requested size;
            // the texture the preprocessor returns is not used here.
            mCamera.setPreviewCallback((data, camera) -> {
                if (mFirstFrame) {
                    mFirstFrame = false;
                    if (mStateListener != null) mStateListener.onFirstCapturedFrame(mWidth, mHeight);
                }
                if (mPreprocessor != null) {
                    mPreprocessor.onPreProcessFrame(data, mWidth, mHeight, 0);
                }
            });
            // If the view's texture is not ready, attachPreview registers a listener and binds the
            // texture later.
            attachPreview();
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            reportError(-1, e.getMessage());
        }
    }

    /**
     * Does nothing when already stopped, so onCameraClosed fires once per opened camera.
     */
    public synchronized void stopCapture() {
        if (mCamera == null) {
            return;
        }
        releaseCamera();
        if (mStateListener != null) {
            mStateListener.onCameraClosed();
        }
    }

    public void switchCamera() {
        // Facing flips even when stopped, so the next start uses the other camera; when running,
        // capture closes (onCameraClosed fires) and reopens.
        mFacing = mFacing == 0 ? 1 : 0;
        if (mCamera != null) {
            stopCapture();
            startCapture();
        }
        applyMirror();
    }

    /**
     * Ignored when stopped; any exception, such as from an unsupported flash mode, is swallowed
     * without a report.
     */
    public void setCameraTorchOn(boolean on) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the first id with the wanted facing: facing 1 on a device whose id 0 is back-facing
     * gives 0. With no match it also gives 0.
     */
    private int findCamera() {
        int wanted = mFacing == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    private void attachPreview() {
        if (mLocalPreview == null || mCamera == null) {
            return;
        }
        SurfaceTexture texture = mLocalPreview.getSurfaceTexture();
        if (texture == null) {
            mLocalPreview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // Takes the lock so the retry does not overlap start or stop; if the camera
                    // was closed meanwhile, the null check returns.
                    synchronized (CameraVideoManager.this) {
                        attachPreview();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the view release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            return;
        }
        try {
            mCamera.setPreviewTexture(texture);
        } catch (Exception e) {
            // -2 marks a failure to bind the preview surface; -1 marks open or setup failures.
            reportError(-2, e.getMessage());
        }
    }

    private void applyMirror() {
        if (mLocalPreview != null) {
            // Flips only the on-screen view; buffers sent to the preprocessor are unchanged.
            mLocalPreview.setScaleX(mPreviewMirror == 1 ? -1f : 1f);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // The callback is cleared first so no buffer reaches the preprocessor during
                // release; errors are swallowed and the reference is cleared anyway.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception ignored) {
            }
            mCamera = null;
        }
    }

    private void reportError(int error, String message) {
        // Errors are dropped when no listener is set.
        if (mStateListener != null) {
            mStateListener.onCameraCaptureError(error, message);
        }
    }
}
