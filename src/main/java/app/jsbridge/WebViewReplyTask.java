/*
 * One Runnable class for two jobs, chosen by kindOf. Kind 0 sends a reply JSON to the page through
 * the fragment and uses return_reply_feedback when the callback name is empty. Kind 1 starts a
 * coroutine in the view model's scope on the IO dispatcher, which runs ShareScreenshotUriJob with
 * the context, thumbnail, view model and screenshot URI. The two kinds share the same fields, so
 * what each field holds depends on kindOf.
 */
package app.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.web.viewmodel.X5ViewModel;

import app.webshare.ShareScreenshotUriJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import static util.DataChecks.isNotEmpty;

public final class WebViewReplyTask implements Runnable {

    /**
     * 0 from the reply constructor and 1 from the screenshot constructor; run treats every value
     * other than 0 as the screenshot job.
     */
    public final int kindOf;
    public final Object target;
    public final Object arg;
    public final String callbackName;
    public final Object json;

    public WebViewReplyTask(WebViewFragment fragment, JsCallback callback, String callbackName, JSONObject json) {
        this.kindOf = 0;
        this.target = fragment;
        this.arg = callback;
        this.callbackName = callbackName;
        this.json = json;
    }

    public WebViewReplyTask(X5ViewModel viewModel, Context context, Bitmap thumb, String screenshotUri) {
        this.kindOf = 1;
        this.target = viewModel;
        this.arg = context;
        // In this kind, json holds the Bitmap and callbackName holds the screenshot URI, and run
        // casts them back to those types.
        this.json = thumb;
        this.callbackName = screenshotUri;
    }

    @Override
    public final void run() {
        switch (this.kindOf) {
            case 0: {
                final WebViewFragment fragment = (WebViewFragment) this.target;
                final String callbackName = this.callbackName;
                final JSONObject json = (JSONObject) this.json;

                fragment.callJs(!isNotEmpty(callbackName) ? "return_reply_feedback" : callbackName, json.toString());
                return;
            }
            default: {
                final X5ViewModel viewModel = (X5ViewModel) this.target;
                final Context context = (Context) this.arg;
                final Bitmap thumb = (Bitmap) this.json;
                final String screenshotUri = this.callbackName;

                // The view model scope ties the coroutine to the view model, so the job is
                // cancelled when the view model is cleared.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        Dispatchers.getIO(),
                        CoroutineStart.DEFAULT,
                        new ShareScreenshotUriJob(
                                context,
                                thumb,
                                viewModel,
                                screenshotUri,
                                null));
                return;
            }
        }
    }
}
