/*
 * Builds a card-style floating tip by inflating a layout into itself, checking that its five
 * required child views exist and wrapping them in a binding that every later setter goes through.
 * When XML attributes are given, they set the first icon, texts, text colors and button
 * background, and a blank sub-name hides the second line. switchDoubleAssuranceStyle and
 * switchRecommendStyle restyle the same views in bulk and record which one ran in mStatus, which
 * getStatus returns. Callers attach their own click handlers to the button and the close icon.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;

import lib.core.base.common.util.ValidationHelper;
import com.netease.ps.framework.view.OnViewClickListener;
import com.netease.uu.common.databinding.FloatItemBinding;
import com.netease.uu.utils.ImageLoaderUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FloatItemView extends CardView {
    /**
     * Holds the values that the style switches store in mStatus; with source retention it is
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int DOUBLE_ASSURANCE = 1;
        int RECOMMEND_ITEM = 2;
    }

    private FloatItemBinding binding;
    /**
     * Starts at 0, which matches neither Type value until one of the switch methods has run.
     */
    private int mStatus;

    public FloatItemView(Context context) {
        this(context, null);
    }

    public FloatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added by hand, so root becomes the card's only
        // direct child.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_float, this, false);
        addView(root);
        TextView buttonView = root.findViewById(R.id.button);
        ImageView closeTipsView = root.findViewById(R.id.close_tips);
        ShapeableImageView iconView = root.findViewById(R.id.icon);
        TextView nameView = root.findViewById(R.id.name);
        TextView subNameView = root.findViewById(R.id.sub_name);
        // report the first required view that the inflated layout lacks
        int missingId = 0;
        if (buttonView == null) {
            missingId = R.id.button;
        } else if (closeTipsView == null) {
            missingId = R.id.close_tips;
        } else if (iconView == null) {
            missingId = R.id.icon;
        } else if (nameView == null) {
            missingId = R.id.name;
        } else if (subNameView == null) {
            missingId = R.id.sub_name;
        }
        // Fails construction with the resource name of the first missing view, checked in the
        // order button, close_tips, icon, name, sub_name.
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires layout_float's root to be a RelativeLayout, or a ClassCastException is
        // thrown here.
        binding = new FloatItemBinding((RelativeLayout) root, buttonView, closeTipsView, iconView, nameView,
                subNameView);
        if (attrs != null) {
            // The indices are positions in R.styleable.FloatItemView and must follow its attribute
            // order. Every value is read before recycle(), because the TypedArray can't be used
            // afterwards.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FloatItemView, defStyleAttr, 0);
            ColorStateList nameTextColor = ta.getColorStateList(4);
            String subName = ta.getString(6);
            ColorStateList subNameTextColor = ta.getColorStateList(7);
            Drawable btnBackground = ta.getDrawable(0);
            Drawable background = ta.getDrawable(5);
            String nameText = ta.getString(3);
            ColorStateList buttonTextColor = ta.getColorStateList(2);
            String btnText = ta.getString(1);
            ta.recycle();
            // The drawable at index 5 is shown in the icon view, not used as the card's
            // background.
            binding.icon.setImageDrawable(background);
            binding.name.setText(nameText);
            binding.button.setText(btnText);
            // Each color is replaced only when its attribute is present, so absent ones keep the
            // layout's colors.
            if (buttonTextColor != null) {
                binding.button.setTextColor(buttonTextColor);
            }
            if (nameTextColor != null) {
                binding.name.setTextColor(nameTextColor);
            }
            if (subNameTextColor != null) {
                binding.subName.setTextColor(subNameTextColor);
            }
            // A null or empty sub-name removes the second line. A non-empty one shows it through
            // setSubContent and keeps the name to one line.
            if (!ValidationHelper.isNotEmpty(subName)) {
                binding.subName.setVisibility(GONE);
            } else {
                setSubContent(subName);
                binding.name.setLines(1);
            }
            if (btnBackground != null) {
                binding.button.setBackground(btnBackground);
            }
        }
    }

    /**
     * Returns the Type value of the last style switch, or 0 if neither has run.
     */
    public int getStatus() {
        return mStatus;
    }

    public void setButtonContent(int resId) {
        binding.button.setText(resId);
    }

    public void setCloseIcon(int resId) {
        binding.closeTips.setImageResource(resId);
    }

    /**
     * Both setIcon overloads load through ImageLoaderUtils into the same icon view, so the later
     * call wins.
     */
    public void setIcon(int resId) {
        ImageLoaderUtils.displayImage(resId, binding.icon);
    }

    public void setIcon(String url) {
        ImageLoaderUtils.displayImage(url, binding.icon);
    }

    public void setOnButtonClickListener(OnViewClickListener listener) {
        binding.button.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnViewClickListener listener) {
        binding.closeTips.setOnClickListener(listener);
    }

    /**
     * Also makes the line visible, which undoes a GONE set by the constructor or
     * switchDoubleAssuranceStyle.
     */
    public void setSubContent(String subContent) {
        binding.subName.setText(subContent);
        binding.subName.setVisibility(VISIBLE);
    }

    /**
     * Replaces the name text and colors, button look and label, card background, icon and close
     * icon. It allows two name lines and hides the sub-name.
     */
    public void switchDoubleAssuranceStyle() {
        binding.name.setText(R.string.enable_double_assurance_tips);
        binding.name.setLines(2);
        binding.button.setBackgroundResource(R.drawable.btn_enable_double_assurance);
        binding.name.setTextColor(getResources().getColor(R.color.white));
        binding.button.setTextColor(Color.parseColor("#FF50C8BE"));
        setBackgroundResource(R.drawable.img_tips_double_assurance);
        setIcon(R.drawable.icon_tips_double_assurance);
        setButtonContent(R.string.enable_double_assurance);
        setCloseIcon(R.drawable.ic_close_tips);
        binding.subName.setVisibility(GONE);
        mStatus = Type.DOUBLE_ASSURANCE;
    }

    /**
     * Leaves the icon, button label and sub-name visibility alone. After
     * switchDoubleAssuranceStyle, for example, that style's icon and label and the hidden sub-name
     * stay until setIcon, setButtonContent or setSubContent are called.
     */
    public void switchRecommendStyle(String nameText) {
        binding.name.setText(nameText);
        binding.name.setLines(1);
        binding.button.setBackgroundResource(R.drawable.btn_recommend_to_detail);
        binding.name.setTextColor(Color.BLACK);
        binding.subName.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.sub_title_text_color));
        binding.button.setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_white_float_view);
        setCloseIcon(R.drawable.ic_close_tips_push);
        mStatus = Type.RECOMMEND_ITEM;
    }
}
