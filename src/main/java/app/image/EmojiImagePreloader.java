package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that fetches one emoji image into Glide's disk cache, so that EmojiManager2 finds
 * it without a network wait later. A failed fetch is left for the next render to retry.
 */
public final class EmojiImagePreloader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Context context;
    private final String url;

    public EmojiImagePreloader(Context context, String url, Continuation<?> completion) {
        this.context = context;
        this.url = url;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        try {
            Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            // not cached now; fillEmojiText downloads it when needed
        }
        return Unit.INSTANCE;
    }
}
