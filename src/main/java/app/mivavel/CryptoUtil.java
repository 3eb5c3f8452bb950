/*
 * Provides encryption helpers: randomString builds a random alphanumeric token, aesEncrypt
 * encrypts text with a key supplied by the caller, and rsaEncrypt encrypts text with a built-in
 * public key. Both encryptors return Base64 text with no line breaks.
 */
package app.mivavel;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    /**
     * Each character is drawn uniformly from the 62 letters and digits. For example, size 16
     * yields a 16-character string, and a size of 0 or less yields an empty string because the
     * loop never runs.
     */
    public static String randomString(int size) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer buffer = new StringBuffer();
        SecureRandom random = new SecureRandom();

        for(int i = 0; i < size; ++i) {
            buffer.append(chars.charAt(random.nextInt(chars.length())));
        }

        return buffer.toString();
    }

    public static String aesEncrypt(String data, String key) throws Exception {
        // The key string's bytes become the AES key, so it must encode to 16, 24 or 32 bytes or
        // init throws; a 16-character string from randomString gives a 128-bit key.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, keySpec);
        // Flag 2 is Base64.NO_WRAP, so the result is a single line.
        data = new String(Base64.encode(cipher.doFinal(data.getBytes()), 2));
        return data;
    }

    public static String rsaEncrypt(String data) {
        try {
            // Any failure from here through doFinal is logged, and the method then returns null
            // instead of throwing.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjZBIRMtccHrq2VXapzir50diR1uZrR/SHc/mHMvW7sCZ7Bw/VfJkgdYCaNyyLLiIuOGw/OxHiocw95qPayfiMJkkKSR+XUc5KKWQuFSHmw2LNmq9YPdVtsqAjAQ4Qe3XcN1WQnrSpLsLer0WFSI+h0riBnvR9y9kn25RlC/uCvEo0//4r340RgOC1XLr3OPE1Nxc4WbrTN8uEB0hZ6PtWAY0ZQ6X8G+EXecbWHIhgBi9LhKhsZmIx3u/O+z+Jqx54nGgNhxVawsHtUBblT/oUAJzO0NkvYU0zFZ2ses9VnXXo/QwoYqcwnLIcf7zrQg5nVLTNyVpPZAFNdF/WsYJLQIDAQAB", 2));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            // PKCS#1 padding limits the input to the key's modulus length in bytes minus 11;
            // longer data makes doFinal throw, and the method then returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, publicKey);
            data = new String(Base64.encode(cipher.doFinal(data.getBytes()), 2));
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
