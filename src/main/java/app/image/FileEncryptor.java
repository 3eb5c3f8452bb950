/*
 * Encrypts a file with AES-GCM into a new output file whose first 16 bytes are a random IV,
 * followed by the ciphertext and the 128-bit tag. The string key is turned into key bytes
 * according to its length, and the cipher is set up through instanceInit before any data is
 * streamed.
 */
package app.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crash.CrashReporter;

public final class FileEncryptor {
    public static void encryptFile(String key, File file, File outputFile) throws Exception {
        SecretKeySpec secretKeySpec;
        if (!file.exists()) {
            throw new FileNotFoundException(file.getName() + " not found.");
        }
        // Any old output is deleted first, so opening it in append mode below starts from an empty
        // file.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        try {
            // Keys shorter than 16 characters are hashed with MD5, which gives 16 bytes; for
            // example "abc" becomes its 16-byte digest.
            if (key.length() < 16) {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
                byte[] digest = messageDigest.digest();
                secretKeySpec = new SecretKeySpec(digest, "AES");
            } else if (key.length() > 16) {
                StringBuilder sb = new StringBuilder();
                sb.append(key);
                sb.setLength(16);
                secretKeySpec = new SecretKeySpec(sb.toString().getBytes(StandardCharsets.UTF_8), "AES");
            } else {
                secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
            secretKeySpec = null;
        }
        instanceInit(cipher, secretKeySpec, iv);
        FileInputStream fileInputStream = new FileInputStream(file);
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile, true);
        // The IV is written in clear ahead of the encrypted data.
        fileOutputStream.write(iv);
        // Data is streamed in 128 KiB chunks, and each chunk is flushed into the cipher stream as
        // soon as it is read.
        byte[] buffer = new byte[131072];
        CipherOutputStream cipherOutputStream = new CipherOutputStream(fileOutputStream, cipher);
        while (true) {
            int read = fileInputStream.read(buffer);
            if (read != -1) {
                cipherOutputStream.write(buffer, 0, read);
                cipherOutputStream.flush();
            } else {
                // Closing the cipher stream writes the final block and the GCM tag, and closes the file.
                cipherOutputStream.close();
                fileInputStream.close();
                return;
            }
        }
    }

    private static void instanceInit(Cipher cipher, SecretKeySpec secretKeySpec, byte[] iv) throws Exception {
        // Mode 1 is Cipher.ENCRYPT_MODE, and 128 is the GCM tag length in bits.
        cipher.init(1, secretKeySpec, new GCMParameterSpec(128, iv));
    }
}
