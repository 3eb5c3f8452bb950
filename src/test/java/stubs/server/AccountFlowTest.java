package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

public class AccountFlowTest {
    private final ApiServer server;

    public AccountFlowTest() throws Exception {
        server = ApiServer.startOnFreePort();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void codeLogsInThenInfoThenLogout() throws Exception {
        Client app = new Client(server);
        assertTrue(app.session != null && !app.session.isEmpty());
        JsonObject sent = app.call("POST", "/a/v1/code", "{\"country_code\":\"86\",\"mobile\":\"13800001111\",\"times\":0}");
        assertEquals("ok", sent.get("status").getAsString());
        assertTrue(sent.get("lock_period").getAsLong() > 0);
        String code = server.store.lastCode("86", "13800001111");
        String wrong = code.equals("000000") ? "111111" : "000000";

        JsonObject failed = app.call("POST", "/a/v1/account/login", "{\"country_code\":\"86\",\"mobile\":\"13800001111\",\"code\":\"" + wrong + "\"}");
        assertEquals("input error", failed.get("status").getAsString());
        assertEquals("login required", app.call("GET", "/a/v1/account/info", null).get("status").getAsString());

        JsonObject login = app.call("POST", "/a/v1/account/login", "{\"country_code\":\"86\",\"mobile\":\"13800001111\",\"code\":\"" + code + "\"}");
        assertEquals("ok", login.get("status").getAsString());
        JsonObject user = login.getAsJsonObject("user_info");
        assertEquals("13800001111", user.get("mobile").getAsString());

        JsonObject info = app.call("GET", "/a/v1/account/info", null);
        assertEquals(user.get("id"), info.getAsJsonObject("user_info").get("id"));

        assertEquals("ok", app.call("POST", "/a/v1/account/logout", "{\"device_id\":\"d\"}").get("status").getAsString());
        assertEquals("login required", app.call("GET", "/a/v1/account/info", null).get("status").getAsString());
        // The code was used up by the login.
        assertEquals("input error", app.call("POST", "/a/v1/account/login",
                "{\"country_code\":\"86\",\"mobile\":\"13800001111\",\"code\":\"" + code + "\"}").get("status").getAsString());
    }

    @Test
    public void sameSessionKeepsItsLoginAcrossAuth() throws Exception {
        Client app = new Client(server);
        String id = app.login("13800002222");
        String before = app.session;
        app.call("POST", "/a/v1/auth", null);
        assertEquals(before, app.session);
        assertEquals(id, app.call("GET", "/a/v1/account/info", null).getAsJsonObject("user_info").get("id").getAsString());
        app.session = "forged";
        assertEquals("auth invalid", app.call("GET", "/a/v1/account/info", null).get("status").getAsString());
    }

    @Test
    public void textedUpCodeLogsTheSenderIn() throws Exception {
        Client app = new Client(server);
        JsonObject up = app.call("POST", "/a/v1/code/up", "{\"for\":0}");
        assertEquals("input error", app.call("POST", "/a/v1/code/up/verify", null).get("status").getAsString());
        server.store.receiveSms("86", "13800003333", up.get("to").getAsString(), up.get("code").getAsString());
        JsonObject verified = app.call("POST", "/a/v1/code/up/verify", null);
        assertEquals("13800003333", verified.get("mobile").getAsString());
        JsonObject login = app.call("POST", "/a/v1/account/login", "{\"country_code\":\"86\",\"mobile\":\"13800003333\",\"code\":\""
                + verified.get("code").getAsString() + "\"}");
        assertEquals("ok", login.get("status").getAsString());
    }
}
