/*
 * Encrypts and decrypts bytes and files with AES, deriving every key from a string through
 * createKey. The padded block mode serves encrypt and decrypt, and the hex-string wrappers
 * dbEncrypt and dbDecrypt use it with the device id as key. GCM output carries its own IV: byte
 * arrays are framed as a length byte, the IV, then ciphertext plus tag, while files get a 16-byte
 * IV followed by the encrypted stream. Apart from encryptFile, failures are printed, reported
 * through SentryUtilsKt and returned as null.
 */
package com.netease.uu.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

    private static final String CIPHER_MODE = "AES/ECB/PKCS7Padding";
    private static final int GCM_TAG_LENGTH = 16;

    /**
     * Turns any key string into AES key bytes. Strings under 16 characters are hashed with MD5,
     * which always gives 16 bytes, so "abc" becomes the digest of its 3 UTF-8 bytes. Longer
     * strings keep characters 0 to 15, and exactly 16 characters are used as they are. Truncation
     * counts characters, so the byte length then follows their UTF-8 encoding. It returns null
     * only when MD5 is unavailable, and a null key throws a NullPointerException that this method
     * does not catch.
     */
    private static SecretKeySpec createKey(String key) {
        try {
            int keyLength = key.length();
            if (keyLength < 16) {
                // For the key length less than 16, do the MD5 algorithm to get 16 bytes AES key.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(key.getBytes(StandardCharsets.UTF_8));
                byte[] keyData = digest.digest();
                return new SecretKeySpec(keyData, "AES");
            } else if (keyLength > 16) {
                // For the key length greater than 16, take the first 16 characters of the key.
                StringBuilder builder = new StringBuilder().append(key);
                builder.setLength(16);
                return new SecretKeySpec(builder.toString().getBytes(StandardCharsets.UTF_8), "AES");
            } else {
                return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);

            return null;
        }
    }

    @Deprecated
    public static String dbDecrypt(String encrypted) {
        // Expects a hex string shaped like the output of dbEncrypt, converts it back to bytes and
        // decrypts it with the device id as key.
        return decrypt(unhexlify(encrypted), DeviceUtils.getUUDeviceId());
    }

    @Deprecated
    public static String dbEncrypt(String plaintext) {
        return hexlify(encrypt(plaintext, DeviceUtils.getUUDeviceId()));
    }

    /**
     * Decrypts in the padded block mode and decodes the plaintext as UTF-8. A null key from
     * createKey makes cipher.init throw, so a wrong key, bad padding or any other error all end in
     * null, and null is the only failure signal.
     */
    public static String decrypt(byte[] encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = createKey(key);
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);

            return null;
        }
    }


    @Nullable
    public static byte[] decryptAes128GcmNoPadding(byte[] encrypted, String key) {
        if(encrypted != null && !TextUtils.isEmpty(key)){
            try {
                ByteBuffer byteBuffer = ByteBuffer.wrap(encrypted);
                // The mask reads the length byte as unsigned, so values 128 to 255 are not taken
                // as negative.
                int ivLength = ((int) byteBuffer.get()) & 0xff;
                byte[] iv = new byte[ivLength];
                byteBuffer.get(iv);
                byte[] cipherText = new byte[encrypted.length - 1 - ivLength];
                byteBuffer.get(cipherText);
                SecretKeySpec secretKeySpec = createKey(key);
                if (secretKeySpec == null) {
                    return null;
                }

                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv));

                return cipher.doFinal(cipherText);
            }catch (Exception e){
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
            }
        }
        return null;
    }

    /**
     * Encrypts in the padded block mode with no IV; any exception is reported and turned into
     * null.
     */
    private static byte[] encrypt(byte[] plaintext, String key) {
        try {
            SecretKeySpec secretKeySpec = createKey(key);
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return cipher.doFinal(plaintext);
        } catch (Exception e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);

            return null;
        }
    }

    @Nullable
    public static byte[] encryptAes128GcmNoPadding(byte[] data, int ivLength, String key) {
        if(data == null || ivLength <= 0 || TextUtils.isEmpty(key)){
            return null;
        }
        try {
            // Construct -> <IvLength><IV><CipherText>
            byte[] iv = new byte[ivLength];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKeySpec secretKeySpec = createKey(key);
            if (secretKeySpec == null) {
                return null;
            }
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv));
            byte[] cipherText = cipher.doFinal(data);
            if(cipherText != null) {
                ByteBuffer byteBuffer = ByteBuffer.allocate(1 + ivLength + cipherText.length);
                byteBuffer.put((byte) ivLength);
                byteBuffer.put(iv);
                byteBuffer.put(cipherText, 0, cipherText.length);
                return byteBuffer.array();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        
        return null;
    }

    /**
     * Writes a random 16-byte IV to the target, then the GCM ciphertext of the whole source read
     * in 128 KB chunks, so a reader must take the first 16 bytes as the IV. Because the output
     * opens in append mode, an existing target is deleted first so old bytes do not stay in front.
     * Unlike the other methods, errors here are thrown to the caller.
     */
    public static void encryptFile(String key, File from, File to) throws Exception {

        if (!from.exists()) {
            throw new FileNotFoundException(from.getName() + " not found.");
        }

        if (to.exists()) {
            to.delete();
        }

        // The constant 16 sets the IV size here; the tag length comes from the 128-bit spec below.
        byte[] iv = new byte[GCM_TAG_LENGTH];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        SecretKeySpec secretKeySpec = createKey(key);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, spec);

        try (FileInputStream fis = new FileInputStream(from);
             //Append
             FileOutputStream fos = new FileOutputStream(to, true)) {
            fos.write(iv);

            byte[] bytes = new byte[1024 * 128];
            try (CipherOutputStream cos = new CipherOutputStream(fos, cipher)) {
                int count;
                while ((count = fis.read(bytes)) != -1) {
                    cos.write(bytes, 0, count);
                    cos.flush();
                }
                // Closing the cipher stream writes the final block and the GCM tag.
                cos.close();
            }
            fos.close();
            fis.close();
        }
    }

    @Deprecated
    private static String hexlify(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            int hex = b & 0xff;
            if (Integer.toHexString(hex).length() == 1) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(hex));
        }

        return builder.toString();
    }

    @Deprecated
    private static byte[] unhexlify(String unhex) {
        byte[] bytes = new byte[unhex.length() / 2];
        for (int i = 0; i < unhex.length(); i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(unhex.charAt(i), 16) << 4)
                    + Character.digit(unhex.charAt(i + 1), 16));
        }

        return bytes;
    }

    /**
     * Encodes the text as UTF-8 before the inner method's try block, so a null plaintext throws
     * here instead of returning null.
     */
    public static byte[] encrypt(String plaintext, String key) {
        return encrypt(plaintext.getBytes(StandardCharsets.UTF_8), key);
    }
}
