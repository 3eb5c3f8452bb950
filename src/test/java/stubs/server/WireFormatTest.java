package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.uu.utils.NetworkCrypto;

import app.host.ApiBaseOverride;
import app.host.HostUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * With the sj.api.base setting, the app's hosts lead to the server, which reads and answers the
 * app's encrypted bodies (gzip, then NetworkCrypto with the device id).
 */
@RunWith(RobolectricTestRunner.class)
public class WireFormatTest {
    @Test
    public void encryptedBodyIsReadAndReplyIsEncrypted() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl() + "/");
        try {
            String deviceId = "device-0123456789abcdef";
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write("{\"country_code\":\"86\",\"mobile\":\"13700000000\",\"times\":0}".getBytes(StandardCharsets.UTF_8));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(HostUrls.getCoreBaseUrl() + "/a/v1/code").openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("DeviceId", deviceId);
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(NetworkCrypto.encrypt(zipped.toByteArray(), deviceId));
            }
            String raw = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            byte[] plain;
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(NetworkCrypto.decrypt(raw, deviceId)))) {
                plain = in.readAllBytes();
            }
            JsonObject reply = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals("ok", reply.get("status").getAsString());
            assertEquals(6, server.store.lastCode("86", "13700000000").length());
        } finally {
            System.clearProperty(ApiBaseOverride.PROPERTY);
            server.stop();
        }
    }
}
