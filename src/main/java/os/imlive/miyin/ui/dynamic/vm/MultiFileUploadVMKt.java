package os.imlive.miyin.ui.dynamic.vm;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MultiFileUploadVMKt {
    public static final File getFile(LocalMedia $this$file) {
        Intrinsics.checkNotNullParameter($this$file, "<this>");
        return new File(getFinalPath($this$file));
    }

    /**
     * Path priority: e() when M() holds, else d() when L() holds, else F(), with u() used only
     * when F() is null.
     */
    public static final String getFinalPath(LocalMedia $this$finalPath) {
        Intrinsics.checkNotNullParameter($this$finalPath, "<this>");
        String str;
        if ($this$finalPath.isCut()) {
            str =  $this$finalPath.getCutPath();
        } else {
            if ($this$finalPath.isCompressed()) {
                str =  $this$finalPath.getCompressPath();
            } else {
                str = $this$finalPath.getAndroidQToPath();
                if(str != null) {
                    return str;
                }
                str =  $this$finalPath.getPath();
            }
        }

        return str;
    }
}
