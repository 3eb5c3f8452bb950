// Part of the API stand-in server: the version check (/a/v1/version), the release's APK download
// (/download/app-{code}.apk) and the "upgrade needed" rule for versions no longer served.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class VersionRoutes {
    private VersionRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/version", VersionRoutes::version);
    }

    /** The version code the caller runs (its AppVersion header), 1 without one. */
    static int callerVersion(Call c) {
        try {
            return Math.max(1, Integer.parseInt(c.header("AppVersion")));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** Whether the caller's version is below the lowest one still served. */
    static boolean unsupported(Call c) {
        return callerVersion(c) < c.store.minSupportVersion;
    }

    /** The newest release: the published one when newer than the caller's, else the caller's own version. */
    private static JsonObject version(Call c) {
        Store st = c.store;
        int code = callerVersion(c);
        int min = Math.max(1, st.minSupportVersion);
        int newest = Math.max(code, Math.max(st.newestVersion, min));
        String name = newest == code ? c.header("AppVersionCode") : null;
        JsonObject o = Call.ok();
        o.addProperty("current_version", newest);
        o.addProperty("min_support_version", min);
        o.addProperty("version_name", name == null || name.isEmpty() ? String.valueOf(newest) : name);
        o.addProperty("download_url", c.server.baseUrl() + "/download/app-" + newest + ".apk");
        o.addProperty("apk_md5", md5(apk(newest)));
        o.addProperty("desc", "");
        o.add("upgrade_uri", new JsonArray());
        return o;
    }

    /** The package of a version (a stand-in for the release build: its bytes name the version). */
    static byte[] apk(int code) {
        return ("release " + code + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves /download/app-{code}.apk for a published version; false for other paths. */
    static boolean serveDownload(ApiServer server, HttpExchange ex, String path) throws IOException {
        if (!path.startsWith("/download/")) return false;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/download/app-(\\d+)\\.apk").matcher(path);
        int code = m.matches() ? Integer.parseInt(m.group(1)) : -1;
        if (code < 1 || code > Math.max(server.store.newestVersion, server.store.minSupportVersion)) {
            ex.sendResponseHeaders(404, -1);
            return true;
        }
        byte[] apk = apk(code);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, apk.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(apk);
        }
        return true;
    }
}
