/*
 * Turns the intent behind a push-notification click into a string map and passes it to
 * ChatCrypto.onNotificationClicked, then closes itself straight away. Query parameters of the
 * intent's data URI take priority. Intent extras are used only when there is no data URI. An empty
 * map is passed when there is neither.
 */
package com.netease.ps.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.push2.ChatCrypto;

public class MixPushActivity extends Activity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbsNimLog.i("MixPushActivity", "mix_push onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            final Uri data = intent.getData();
            final BaseBundle extras = intent.getExtras();
            final Map<String, String> map;
            if (data != null) {
                final Set<String> names = data.getQueryParameterNames();
                // Capacity (n*4)/3+1 lets n entries fit under HashMap's default 0.75 load factor
                // without a rehash; for example, 6 names give 24/3+1 = 9.
                map = new HashMap<>((names.size() << 2) / 3 + 1);
                for (final String key : names) {
                    final String value = data.getQueryParameter(key);
                    // A key whose query value comes back null is left out of the map, while the
                    // extras branch below keeps null values.
                    if (value == null) {
                        continue;
                    }

                    map.put(key, value);
                }
            } else if (extras != null) {
                map = new HashMap<>((extras.size() << 2) / 3 + 1);
                for (final String key : extras.keySet()) {
                    final Object object = extras.get(key);
                    // Any extra is turned into a string through toString, and a null extra stays a
                    // null value under its key.
                    final String value = object == null ? null : object.toString();
                    map.put(key, value);
                }
            } else {
                map = new HashMap<>(0);
            }

            final ChatCrypto chatCrypto = new ChatCrypto();
            chatCrypto.onNotificationClicked(getApplicationContext(), map);
        }
        // finish runs even when there is no intent, so the activity never stays on screen.
        finish();
    }
}
