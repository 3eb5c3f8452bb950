/*
 * Fills byte arrays from a SecureRandom and turns them into strings through HexUtil. randomString
 * only wraps randomBytes, so both share its fallback and failure behavior.
 */
package crypto;

import android.os.Build;

import cachekeys.Logger2;



import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class RandomUtil {
    public static byte[] randomBytes(int count) {
        // A negative count throws NegativeArraySizeException here, outside both try blocks.
        final byte[] output = new byte[count];
        SecureRandom secureRandom = null;
        try {
            // getInstanceStrong is tried only from API 26. Below that, or when it throws,
            // secureRandom stays null and the SHA1PRNG branch below supplies the generator.
            if (Build.VERSION.SDK_INT >= 26) {
                secureRandom = SecureRandom.getInstanceStrong();
            }
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("EncryptUtil", "getSecureRandomBytes: NoSuchAlgorithmException");
        }
        try {
            if (secureRandom == null) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            }
            secureRandom.nextBytes(output);

            return output;
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("EncryptUtil", "getSecureRandomBytes getInstance: NoSuchAlgorithmException");
        } catch (Exception e) {
            Logger2.error("EncryptUtil", "getSecureRandomBytes getInstance: exception : " + e.getMessage());
        }
        // This is reached only after an exception is logged, so callers get a zero-length array
        // instead of count bytes.
        return new byte[] {};
    }

    public static String randomString(int count) {
        return HexUtil.byteArray2HexStr(randomBytes(count));
    }

}
