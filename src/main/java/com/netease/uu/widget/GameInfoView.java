/*
 * Builds the card entirely in code: a header row holding the icon beside a column of name and
 * nickname, then the milestone line, the rank text and a row of indicator cells. setData fills
 * every view from one GameInfo and paints a rounded background, and can be called again on the
 * same card because it rebuilds the indicator cells each time. Colours arrive as strings and pass
 * through parseColor, so a missing or malformed value falls back to a default instead of throwing.
 * snapshot() renders whatever setData last produced, laying the card out first if it was never
 * attached.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.uu.model.GameIndicator;
import com.netease.uu.model.GameInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A user's game card: the game's icon and name, the user's nickname in it, the milestone, the
 * rank lines and the indicator key/value pairs, on the card's background colours. Shown in the
 * game list and the game-info dialog, and drawn off screen by snapshot() to make the card image
 * that is posted or sent in a chat.
 */
public class GameInfoView extends LinearLayout {
    /**
     * Created once in the constructor and reused by every later setData call.
     */
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView nicknameView;
    private final TextView milestoneView;
    private final TextView rankView;
    private final LinearLayout indicatorsLayout;

    public GameInfoView(Context context) {
        this(context, null);
    }

    public GameInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // dp converts to pixels with the screen density, e.g. 12dp at density 2.0 gives 24 px on
        // every side.
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        header.addView(iconView, new LayoutParams(dp(40), dp(40)));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding(dp(8), 0, 0, 0);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        nicknameView = new TextView(context);
        names.addView(nameView);
        names.addView(nicknameView);
        header.addView(names);
        addView(header);
        milestoneView = new TextView(context);
        addView(milestoneView);
        rankView = new TextView(context);
        addView(rankView);
        indicatorsLayout = new LinearLayout(context);
        indicatorsLayout.setOrientation(HORIZONTAL);
        addView(indicatorsLayout);
    }

    /** The constructor Kotlin callers reach with the attribute set left out (mask bit 2). */
    public GameInfoView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Any mask with bit 2 set gives a null attribute set, even when attrs is non-null; other
        // bits are ignored.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final void setData(GameInfo info) {
        // Text falls back to white and the background to dark grey when the string is empty or
        // cannot be parsed.
        int textColor = parseColor(info.getCommonTextColor(), Color.WHITE);
        int bgColor = parseColor(info.getBgColor(), Color.DKGRAY);
        // A gradient needs both ends; an end that fails to parse uses bgColor, so start "#FF0000"
        // with a bad end runs red into the plain background colour.
        if (info.getBgStartColor() != null && info.getBgEndColor() != null) {
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    parseColor(info.getBgStartColor(), bgColor), parseColor(info.getBgEndColor(), bgColor)});
            gradient.setCornerRadius(dp(8));
            setBackground(gradient);
        } else {
            GradientDrawable plain = new GradientDrawable();
            plain.setColor(bgColor);
            plain.setCornerRadius(dp(8));
            setBackground(plain);
        }
        // Glide is given the application context, so the load is not tied to the hosting
        // activity's lifecycle.
        if (!TextUtils.isEmpty(info.getIcon())) {
            Glide.with(getContext().getApplicationContext()).load(info.getIcon()).into(iconView);
        }
        nameView.setText(info.getName());
        nameView.setTextColor(textColor);
        show(nicknameView, info.getNickname(), textColor);
        show(milestoneView, info.getMilestone(), textColor);
        // All rank lines go into one view joined by newlines; a null list hides it, and the rank
        // colour falls back to the card's text colour.
        show(rankView, info.getRankInfo() == null ? null : TextUtils.join("\n", info.getRankInfo()),
                parseColor(info.getRankInfoTextColor(), textColor));
        // Cleared first so a second setData does not append to the previous game's cells.
        indicatorsLayout.removeAllViews();
        if (info.getData() != null) {
            for (GameIndicator indicator : info.getData()) {
                TextView cell = new TextView(getContext());
                // The value sits above its key, e.g. value "12" and key "Wins" give "12\nWins".
                cell.setText(indicator.getValue() + "\n" + indicator.getKey());
                cell.setTextColor(textColor);
                // Zero width with weight 1 makes the cells share the row equally, e.g. three
                // indicators each take a third.
                indicatorsLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        // Hidden both for a null list and for an empty one, since either leaves no cells.
        indicatorsLayout.setVisibility(indicatorsLayout.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * Draws the card into a new bitmap. A card that was never laid out (made only to be saved as
     * an image) is first measured at the screen's width.
     */
    public final Bitmap snapshot() {
        // A zero size means the card has not been laid out yet.
        if (getWidth() == 0 || getHeight() == 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // Exact width but unspecified height, so the card is as tall as its content needs.
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a zero width or height, so each side is kept at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw() paints the background drawable and all child views into the bitmap.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void show(TextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(color);
        // GONE rather than INVISIBLE, so an empty line takes no space in the card.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on anything unknown; that case, like an empty string, returns the
     * fallback.
     */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private int dp(int value) {
        // Rounded to the nearest pixel, e.g. 12dp at density 2.75 is 33 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
