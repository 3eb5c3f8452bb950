// Part of the API stand-in server: the app's wire format. With a DeviceId header, bodies under
// /a/v1/ travel as Base64(AES/ECB(gzip(json))) keyed by the device id and bodies under /v2/ as
// Base64(AES/ECB(json)), as ApiRequest2 and UUNetworkRequest send and read them; other paths, and
// calls without the header (tests, curl), are plain JSON.
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class WireCodec {
    private WireCodec() {
    }

    /** The key NetworkCrypto derives: the first 16 bytes of the id, or its MD5 when shorter. */
    private static SecretKeySpec key(String deviceId) throws GeneralSecurityException {
        byte[] bytes = deviceId.getBytes();
        byte[] key = new byte[16];
        if (bytes.length >= 16) System.arraycopy(bytes, 0, key, 0, 16);
        else System.arraycopy(MessageDigest.getInstance("MD5").digest(bytes), 0, key, 0, 16);
        return new SecretKeySpec(key, "AES");
    }

    private static boolean gzipped(String path) {
        return path.startsWith("/a/v1/");
    }

    private static boolean encrypted(String deviceId, String path) {
        return deviceId != null && (path.startsWith("/a/v1/") || path.startsWith("/v2/"));
    }

    static String decodeBody(byte[] raw, String deviceId, String path) throws IOException {
        if (raw.length == 0) return null;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (!encrypted(deviceId, path) || text.startsWith("{")) return text;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(deviceId));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(text));
            if (!gzipped(path)) return new String(plain, StandardCharsets.UTF_8);
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(plain))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("body not readable with the device id", e);
        }
    }

    static byte[] encodeReply(String json, String deviceId, String path) throws IOException {
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        if (!encrypted(deviceId, path)) return plain;
        if (gzipped(path)) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(plain);
            }
            plain = zipped.toByteArray();
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(deviceId));
            return Base64.getEncoder().encode(cipher.doFinal(plain));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The parts of a multipart/form-data body by their names, or null for any other body. */
    static Map<String, byte[]> multipart(byte[] raw, String contentType) {
        if (contentType == null || !contentType.startsWith("multipart/form-data")) return null;
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
