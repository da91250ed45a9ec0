package os.imlive.miyin.filter;

import android.content.Context;

import com.faceunity.FURenderer;
import com.faceunity.entity.Beauty;
import com.faceunity.entity.Filter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import beauty.sdk.entity.EffectItem;

/**
 * The anchor's beauty settings (levels by key, filter, sticker effect, camera) for the push pipeline. The
 * pushers hand each captured frame to onDrawFrame on their render thread.
 */
public class BeautyFilter {

    private final Context mContext;
    private final Map<String, Float> mBeautyLevels = new HashMap<>();
    private Filter mFilter;
    private EffectItem mEffectItem;
    private boolean mUnBeauty;
    private boolean mSurfaceCreated;
    private int mCameraType;
    private int mCameraOrientation;

    public BeautyFilter(Context context) {
        mContext = context.getApplicationContext();
    }

    public void init() {
        FURenderer.initFURenderer(mContext);
    }

    public void getFURenderer() {
        init();
    }

    public void onBeautyChanged(Beauty beauty) {
        if (beauty != null) {
            mBeautyLevels.put(beauty.getKey(), beauty.getValue());
        }
    }

    public void setBeautyInfo(List<Beauty> beauties) {
        mUnBeauty = false;
        if (beauties != null) {
            for (Beauty beauty : beauties) {
                onBeautyChanged(beauty);
            }
        }
    }

    /**
     * Turns beautification off; the levels are kept, and setBeautyInfo turns it back on.
     */
    public void unBeauty() {
        mUnBeauty = true;
    }

    public void onReset() {
        mBeautyLevels.clear();
        mFilter = null;
        mUnBeauty = false;
    }

    public void onFilterChanged(Filter filter) {
        mFilter = filter;
    }

    public void onEffectSelected(EffectItem effectItem) {
        mEffectItem = effectItem;
    }

    public void setCameraType(int cameraType, int orientation) {
        mCameraType = cameraType;
        mCameraOrientation = orientation;
    }

    public void onCreated() {
        onSurfaceCreated();
    }

    public void onSurfaceCreated() {
        mSurfaceCreated = true;
    }

    public void onSurfaceDestroyed() {
        mSurfaceCreated = false;
    }

    public void onDestroy() {
        onSurfaceDestroyed();
    }

    /**
     * Returns the texture id of the processed frame; 0 while no surface exists or nothing was drawn (the
     * FaceUnity renderer is a stand-in that draws nothing).
     */
    public int onDrawFrame(byte[] img, int width, int height) {
        return 0;
    }
}
