package app.core.main.utils;

import android.content.Context;

import com.netease.sj.R;

/**
 * A game scoring is 1 to 5 hearts; 0 means not scored yet. The editor's rating bar has five
 * whole-step stars, so its progress is the score itself.
 */
public final class ScoreUtils {
    public static final int MAX_SCORE = 5;

    private static final int[] DESCRIPTIONS = {R.string.score_desc_1, R.string.score_desc_2,
            R.string.score_desc_3, R.string.score_desc_4, R.string.score_desc_5};

    private ScoreUtils() {
    }

    public static int scoreToProgress(int score) {
        return Math.max(0, Math.min(MAX_SCORE, score));
    }

    public static int progressToScore(float rating) {
        return Math.max(0, Math.min(MAX_SCORE, Math.round(rating)));
    }

    /** The words shown beside the hearts for a score of 1 to 5. */
    public static String getScoreDesc(Context context, int score) {
        return context.getString(DESCRIPTIONS[scoreToProgress(score) - 1]);
    }
}
