/*
 * Replacement callback for a regex replace over editor text. It receives each MatchResult and
 * returns the string that takes its place, looking up the matched text in the shared emoji table
 * keyed by id.
 */
package app.ui.handlers;

import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.model.comment.EmojiInfo;
import app.image.EmojiManager2;
import kotlin.text.MatchResult;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmojiReplaceFunction extends Lambda implements Function1 {

    public EmojiReplaceFunction(CommonEditorActivity commonEditorActivity) {
        super(1);
        this.activity = commonEditorActivity;
    }

    public final CommonEditorActivity activity;

    @Override
    public final Object invoke(Object obj) {
        MatchResult textMatch = (MatchResult) obj;
        Intrinsics.checkNotNullParameter(textMatch, "match");
        CommonEditorActivity commonEditorActivity = this.activity;
        String value = textMatch.getValue();
        int i = CommonEditorActivity.DEFAULT_INT;
        Objects.requireNonNull(commonEditorActivity);
        // A known emoji code counts as a single "*" character
        HashMap emojiMap = EmojiManager2.emojiById;
        // If the emoji table is null, lacks the matched value or maps it to null, the match text
        // is returned unchanged. For example, a registered id becomes "*" and an unregistered
        // token stays itself.
        return (emojiMap != null && emojiMap.containsKey(value) ? (EmojiInfo) EmojiManager2.emojiById.get(value) : null) != null ? "*" : value;
    }
}
