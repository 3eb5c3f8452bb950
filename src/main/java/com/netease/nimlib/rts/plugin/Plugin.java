/*
 * Supplies fixed registration tables for the real-time session module: a one-entry map from
 * RTSService to a class, and a map sending eleven message classes to one shared handler instance.
 * The attachment method and the three context methods do nothing.
 */
package com.netease.nimlib.rts.plugin;

import android.content.Context;

import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.k.j;
import com.netease.nimlib.plugin.a;
import com.netease.nimlib.rts.RTSService;
import com.netease.nimlib.rts.a.b.c.a.b;
import com.netease.nimlib.rts.a.b.c.a.c_2;
import com.netease.nimlib.rts.a.b.c.a.d;
import com.netease.nimlib.rts.a.b.c.a.e;
import com.netease.nimlib.rts.a.b.c.a.f;
import com.netease.nimlib.rts.a.b.c.a.g;
import com.netease.nimlib.rts.a.b.c.a.h;
import com.netease.nimlib.rts.a.b.c.a.i;
import com.netease.nimlib.rts.a.b.c.a.l;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Plugin implements a{

    @Override
    public Map<Class<?>, Class<? extends j>> a() {
        // Capacity 1 matches the single entry put below.
        Map<Class<?>, Class<? extends j>> map = new HashMap<>(1);
        map.put(RTSService.class, com.netease.nimlib.rts.b.a.a.class);
        return map;
    }

    @Override
    public Map<Class<? extends a_2>, com.netease.nimlib.d.c.a_2> b() {
        Map<Class<? extends a_2>, com.netease.nimlib.d.c.a_2> map = new HashMap<>();
        // Created once and put under every key, so all eleven classes reach the same object and
        // share any state it keeps.
        com.netease.nimlib.rts.a.a.a.a adapter = new com.netease.nimlib.rts.a.a.a.a();
        map.put(c_2.class, adapter);
        map.put(e.class, adapter);
        map.put(h.class, adapter);
        map.put(i.class, adapter);
        map.put(com.netease.nimlib.rts.a.b.c.a.a.class, adapter);
        map.put(com.netease.nimlib.rts.a.b.c.a.j.class, adapter);
        map.put(b.class, adapter);
        map.put(d.class, adapter);
        map.put(f.class, adapter);
        map.put(g.class, adapter);
        map.put(l.class, adapter);
        return map;
    }

    @Override
    public MsgAttachment a(int msgType, JSONObject json) {
        // Always null; no attachment is built from a message type and JSON here.
        return null;
    }

    /**
     * Empty, like b and c below.
     */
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
