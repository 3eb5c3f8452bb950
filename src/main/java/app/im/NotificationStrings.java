/*
 * One shared instance in Holder carries hooks the app assigns (a Provider, a Loader2 and a
 * UrlHandler) and pushes localized status-bar strings to the IM SDK. refreshStrings reads text
 * through AppState.appContext and hands a new NimStrings to NIMClient, and localeReceiver runs it
 * again when the system locale changes. messageFilter and loader start null and must be assigned
 * before code that reads them, such as MessageFilter's greeting lookup.
 */
package app.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.NIMInitManager;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.team.model.Team;

import kotlin.jvm.functions.Function3;
import kotlin.Pair;

import java.util.List;

/**
 * 消息相关的操作。
 */
public final class NotificationStrings {

    public static final class Holder {

        /**
         * Created once when Holder is first used; its fields are public and mutable so callers can
         * plug in their hooks.
         */
        public static NotificationStrings instance = new NotificationStrings();
    }

    public Provider messageFilter = null;
    public Loader2 loader = null;

    /**
     * Only ACTION_LOCALE_CHANGED triggers a refresh; any other action delivered here is ignored.
     */
    public BroadcastReceiver localeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                refreshStrings();
            }
        }
    };

    /**
     * 更新通知栏所需的多语言字符串；系统语言改变时会重新调用。
     */
    public final void refreshStrings() {
        NimStrings strings = new NimStrings();

        // AppState.appContext must be set before the first call, because every string is read
        // through it.
        Context context = AppState.appContext;
        strings.status_bar_multi_messages_incoming = context.getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = context.getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = context.getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = context.getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = context.getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = context.getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = context.getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = context.getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = context.getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = context.getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = context.getString(R.string.nim_status_bar_hidden_msg_content);

        // The whole set is handed over in one call after every field above is filled.
        NIMClient.updateStrings(strings);
    }

    /**
     * Reports a load as one of three outcomes: success with a value that may be null, failure, or
     * error.
     */
    public interface Callback<T> {

        void onSuccess(@Nullable T t);

        void onFail();

        void onError();
    }

    /** Opens a link that a message card carries. */
    public interface UrlHandler {
        void open(Context context, String url);
    }

    /** The app's web page, as the IM screens open links through NIMInitManager. */
    public UrlHandler urlHandler = (context, url) -> NIMInitManager.getInstance().webView(context, url);

    /**
     * Loads something by key and reports through a Callback.
     */
    public interface Loader2 {
        void load(Context context, String key, Callback callback);
    }

    /**
     * Hooks that IM screens call into the host app; MessageFilter reads getGreetings.
     */
    public interface Provider {

        void openPage(Context context, Function3 entity);

        void openSession(Context context, String id);

        void sendMessage(@NonNull String name, Pair<String, Object>... params);

        void joinTeam(Activity activity, Team team);

        /**
         * May return an empty list, and MessageFilter checks for that before choosing a random
         * greeting.
         */
        List<String> getGreetings();
    }
}
