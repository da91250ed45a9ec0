/*
 * Resolves the path of a picked LocalMedia and wraps it as a File. getFile delegates entirely to
 * getFinalPath, so both reject a null receiver through the Kotlin null check.
 */
package os.imlive.miyin.ui.dynamic.vm;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MultiFileUploadVMKt {
    public static final File getFile(LocalMedia localMedia) {
        Intrinsics.checkNotNullParameter(localMedia, "<this>");
        // If getFinalPath yields null, for example for a cut item with no cut path, the File
        // constructor throws NullPointerException.
        return new File(getFinalPath(localMedia));
    }

    /**
     * Path priority: getCutPath() when isCut(), else getCompressPath() when isCompressed(), else
     * getAndroidQToPath(), with getPath() used only when that is null.
     */
    public static final String getFinalPath(LocalMedia localMedia) {
        Intrinsics.checkNotNullParameter(localMedia, "<this>");
        String path;
        // The cut and compressed branches return their path as it is, with no fallback to getPath
        // when it is null.
        if (localMedia.isCut()) {
            path =  localMedia.getCutPath();
        } else {
            if (localMedia.isCompressed()) {
                path =  localMedia.getCompressPath();
            } else {
                path = localMedia.getAndroidQToPath();
                if(path != null) {
                    return path;
                }
                path =  localMedia.getPath();
            }
        }

        return path;
    }
}
