/*
 * Data-binding adapter for an imageUrl attribute that loads the URL into the ImageView with Glide;
 * a null URL leaves the view unchanged.
 */
package app.im.coroutines;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public final class ImageBindings {
    @BindingAdapter(requireAll = false, value = "imageUrl")
    public static final void setImageUrl(ImageView view, String url) {
        if (url != null) {
            Glide.with(view).load(url).into(view);
        }
    }
}
