package os.imlive.miyin.ui.dynamic.vm;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import m.z.d.l_2;

public final class MultiFileUploadVMKt {
    public static final File getFile(LocalMedia $this$file) {
        l_2.e($this$file, "<this>");
        return new File(getFinalPath($this$file));
    }

    /**
     * Path priority: e() when M() holds, else d() when L() holds, else F(), with u() used only
     * when F() is null.
     */
    public static final String getFinalPath(LocalMedia $this$finalPath) {
        l_2.e($this$finalPath, "<this>");
        String str;
        if ($this$finalPath.M()) {
            str =  $this$finalPath.e();
        } else {
            if ($this$finalPath.L()) {
                str =  $this$finalPath.d();
            } else {
                str = $this$finalPath.F();
                if(str != null) {
                    return str;
                }
                str =  $this$finalPath.u();
            }
        }

        return str;
    }
}
