/*
 * Holds one row of a settings screen: a required title, optional content text and an on/off state.
 * Intrinsics checks reject a null title both at construction and in setTitle.
 */
package os.imlive.miyin.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class SettingModel {
    public String content;
    public boolean state;
    public String title;

    /**
     * Only title goes through Intrinsics.checkNotNullParameter. Content may arrive null and is stored as given.
     */
    public SettingModel(String title, String content, boolean hasCheck) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.content = content;
        // The constructor parameter hasCheck is stored as state, which getState and setState then
        // expose.
        this.state = hasCheck;
    }

    public final String getContent() {
        return content;
    }

    public final boolean getState() {
        return state;
    }

    public final String getTitle() {
        return title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setState(boolean state) {
        this.state = state;
    }

    public final void setTitle(String title) {
        // Same null check as the constructor, so title can never be set to null after
        // construction.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
