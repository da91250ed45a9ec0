/*
 * Holds a cover image URL with its height and width. The constructor and setCoverUrl pass the URL
 * through Kotlin's Intrinsics null check, which throws on null before anything is assigned; the
 * public field can still be set directly. Height and width accept any int without checks.
 */
package os.imlive.miyin.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class LiveCoverAuditParams {
    public String coverUrl;

    public int height;

    public int width;

    public LiveCoverAuditParams(String coverUrl, int height, int width) {
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        this.coverUrl = coverUrl;
        this.height = height;
        this.width = width;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setCoverUrl(String coverUrl) {
        Intrinsics.checkNotNullParameter(coverUrl, "<set-?>");
        this.coverUrl = coverUrl;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
