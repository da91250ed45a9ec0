// Stand-in for the FaceUnity app-side defaults com.faceunity.entity.BeautyParameterModel: the default level of each
// beauty parameter the app stores (0..1; chin, forehead, mouth and long-nose sit on a signed slider centred on 0.5),
// the default filter position and the default filter level.
package com.faceunity.entity;

public class BeautyParameterModel {
    public static float sBlurLevel = 0.7f;
    public static float sCheekThinning = 0.0f;
    public static float sEyeEnlarging = 0.4f;
    public static float sColorLevel = 0.3f;
    public static float sRedLevel = 0.3f;
    public static float sEyeBright = 0.0f;
    public static float sToothWhiten = 0.0f;
    public static float sCheekSmall = 0.0f;
    public static float sCheekNarrow = 0.0f;
    public static float sCheekV = 0.0f;
    public static float sIntensityChin = 0.5f;
    public static float sIntensityForehead = 0.5f;
    public static float sIntensityNose = 0.0f;
    public static float sIntensityMouth = 0.5f;
    public static float sIntensityLongNose = 0.5f;
    public static int sFilterIndex = 2;
    public static float sFilterLevel = 0.4f;
}
