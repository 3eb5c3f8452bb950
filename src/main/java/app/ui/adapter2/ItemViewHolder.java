/*
 * Base holder that stores itself as its view's tag and binds items.
 */
package app.ui.adapter2;

import android.view.View;

public abstract class ItemViewHolder<T> {

  public View itemView;

  public ItemViewHolder(View itemView) {
    this.itemView = itemView;
    itemView.setTag(this);
  }

  public abstract void bind(T item);

}
