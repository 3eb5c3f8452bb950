/*
 * Holds one target object and answers four callbacks, each of which casts that target to its own
 * type: a session provider, an EditText, a SearchGroupFragment or a PostsMediaViewerActivity. An
 * instance may be registered only for the callback that matches its target, otherwise the cast
 * throws ClassCastException.
 */
package app.chat;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.netease.ps.im.fragment.SearchGroupFragment;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.PostsMediaVideoPlayerController;
import util.DensityUtils;
import app.image.EmojiManager2;
import ui.scroll.NestedScrollHost;
import app.refresh.LoadMoreListener;
import app.session.SessionCallbacks;
import app.session.SessionProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements LoadMoreListener, EmojiManager2.EmojiTextCallback, OnApplyWindowInsetsListener, SessionCallbacks.Callback {
    public final Object target;

    public MultiCallback(Object object) {
        this.target = object;
    }

    @Override
    public final Object getData() {
        // Returns the provider's session data as it is.
        Object object = ((SessionProvider)this.target).getSessionData();
        return object;
    }

    @Override
    public final void onTextReady(SpannableStringBuilder spannableStringBuilder, boolean bl2) {
        EditText editText = (EditText)this.target;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        // The text is replaced even when the result is null. The cursor moves to the end only for
        // non-null text.
        editText.setText((CharSequence)spannableStringBuilder);
        if (spannableStringBuilder != null) {
            editText.setSelection(editText.length());
        }
    }

    @Override
    public final void onLoadMore(NestedScrollHost nestedScrollHost) {
        SearchGroupFragment searchGroupFragment = (SearchGroupFragment)this.target;
        Intrinsics.checkNotNullParameter(searchGroupFragment, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollHost, "it");
        // A load-more from the scroll host asks the search fragment to load with true, the same
        // call the search click handler makes.
        searchGroupFragment.loadData(true);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        PostsMediaViewerActivity activity = (PostsMediaViewerActivity)this.target;
        // Without a player controller, the insets pass through with no change. Otherwise the
        // bottom margin is 48 dp converted to pixels plus the bottom system-window inset; for
        // example, 144 px plus a 63 px inset gives 207 px. The insets are returned unconsumed.
        if (activity.binding.vpPostVideo.getController() != null) {
            PostsMediaVideoPlayerController controller = (PostsMediaVideoPlayerController)activity.binding.vpPostVideo.getController();
            int systemWindowInsetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
            controller.bottomMarginPx = DensityUtils.dpToPx(activity, 48.0f) + systemWindowInsetBottom;
        }
        return windowInsetsCompat;
    }
}
