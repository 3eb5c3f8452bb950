/*
 * Base list adapter that keeps its own copy of the items and reuses holders through view tags: a
 * new holder is made only when no recycled view is given, and every row is rebound.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterBase<T, E extends ItemViewHolder<T>> extends BaseAdapter {

  @NonNull
  public ArrayList<T> items = new ArrayList<>();

  public ListAdapterBase(@Nullable List<T> items) {
    setItems(items);
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final T getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Ids are positions, so they shift when items are inserted or removed.
    return position;
  }

  public final void setItems(@Nullable List<T> items) {
    // Null is treated as empty; elements are copied into the adapter's list, so later edits to the
    // caller's list do not show.
    if (items == null) {
      items = new ArrayList<>();
    }
    this.items.clear();
    this.items.addAll(items);
    this.notifyDataSetChanged();
  }

  public abstract E createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int type);

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    E viewHolder;
    if (convertView == null) {
      int type = this.getItemViewType(position);
      viewHolder = createViewHolder(LayoutInflater.from(parent.getContext()), parent, type);
    } else {
      //noinspection unchecked
      viewHolder = (E) convertView.getTag();
    }
    viewHolder.bind(getItem(position));
    getCount();
    return viewHolder.itemView;
  }

}
