/*
 * List adapter for emoji images, where each row is a bare image view bound to one EmojiInfo and
 * loaded from its url.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.ImageLoader2;
import app.ui.adapter2.ItemViewHolder;
import app.ui.adapter2.ListAdapterBase;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ItemEmojiBinding;
import com.netease.uu.model.comment.EmojiInfo;

import java.util.List;
import java.util.Objects;

public final class EmojiAdapter extends ListAdapterBase<EmojiInfo, ItemViewHolder<EmojiInfo>> {

    public static final class EmojiViewHolder extends ItemViewHolder<EmojiInfo> {

        public final ItemEmojiBinding binding;

        public EmojiViewHolder(ItemEmojiBinding binding2) {
            super(binding2.getRoot());
            this.binding = binding2;
            // Tagging the root with its holder lets code that has only the view look up the holder
            // and its item.
            binding2.getRoot().setTag(R.id.holder, this);
        }

        @Override
        public void bind(EmojiInfo emojiInfo) {
            // A background color of 0 is transparent, clearing any color a recycled row kept
            // before the new image loads.
            this.binding.overlay.setBackgroundColor(0);
            ImageLoader2.loadImageWithOptions(emojiInfo.url, this.binding.overlay, 0, 0, 0, 52);
        }
    }

    @Override
    public final ItemViewHolder<EmojiInfo> createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        View inflate = layoutInflater.inflate(R.layout.item_emoji, viewGroup, false);
        // The item layout's root must itself be the ImageView, since the binding uses that one
        // view as both root and overlay.
        Objects.requireNonNull(inflate, "rootView");
        ImageView imageView = (ImageView) inflate;
        return new EmojiViewHolder(new ItemEmojiBinding(imageView, imageView));
    }

    public EmojiAdapter(List<EmojiInfo> list) {
        super(list);
    }
}
