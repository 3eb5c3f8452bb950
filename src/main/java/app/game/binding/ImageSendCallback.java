/*
 * One class serves two callbacks, and the meaning of its untyped fields depends on which callback
 * runs. As an emoji-text callback, first is a pair whose second element lists ranges and second is
 * a SuffixTextView: each range is coloured yellow and the text is set on the view. As an
 * image-send callback, first is a team session id and second is a Context: it builds a team image
 * message and sends it only through a TeamMessageActivity.
 */
package app.game.binding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.business.team.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.helper.SendImageHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.sj.R;
import com.netease.uu.widget.SuffixTextView;

import kotlin.jvm.internal.Intrinsics;

import app.image.EmojiManager2;

import java.io.File;
import java.util.Iterator;

import kotlin.Pair;

public final class ImageSendCallback implements SendImageHelper.Callback, EmojiManager2.EmojiTextCallback {
    public final Object first;
    public final Object second;

    public ImageSendCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // image.EmojiTextHelper.EmojiTextCallback
    public final void onTextReady(SpannableStringBuilder spannableStringBuilder, boolean z) {
        Pair pair = (Pair) this.first;
        SuffixTextView suffixTextView = (SuffixTextView) this.second;
        Intrinsics.checkNotNullParameter(pair, "$pair");
        Intrinsics.checkNotNullParameter(suffixTextView, "$this_flushContentEmoji");
        // pair.getSecond() must be an Iterable of Pairs of Numbers, each giving start and end
        // offsets into the built text. For example, a range (2, 5) colours characters 2 through 4.
        Iterator<?> it = ((Iterable<?>) pair.getSecond()).iterator();
        while (it.hasNext()) {
            Pair range = (Pair) it.next();
            // With null text no spans are set, but the loop still runs through every range, and
            // setOriginText then receives null.
            if (spannableStringBuilder != null) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either
                // edge of a range is not coloured.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(suffixTextView.getContext(), R.color.common_yellow_01)), ((Number) range.getFirst()).intValue(), ((Number) range.getSecond()).intValue(), 33);
            }
        }
        suffixTextView.setOriginText(spannableStringBuilder);
    }

    @Override // com.netease.nim.uikit.business.session.helper.SendImageHelper.Callback
    public final void sendImage(File file, boolean isOrig) {
        String sessionId = (String) this.first;
        Context context = (Context) this.second;
        IMMessage message = MessageBuilder.createImageMessage(sessionId, SessionTypeEnum.Team, file, file.getName());
        // If the context is not a TeamMessageActivity, the built message is dropped without being
        // sent.
        TeamMessageActivity teamMessageActivity = context instanceof TeamMessageActivity ? (TeamMessageActivity) context : null;
        if (teamMessageActivity != null) {
            teamMessageActivity.sendMessage(message);
        }
    }
}
