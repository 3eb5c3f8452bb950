/*
 * Encrypts a file with FileEncryptor and decrypts the output with a plain AES-GCM cipher. This
 * fixes the on-disk layout and how a text key becomes the AES key, for both a long key and a short
 * one.
 */
package app.image;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A feedback log encrypted with the device id reads back whole: IV, then the data and its GCM tag. */
    @Test
    public void encryptedFileDecrypts() throws Exception {
        // 300000 bytes of one character; the array comparison fails if any byte is lost or added.
        byte[] log = new byte[300000];
        Arrays.fill(log, (byte) 'x');
        // A 32-character key is used through its first 16 characters as the raw AES key.
        assertArrayEquals(log, roundTrip(log, "0123456789abcdef0123456789abcdef",
                "0123456789abcdef".getBytes(StandardCharsets.UTF_8)));
        // A key shorter than 16 characters is its MD5.
        assertArrayEquals(log, roundTrip(log, "short-id",
                MessageDigest.getInstance("MD5").digest("short-id".getBytes(StandardCharsets.UTF_8))));
    }

    private byte[] roundTrip(byte[] plain, String key, byte[] rawKey) throws Exception {
        File from = folder.newFile();
        File to = new File(folder.getRoot(), "encrypt_" + from.getName());
        Files.write(from.toPath(), plain);
        FileEncryptor.encryptFile(key, from, to);
        byte[] out = Files.readAllBytes(to.toPath());
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rawKey, "AES"),
                new GCMParameterSpec(128, Arrays.copyOf(out, 16)));
        return cipher.doFinal(out, 16, out.length - 16);
    }
}
