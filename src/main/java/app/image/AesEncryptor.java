/*
 * Encrypts text with AES in ECB mode with PKCS5 padding under a fixed key, and returns it as
 * trimmed Base64 behind a marker prefix.
 */
package app.image;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String content) {
        // Null, empty or whitespace-only input, and any encryption failure, all yield an empty
        // string instead of an exception.
        if (content == null || content.trim().equals("")) {
            return "";
        }
        try {
            String contentTmp = aesEncrypt(content, "placeholderkey16");
            return "encrypt-" + contentTmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String aesEncrypt(String content, String password) throws Exception {
        return toBase64(encryptBytes(content, password));
    }

    public static byte[] encryptBytes(String content, String password) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key bytes come straight from the password in the platform default charset, so the
        // password must encode to 16, 24 or 32 bytes for AES to accept it.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), "AES"));
        return cipher.doFinal(content.getBytes("utf-8"));
    }

    public static String toBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT).trim();
    }

}
