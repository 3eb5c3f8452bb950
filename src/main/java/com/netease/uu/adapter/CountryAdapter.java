/*
 * Shows a selectable list of calling codes. The list is built from the hot and other lists of one
 * SmsCountryCode, and each list is preceded by a title row. Title rows are CountryCode objects
 * with type 1, and getItemViewType passes that type on so generateHolder can choose a
 * HeaderViewHolder or an ItemViewHolder. mStyle is read once per holder, when the holder is
 * constructed, to pick its colors. The Filter rebuilds the row list from the same two source lists
 * on every query and hands the result to setData.
 */
package com.netease.uu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.netease.ps.framework.core.BaseAdapter;
import com.netease.ps.framework.core.BaseHolder;
import com.netease.uu.common.R;
import com.netease.uu.common.databinding.ItemCountryCodeSelectBinding;
import com.netease.uu.common.databinding.ItemCountryCodeSelectHeaderBinding;
import com.netease.uu.model.CountryCode;
import com.netease.uu.model.SmsCountryCode;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseAdapter<CountryCode, BaseHolder<CountryCode>>
        implements Filterable {

    private Context mContext;
    private SmsCountryCode mSmsCountryCode;
    /**
     * Only the value 1 is tested in both holders; every other value falls to the else palette.
     */
    private int mStyle;

    /**
     * The superclass starts with an empty list, which setData then replaces. smsCountryCode and
     * both of its lists must be non-null here, because getWholeList reads them at once.
     */
    public CountryAdapter(Context context, int style, SmsCountryCode smsCountryCode) {
        super(new ArrayList<>());
        mContext = context;
        mStyle = style;
        mSmsCountryCode = smsCountryCode;
        setData(getWholeList());
    }

    /**
     * Type 1 marks a title row and country carries the title text. code stays unset because
     * HeaderViewHolder shows only country.
     */
    private CountryCode getHeader(String country) {
        CountryCode wrapper = new CountryCode();
        wrapper.type = 1;
        wrapper.country = country;
        return wrapper;
    }

    /**
     * Builds a fresh list on each call, with new title objects and the same country objects. For
     * example, 2 hot and 3 other entries give 7 rows, with the titles at positions 0 and 3.
     */
    private List<CountryCode> getWholeList() {
        List<CountryCode> hotCountryCodeList = mSmsCountryCode.hotCountryCodeList;
        List<CountryCode> otherCountryCodeList = mSmsCountryCode.otherCountryCodeList;

        List<CountryCode> list = new ArrayList<>();
        list.add(getHeader(mContext.getString(R.string.hot_countries_regions)));
        list.addAll(hotCountryCodeList);
        list.add(getHeader(mContext.getString(R.string.other_countries_regions)));
        list.addAll(otherCountryCodeList);

        return list;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Title rows report 1 and country rows report their own type, which generateHolder treats
        // as an item for any value other than 1.
        return getItem(position).type;
    }

    @Override
    public BaseHolder<CountryCode> generateHolder(LayoutInflater inflater, ViewGroup parent,
            int viewType) {
        if (viewType == 1) {
            ItemCountryCodeSelectHeaderBinding binding =
                    ItemCountryCodeSelectHeaderBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        }
        ItemCountryCodeSelectBinding binding =
                ItemCountryCodeSelectBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);

    }

    public class ItemViewHolder extends BaseHolder<CountryCode> {

        private final ItemCountryCodeSelectBinding binding;

        public ItemViewHolder(ItemCountryCodeSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // style 1 is the dark theme
            if (mStyle == 1) {
                binding.country.setTextColor(Color.WHITE);
                binding.code.setTextColor(Color.parseColor("#FF00D2C4"));
                rootView.setBackgroundResource(R.drawable.bg_country_code_item_dark);
            } else {
                binding.country.setTextColor(Color.BLACK);
                binding.code.setTextColor(Color.parseColor("#9940424D"));
                rootView.setBackgroundResource(R.drawable.bg_country_code_item_light);
            }
        }

        @Override
        public void parse(CountryCode countryCode) {
            binding.country.setText(countryCode.country);
            // A code of "86" is shown as "+86".
            binding.code.setText(String.format("+%s", countryCode.code));
        }
    }

    public class HeaderViewHolder extends BaseHolder<CountryCode> {

        private final ItemCountryCodeSelectHeaderBinding binding;

        public HeaderViewHolder(ItemCountryCodeSelectHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            if (mStyle == 1) {
                binding.title.setTextColor(Color.parseColor("#A3EBEDFF"));
                rootView.setBackgroundColor(Color.parseColor("#FF121638"));
            } else {
                binding.title.setTextColor(Color.parseColor("#9940424D"));
                rootView.setBackgroundColor(Color.parseColor("#FFF2F3F7"));
            }
        }

        @Override
        public void parse(CountryCode countryCode) {
            binding.title.setText(countryCode.country);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                final List<CountryCode> resultList = new ArrayList<>();

                // An empty query restores the full list, including both titles, rather than
                // returning no rows.
                if (constraint.length() != 0) {
                    List<CountryCode> hotCountryCodeList = mSmsCountryCode.hotCountryCodeList;
                    List<CountryCode> otherCountryCodeList = mSmsCountryCode.otherCountryCodeList;

                    // Hot matches come before other matches, so the result keeps the same order as
                    // the full list.
                    for (CountryCode countryCode : hotCountryCodeList) {
                        if (countryCode.match(constraint)) {
                            resultList.add(countryCode);
                        }
                    }

                    for (CountryCode countryCode : otherCountryCodeList) {
                        if (countryCode.match(constraint)) {
                            resultList.add(countryCode);
                        }
                    }

                    // The size is read before the title is inserted. For example, 3 matches give a
                    // plural string for 3, a title at index 0 and 4 rows in total. When nothing
                    // matches, no title is added and the list stays empty.
                    if (!resultList.isEmpty()) {
                        String results = mContext.getResources()
                                .getQuantityString(R.plurals.search_results, resultList.size(),
                                        resultList.size());
                        resultList.add(0, getHeader(results));
                    }
                } else {
                    resultList.addAll(getWholeList());
                }

                FilterResults filterResults = new FilterResults();
                filterResults.count = resultList.size();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                List<CountryCode> filteredList = (List<CountryCode>) results.values;
                CountryAdapter.this.setData(filteredList);
            }
        };
    }
}
