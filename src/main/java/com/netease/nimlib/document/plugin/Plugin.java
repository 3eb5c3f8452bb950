/*
 * Supplies fixed registration tables for the document module: a one-entry map from DMService to a
 * class, and a map sending three message classes to a single shared handler instance. No
 * attachment parsing and no context callbacks are done here.
 */
package com.netease.nimlib.document.plugin;

import android.content.Context;

import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.document.DMService;
import com.netease.nimlib.document.a.b.b.a.b;
import com.netease.nimlib.document.a.b.b.a.c_2;
import com.netease.nimlib.k.j;
import com.netease.nimlib.plugin.a;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Plugin implements a {

    @Override
    public Map<Class<?>, Class<? extends j>> a() {
        Map<Class<?>, Class<? extends j>> map = new HashMap<>(1);
        map.put(DMService.class, com.netease.nimlib.document.b.a.a.class);
        return map;
    }

    @Override
    public Map<Class<? extends a_2>, com.netease.nimlib.d.c.a_2> b() {
        Map<Class<? extends a_2>, com.netease.nimlib.d.c.a_2> map = new HashMap<>();
        // One instance serves all three keys, so any state it holds is shared across them.
        com.netease.nimlib.document.a.a.a.a adapter = new com.netease.nimlib.document.a.a.a.a();
        map.put(b.class, adapter);
        map.put(c_2.class, adapter);
        map.put(com.netease.nimlib.document.a.b.b.a.a.class, adapter);
        return map;
    }

    @Override
    public MsgAttachment a(int msgType, JSONObject json) {
        // Always returns null, whatever the type or JSON.
        return null;
    }

    @Override
    public void a(Context context) {

    }

    @Override
    public void b(Context context) {

    }

    @Override
    public void c(Context context) {

    }
}
