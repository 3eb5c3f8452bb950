/*
 * Binds a text chat message to its row: it sizes and sides the layout, renders the message content
 * into the body view, and may show a game-card share tip under messages sent by the current
 * account. bindContentView calls setContainerWidth and layoutDirection first, then fills the text,
 * then hides the tip and clears its tag. The tip's content comes back asynchronously from a
 * NotificationStrings loader. The message uuid stored as a tag on the tip container lets a late
 * callback detect that the recycled holder now shows a different message.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomClickListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import app.im.AppState;
import app.im.NotificationStrings;

import app.game.binding.GameBindClickListener;

import kotlin.Pair;

import java.util.Map;
import java.util.Objects;

public class MsgViewHolderText extends MsgViewHolderBase {
    public TextView bodyTextView;
    public TextView gameCardAction;
    /**
     * Hidden again on every bind; its tag under game_card_share_tip_tag holds the uuid of the
     * message whose tip may be shown, or null.
     */
    public View gameCardTipContainer;
    public View bodyTextContainer;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Static bridge into the private handleBodyClick, which just forwards to onItemClick.
     */
    public static void onBodyClick(MsgViewHolderText text, View view) {
        text.handleBodyClick(view);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        // Looked up once per inflated view; bindContentView assumes all four ids exist in
        // nim_message_item_text.
        bodyTextView = findViewById(R.id.nim_message_item_text_content);

        gameCardTipContainer = findViewById(R.id.ll_game_card_tip_container);
        gameCardAction = findViewById(R.id.tv_game_card_action);
        bodyTextContainer = findViewById(R.id.nim_message_text_content_container);
    }


    @Override
    public void bindContentView() {
        // Runs before the tip logic so the tip container's width and side margins are already set
        // when a callback makes it visible.
        setContainerWidth();
        layoutDirection();

        bodyTextView.setOnClickListener(new ChatRoomClickListener(this, 1));
        // The raw text from getDisplayText is passed with ImageSpan.ALIGN_BOTTOM, so any image
        // spans added sit on the text's bottom line.
        MoonUtil.identifyFaceExpression(
            NimUIKit.getContext(),
            bodyTextView,
            getDisplayText(),
            ImageSpan.ALIGN_BOTTOM
        );
        // Needed for clickable spans in the text to react to taps; the long-click listener is set
        // afterwards.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);

        // 游戏卡片分享提示
        gameCardTipContainer.setVisibility(View.GONE);
        // Clearing the tag makes any callback still pending from this holder's previous message
        // fail the uuid check below.
        gameCardTipContainer.setTag(R.id.game_card_share_tip_tag, null);
        final Map<String, Object> remoteExt = message.getRemoteExtension();
        final boolean should_show_game_card;
        // A missing extension map or key means no tip; a present value is cast straight to
        // boolean.
        if (remoteExt == null || !remoteExt.containsKey("should_show_game_card")) {
            should_show_game_card = false;
        } else {
            should_show_game_card = (boolean) remoteExt.get("should_show_game_card");
        }
        // Only the sender sees the tip: the message must come from AppState.currentAccount.
        if (should_show_game_card && Objects.equals(message.getFromAccount(), AppState.currentAccount)) {
            final String tipUuid = message.getUuid();
            gameCardTipContainer.setTag(R.id.game_card_share_tip_tag, tipUuid);
            final NotificationStrings.Loader2 loader = NotificationStrings.Holder.instance.loader;
            // With no loader registered the tip simply stays hidden.
            if (loader != null) {
                loader.load(context, message.getSessionId(), new NotificationStrings.Callback<Pair<Boolean, GameBindClickListener>>() {
                    @Override
                    public void onSuccess(@Nullable Pair<Boolean, GameBindClickListener> result) {
                        if (result == null) {
                            return;
                        }

                        // By the time the load returns, the holder may have been rebound to
                        // another message, so a mismatched uuid drops the result.
                        if (!Objects.equals(gameCardTipContainer.getTag(R.id.game_card_share_tip_tag), tipUuid)) {
                            return;
                        }

                        // skip when the hosting activity is finishing or destroyed
                        Activity activity = null;
                        // Only one level of ContextWrapper is unwrapped; if no Activity is found
                        // the tip is still shown.
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        } else if (context instanceof ContextWrapper) {
                            Context baseContext = ((ContextWrapper) context).getBaseContext();
                            if (baseContext instanceof Activity) {
                                activity = (Activity) baseContext;
                            }
                        }
                        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                            return;
                        }

                        gameCardTipContainer.setVisibility(View.VISIBLE);
                        // The pair's first value picks the send text over the bind text; its
                        // second value becomes the action's click listener.
                        if (result.getFirst()) {
                            gameCardAction.setText(R.string.game_card_share_tip_send);
                        } else {
                            gameCardAction.setText(R.string.game_card_share_tip_bind);
                        }
                        gameCardAction.setOnClickListener(result.getSecond());

                        // dim the action while it is pressed
                        float alpha = gameCardAction.getAlpha();
                        StateListAnimator animator = new StateListAnimator();
                        // Zero-duration animators make alpha jump to 0.5 on press and back to the
                        // alpha read just before, with no fade.
                        ObjectAnimator pressAnimator = ObjectAnimator.ofFloat(gameCardAction, "alpha", alpha, 0.5f).setDuration(0);
                        ObjectAnimator releaseAnimator = ObjectAnimator.ofFloat(gameCardAction, "alpha", 0.5f, alpha).setDuration(0);
                        animator.addState(new int[]{android.R.attr.state_pressed}, pressAnimator);
                        animator.addState(new int[]{-android.R.attr.state_pressed}, releaseAnimator);
                        gameCardAction.setStateListAnimator(animator);
                    }

                    // Errors and failures leave the tip hidden as reset at the start of the bind.
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    private void setContainerWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width minus 6dp on each side, the avatar size and the head margin; for example,
        // 1080 − 18×2 − 120 − 24 = 900 pixels at density 3.
        int maxWidth = dm.widthPixels - ScreenUtil.dip2px(6) * 2 - context.getResources().getDimensionPixelSize(R.dimen.avatar_size_in_session) - context.getResources().getDimensionPixelSize(R.dimen.bubble_head_margin_horizontal);
        int spec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        // getSize of an EXACTLY spec gives back maxWidth, so the tip container width is fixed at
        // that value.
        gameCardTipContainer.getLayoutParams().width = View.MeasureSpec.getSize(spec);
    }

    private void layoutDirection() {
        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_size_in_session);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.bubble_head_margin_horizontal);
        // Half of avatar plus margin; with 120 and 24 pixels this gives 72, used as the tip's
        // inset on the avatar side.
        int tipMargin = (avatarSize + margin) / 2;
        // Received messages use the left bubble with the wider 18dp padding on the left, and the
        // tip is pushed away from the right edge.
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            bodyTextView.setPadding(ScreenUtil.dip2px(18), ScreenUtil.dip2px(8), ScreenUtil.dip2px(12), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyTextView.getLayoutParams();
            params.gravity = Gravity.START;

            ViewGroup.MarginLayoutParams containerTipLayoutParams = (ViewGroup.MarginLayoutParams) gameCardTipContainer.getLayoutParams();
            containerTipLayoutParams.setMarginStart(0);
            containerTipLayoutParams.setMarginEnd(tipMargin);

        } else {
            // Sent messages mirror this: right bubble, 18dp padding on the right, the container
            // aligned to the end and the tip inset from the start.
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            bodyTextView.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(8), ScreenUtil.dip2px(18), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyTextContainer.getLayoutParams();
            params.gravity = Gravity.END;

            ViewGroup.MarginLayoutParams containerTipLayoutParams = (ViewGroup.MarginLayoutParams) gameCardTipContainer.getLayoutParams();
            containerTipLayoutParams.setMarginStart(tipMargin);
            containerTipLayoutParams.setMarginEnd(0);
        }

    }

    /**
     * Public and not final; the text rendered in bindContentView is whatever this returns, here
     * the message content unchanged.
     */
    public String getDisplayText() {
        return message.getContent();
    }


    private void handleBodyClick(View view) {
        onItemClick();
    }

    /**
     * The body view's background is set from NimUIKitImpl options in layoutDirection, not from
     * these return values.
     */
    @Override
    public int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
