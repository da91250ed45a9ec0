// Stand-in for the FaceUnity app-side beauty entity com.faceunity.entity.Beauty: one beauty parameter (key, title
// and icon resources, value 0..1), as the app's BeautyRepo and beauty list use it.
package com.faceunity.entity;

public class Beauty {
    private final String key;
    private final int title;
    private float value;
    private final int iconRes;

    public Beauty(String key, int title, float value, int iconRes) {
        this.key = key;
        this.title = title;
        this.value = value;
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public int getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /** Back to the parameter's default level (BeautyParameterModel). */
    public void reset() {
        switch (key) {
            case "blur_level": value = BeautyParameterModel.sBlurLevel; break;
            case "cheek_thinning": value = BeautyParameterModel.sCheekThinning; break;
            case "eye_enlarging": value = BeautyParameterModel.sEyeEnlarging; break;
            case "color_level": value = BeautyParameterModel.sColorLevel; break;
            case "red_level": value = BeautyParameterModel.sRedLevel; break;
            case "eye_bright": value = BeautyParameterModel.sEyeBright; break;
            case "tooth_whiten": value = BeautyParameterModel.sToothWhiten; break;
            case "cheek_small": value = BeautyParameterModel.sCheekSmall; break;
            case "cheek_narrow": value = BeautyParameterModel.sCheekNarrow; break;
            case "cheek_v": value = BeautyParameterModel.sCheekV; break;
            case "intensity_chin": value = BeautyParameterModel.sIntensityChin; break;
            case "intensity_forehead": value = BeautyParameterModel.sIntensityForehead; break;
            case "intensity_nose": value = BeautyParameterModel.sIntensityNose; break;
            case "intensity_mouth": value = BeautyParameterModel.sIntensityMouth; break;
            case "intensity_long_nose": value = BeautyParameterModel.sIntensityLongNose; break;
            default: break;
        }
    }
}
