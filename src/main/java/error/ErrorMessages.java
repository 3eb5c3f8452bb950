package error;

import android.content.Context;

import com.netease.sj.R;

/**
 * Text shown for a failure code of the IM service's team calls: 808 the join application was
 * sent, 809 already in the team, 806 the team is full; any other code is shown as its number.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getErrorMessage(Context context, int code) {
        switch (code) {
            case 808:
                return context.getString(R.string.team_apply_to_join_send_success);
            case 809:
                return context.getString(R.string.has_exist_in_team);
            case 806:
                return context.getString(R.string.team_num_limit);
            default:
                return "failed, error code =" + code;
        }
    }

    /** The same text, under the name the IM adapters' callbacks use. */
    public static String getMessage(Context context, int code) {
        return getErrorMessage(context, code);
    }

    /** The same text, under the name the IM friend/mute/block callbacks use. */
    public static String forCode(Context context, int code) {
        return getErrorMessage(context, code);
    }
}
