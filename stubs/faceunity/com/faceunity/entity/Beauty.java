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
}
