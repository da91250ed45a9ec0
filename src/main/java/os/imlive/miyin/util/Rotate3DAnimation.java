/*
 * An Animation that builds each frame's matrix with an android.graphics.Camera. For a given
 * progress it interpolates the angle linearly, moves the camera along Z by a share of depthZ and
 * rotates about the chosen axis. It then shifts the matrix so the turn happens about (centerX,
 * centerY) rather than the view's top-left corner. The Camera is created in initialize, so
 * applyTransformation depends on initialize having run first.
 */
package os.imlive.miyin.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around the X or Y axis through (centerX, centerY), moving it depthZ away while it
 * turns (reverse: moving away; otherwise coming back).
 */
public class Rotate3DAnimation extends Animation {

    /**
     * Any axis value other than ROTATE_X_AXIS rotates about Y.
     */
    public static final int ROTATE_X_AXIS = 0;
    public static final int ROTATE_Y_AXIS = 1;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final int mAxis;
    private final boolean mReverse;
    private Camera mCamera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, int axis, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mAxis = axis;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 to 90 degrees at an interpolatedTime of 0.5 gives 45.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore bracket the translate and rotate, so each frame starts from the
        // camera's untransformed state instead of adding to the last frame's.
        mCamera.save();
        if (mReverse) {
            // Depth grows from 0 to depthZ as time goes from 0 to 1; the other branch shrinks it
            // from depthZ back to 0.
            mCamera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            mCamera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        if (mAxis == ROTATE_X_AXIS) {
            mCamera.rotateX(degrees);
        } else {
            mCamera.rotateY(degrees);
        }
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Pre-translating by minus the centre and post-translating by plus the centre moves the
        // pivot: points are shifted so the centre sits at the origin, transformed, then shifted
        // back.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
