/*
 * On the main thread, initializes the FaceUnity renderer first. It then builds the app's
 * CameraVideoManager with a FaceUnity preprocessor and stores that manager on the application
 * object.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;
import com.faceunity.FURenderer;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.pusher.agora.PreprocessorFaceUnity;
import os.imlive.miyin.pusher.agora.capture.video.camera.CameraVideoManager;

public final class VideoTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        FURenderer.initFURenderer(FloatingApplication.getInstance());
        FloatingApplication.getInstance().mVideoManager = new CameraVideoManager(FloatingApplication.getInstance(),new PreprocessorFaceUnity(FloatingApplication.getInstance()));


    }
}
