/*
 * Turns the spinner's popup into a single-choice list of strings. When no popup layout is
 * configured, init installs a RadioGroup as the popup content. The submit overloads resolve
 * resources to strings and fill the group with one RadioButton per non-empty value. Checking a
 * button sets the header title, reports the value's index and title to the item listener, and
 * closes the popup.
 */
package com.netease.uu.widget.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.netease.sj.R;

public class SimpleSpinner extends UUSpinner {
    private RadioGroup mRadioGroup;
    private OnItemSelectedListener mOnItemSelectedListener;

    public SimpleSpinner(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SimpleSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View popupView = getPopupView();
        // A popup view exists only when the attributes supplied a popup layout; then no RadioGroup
        // is built and every submit call returns without effect.
        if (popupView == null) {
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            mRadioGroup = new RadioGroup(context);
            mRadioGroup.setBackgroundResource(R.drawable.img_menu_bg);

            mRadioGroup.setLayoutParams(lp);
            setPopupView(mRadioGroup);

            mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = group.findViewById(checkedId);
                CharSequence title = rb.getText();
                setTitle(title);
                if (mOnItemSelectedListener != null) {
                    // The tag is the index into the submitted array, set in submit.
                    Integer position = (Integer) rb.getTag();
                    mOnItemSelectedListener.onItemSelected(position, title.toString());
                }
                dismissPopup();
            });
        }
    }

    public void submit(@StringRes int... res) {
        if (mRadioGroup == null || res == null) {
            return;
        }

        Resources src = getResources();
        String[] values = new String[res.length];
        for (int i = 0; i < res.length; i++) {
            values[i] = src.getString(res[i]);
        }

        submit(values);
    }

    /**
     * A call with a single int picks this overload over the varargs one, since Java tries
     * non-varargs matches first; pass string ids as an int array to reach the other.
     */
    public void submit(@ArrayRes int arrayValueRes) {
        if (mRadioGroup == null) {
            return;
        }

        String[] array = getResources().getStringArray(arrayValueRes);
        submit(array);
    }

    public void submit(String[] values) {
        if (mRadioGroup == null || values == null) {
            return;
        }

        // Earlier items are replaced. Empty or null strings are skipped but still use up an index,
        // so for {"A", "", "B"} the button B gets tag 2.
        mRadioGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < values.length; i++) {
            String v = values[i];
            if (!TextUtils.isEmpty(v)) {
                RadioButton it = (RadioButton) inflater.inflate(
                        R.layout.item_simple_spinner, mRadioGroup, false
                );
                it.setText(v);
                it.setTag(i);
                mRadioGroup.addView(it);
                // Only a non-empty first value is preselected; if values[0] is empty, nothing is
                // checked.
                if (i == 0) {
                    mRadioGroup.check(it.getId());
                }
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String title);
    }
}
