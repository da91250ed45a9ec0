// Stand-in for the renamed FaceUnity effect entity beauty.sdk.entity.EffectItem (native SDK, not served here),
// written from LivePushActivity's calls new EffectItem(name, iconRes, path, maxFace, type, description).
package beauty.sdk.entity;

public class EffectItem {
    private final String name;
    private final int iconRes;
    private final String path;
    private final int maxFace;
    private final int type;
    private final int description;

    public EffectItem(String name, int iconRes, String path, int maxFace, int type, int description) {
        this.name = name;
        this.iconRes = iconRes;
        this.path = path;
        this.maxFace = maxFace;
        this.type = type;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getPath() {
        return path;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public int getType() {
        return type;
    }

    public int getDescription() {
        return description;
    }
}
