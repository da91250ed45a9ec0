// Stand-in for the app's own server (which can't be had here): reads the fields the app encrypts.
package os.imlive.miyin.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app sends some fields as "encrypt-" + Base64(AES/ECB/PKCS5Padding(text)) with the key its
 * app.image.AesEncryptor uses; this undoes exactly that.
 */
public final class Aes {
    private static final String PREFIX = "encrypt-";
    private static final String KEY = "placeholderkey16";

    private Aes() {
    }

    public static String decryptIfEncrypted(String value) {
        if (value == null || !value.startsWith(PREFIX)) return value;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(value.substring(PREFIX.length()));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }
}
