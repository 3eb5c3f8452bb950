/*
 * Selectable list of phone country codes in a light or dark theme, with section header rows mixed
 * into the same item list. buildItems flattens the hot and other code lists behind two header
 * rows, the constructor installs that list, and getFilter swaps in either that full list or a flat
 * list of matches behind one result-count header. Each row's type field picks its view type, so
 * header rows are CountryCode objects with type 1 made by createCountryCode.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ui.adapter2.ItemViewHolder;
import app.ui.adapter2.ListAdapterBase;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ItemCountryCodeSelectBinding;
import com.netease.uu.common.databinding.ItemCountryCodeSelectHeaderBinding;
import com.netease.uu.model.CountryCode;
import com.netease.uu.model.SmsCountryCode;

import java.util.ArrayList;
import java.util.List;

public final class CountryCodeAdapter extends ListAdapterBase<CountryCode, ItemViewHolder<CountryCode>> implements Filterable {
    /**
     * Both source lists are read on every buildItems call and filter pass, so replacing this
     * object changes what the next filter shows.
     */
    public SmsCountryCode countryCodes;
    public Context context;
    /**
     * Theme 1 selects the dark colors and backgrounds in both holders; any other value gets the
     * light ones.
     */
    public int theme;

    public final class CountryViewHolder extends ItemViewHolder {

        public final ItemCountryCodeSelectBinding binding;

        public CountryViewHolder(ItemCountryCodeSelectBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            // The theme is read only when a holder is created, so changing it later affects only
            // holders created afterwards.
            if (CountryCodeAdapter.this.theme == 1) {
                this.binding.codeText.setTextColor(-1);
                this.binding.titleText.setTextColor(Color.parseColor("#FF00D2C4"));
                this.itemView.setBackgroundResource(R.drawable.bg_country_code_item_dark);
                return;
            }
            this.binding.codeText.setTextColor(-16777216);
            this.binding.titleText.setTextColor(Color.parseColor("#9940424D"));
            this.itemView.setBackgroundResource(R.drawable.bg_country_code_item_light);
        }

        @Override
        public final void bind(Object item) {
            CountryCode countryCode = (CountryCode) item;
            this.binding.codeText.setText(countryCode.country);
            // The dialing code gets a plus sign, so a code of 86 shows as +86, while the country
            // name goes in the other text view.
            this.binding.titleText.setText(String.format("+%s", new Object[]{countryCode.code}));
        }
    }

    public final class HeaderViewHolder extends ItemViewHolder {

        public final ItemCountryCodeSelectHeaderBinding binding;

        public HeaderViewHolder(ItemCountryCodeSelectHeaderBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            if (CountryCodeAdapter.this.theme == 1) {
                this.binding.titleText.setTextColor(Color.parseColor("#A3EBEDFF"));
                this.itemView.setBackgroundColor(Color.parseColor("#FF121638"));
                return;
            }
            this.binding.titleText.setTextColor(Color.parseColor("#9940424D"));
            this.itemView.setBackgroundColor(Color.parseColor("#FFF2F3F7"));
        }

        @Override
        public final void bind(Object item) {
            CountryCode countryCode = (CountryCode) item;
            // Header rows carry their title in the country field, as createCountryCode sets it.
            this.binding.titleText.setText(countryCode.country);
        }
    }

    @Override
    public final ItemViewHolder<CountryCode> createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        ItemViewHolder<CountryCode> viewHolder;
        // View type 1 is a header row; every other type gets a country row.
        if (viewType == 1) {
            View inflate = layoutInflater.inflate(R.layout.item_country_code_select_header, viewGroup, false);
            int titleId = com.sdk.R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, titleId);
            if (textView != null) {
                viewHolder = new HeaderViewHolder(new ItemCountryCodeSelectHeaderBinding((FrameLayout) inflate, textView));
            } else {
                // A layout lacking the title view fails at creation with a message naming the
                // missing resource id.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(titleId)));
            }
        } else {
            View inflate2 = layoutInflater.inflate(R.layout.item_country_code_select, viewGroup, false);
            int viewId = R.id.code;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, viewId);
            if (textView2 != null) {
                // viewId is reused so the error names whichever id was not found.
                viewId = R.id.country;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, viewId);
                if (textView3 != null) {
                    viewHolder = new CountryViewHolder(new ItemCountryCodeSelectBinding((FrameLayout) inflate2, textView2, textView3));
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(viewId)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(viewId)));
            }
        }
        return viewHolder;
    }

    public CountryCodeAdapter(Context context, int theme, SmsCountryCode countryCodes) {
        super(new ArrayList());
        this.context = context;
        this.theme = theme;
        this.countryCodes = countryCodes;
        // context and countryCodes must be assigned first, since buildItems reads both.
        setItems(buildItems());
    }

    /**
     * Header rows are plain CountryCode objects marked type 1 with only the title set, so their
     * code and other fields stay at defaults.
     */
    public final CountryCode createCountryCode(String title) {
        CountryCode countryCode = new CountryCode();
        countryCode.type = 1;
        countryCode.country = title;
        return countryCode;
    }

    /**
     * The order is hot header, hot codes, other header, other codes; with three hot and five other
     * codes the list has ten rows.
     */
    public final List<CountryCode> buildItems() {
        List<CountryCode> hotList = this.countryCodes.hotCountryCodeList;
        List<CountryCode> otherList = this.countryCodes.otherCountryCodeList;
        ArrayList items = new ArrayList();
        items.add(createCountryCode(this.context.getString(R.string.hot_countries_regions)));
        items.addAll(hotList);
        items.add(createCountryCode(this.context.getString(R.string.other_countries_regions)));
        items.addAll(otherList);
        return items;
    }

    @Override
    public final Filter getFilter() {
        // Android's Filter runs performFiltering off the main thread and publishResults on it, so
        // only publishResults replaces the adapter's items.
        return new Filter() {
            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                setItems((List) filterResults.values);
            }

            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                List result;
                ArrayList matches = new ArrayList();
                // An empty query restores the full sectioned list, headers included.
                if (charSequence.length() == 0) {
                    result = CountryCodeAdapter.this.buildItems();
                } else {
                    SmsCountryCode smsCountryCode = CountryCodeAdapter.this.countryCodes;
                    List<CountryCode> hotList = smsCountryCode.hotCountryCodeList;
                    List<CountryCode> otherList = smsCountryCode.otherCountryCodeList;
                    // Hot matches are added before other matches, and no section headers are added
                    // in search mode.
                    for (CountryCode next : hotList) {
                        if (next.match(charSequence)) {
                            matches.add(next);
                        }
                    }
                    for (CountryCode next : otherList) {
                        if (next.match(charSequence)) {
                            matches.add(next);
                        }
                    }
                    // Only a non-empty result gets a header: with two hot matches and one other
                    // match, index 0 becomes a header built from the search_results plural for 3,
                    // then the three rows follow; no match leaves the list empty.
                    if (!matches.isEmpty()) {
                        matches.add(0, createCountryCode(CountryCodeAdapter.this.context.getResources().getQuantityString(R.plurals.search_results, matches.size(), new Object[]{Integer.valueOf(matches.size())})));
                    }
                    result = matches;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.count = result.size();
                filterResults.values = result;
                return filterResults;
            }
        };
    }

    @Override
    public final int getItemViewType(int position) {
        // The row's own type field is the view type, which is how createViewHolder tells header
        // rows from country rows.
        return getItem(position).type;
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types: header rows and country rows.
        return 2;
    }
}
