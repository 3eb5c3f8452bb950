/*
 * md5(String) encodes the text as UTF-8 and passes the bytes to md5(byte[]). That method hashes
 * them and writes each byte of the 16-byte digest as two hex digits, giving 32 characters.
 */
package com.netease.ps.framework.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits (signature checks, cache keys).
 */
public final class MD5Utils {
    private MD5Utils() {
    }

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The masks undo sign extension. Byte 0xA3 is -93, and -93 >> 4 is -6, but & 0xf
                // turns it into 10, giving 'a'; the low nibble gives '3'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected. It is rethrown
            // unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }
}
