/*
 * AES helpers for network payloads: every method derives a 16-byte key from a string, runs AES in
 * ECB mode with PKCS7 padding, and carries ciphertext as Base64 without line wraps. The String and
 * byte[] overloads form matching pairs, so output of one encrypt must go back through the decrypt
 * of the same input type with the same key string.
 */
package com.netease.uu.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class NetworkCrypto {
    private final static String ALGORITHM = "AES";
    private final static String CIPHER_MODE = "AES/ECB/PKCS7Padding";

    /**
     * Keys of 16 bytes or more keep only their first 16 bytes, so a 20-byte key and its 16-byte
     * prefix encrypt identically; shorter keys, such as the 3 bytes of "abc", are replaced by
     * their 16-byte MD5 digest.
     */
    private static SecretKeySpec createKey(String keyStr) throws NoSuchAlgorithmException {
        byte[] expectKey = new byte[16];
        // getBytes uses the platform default charset, so the byte length of a non-ASCII key, and
        // therefore which branch runs, depends on it.
        byte[] keyBytes = keyStr.getBytes();
        if (keyBytes.length >= expectKey.length) {
            System.arraycopy(keyBytes, 0, expectKey, 0, expectKey.length);
        } else {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(keyBytes);
            System.arraycopy(digest.digest(), 0, expectKey, 0, expectKey.length);
        }
        return new SecretKeySpec(expectKey, ALGORITHM);
    }

    public static byte[] decrypt(String contentStr, String keyStr) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKeySpec key = createKey(keyStr);
        byte[] content = Base64.decode(contentStr, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(CIPHER_MODE);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(content);
    }

    public static String encrypt(String contentStr, String keyStr) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKeySpec key = createKey(keyStr);
        byte[] content = contentStr.getBytes();
        Cipher cipher = Cipher.getInstance(CIPHER_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(content), Base64.NO_WRAP);
    }

    public static byte[] decrypt(byte[] contentInput, String keyStr) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKeySpec key = createKey(keyStr);
        // Unlike the String overload, the input here is the Base64 text as bytes, matching what
        // the byte[] encrypt returns.
        byte[] content = Base64.decode(contentInput, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(CIPHER_MODE);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(content);
    }

    public static byte[] encrypt(byte[] contentInput, String keyStr) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKeySpec key = createKey(keyStr);
        Cipher cipher = Cipher.getInstance(CIPHER_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Returns Base64-encoded bytes rather than raw ciphertext.
        return Base64.encode(cipher.doFinal(contentInput), Base64.NO_WRAP);
    }
}
