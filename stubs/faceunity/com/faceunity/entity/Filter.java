// Stand-in for the FaceUnity app-side filter entity com.faceunity.entity.Filter: one filter preset (key, name and
// icon resources, level 0..1, selected flag), as the app's FilterRepo, FilterAdapter and BeautySettingDialog use it.
package com.faceunity.entity;

public class Filter {
    private final String key;
    private final int nameId;
    private final int iconId;
    private float level;
    private boolean selected;

    public Filter(String key, int nameId, int iconId, float level) {
        this.key = key;
        this.nameId = nameId;
        this.iconId = iconId;
        this.level = level;
    }

    public String getKey() {
        return key;
    }

    public int getNameId() {
        return nameId;
    }

    public int getIconId() {
        return iconId;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
