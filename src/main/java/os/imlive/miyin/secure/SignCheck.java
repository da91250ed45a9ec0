package os.imlive.miyin.secure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * 签名校验: compares the SHA-1 of the signing certificate that the package manager reports for
 * this app with the expected value ("AA:BB:..." upper-case hex, colon separated).
 */
public class SignCheck {

    private final Context context;
    private final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * True only when a certificate is reported and its SHA-1 equals the expected value; no
     * certificate or no expected value fails.
     */
    public boolean check() {
        if (realCer == null || realCer.trim().length() == 0) {
            return false;
        }
        String cer = getCertificateSHA1Fingerprint();
        return cer != null && realCer.trim().equalsIgnoreCase(cer);
    }

    /**
     * Tells the user that this copy of the app is not the official one; confirming closes the
     * screen.
     */
    public void showCheckErrorTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您使用的不是官方版本，请到正规渠道下载安装")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
        builder.show();
    }

    private String getCertificateSHA1Fingerprint() {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                String hex = Integer.toHexString(digest[i] & 0xff).toUpperCase();
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
