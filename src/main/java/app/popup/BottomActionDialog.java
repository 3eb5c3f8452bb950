package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.netease.sj.R;

/**
 * The message tab's "+" menu: three actions (create a group, search friends and groups, contacts).
 * Each row runs its listener, then dismisses the popup.
 */
public final class BottomActionDialog extends PopupWindow {
    public static final int DEFAULT_STATE = 0;
    public static final int CLASS_INIT = 0;

    public final View.OnClickListener firstActionListener;
    public final View.OnClickListener secondActionListener;
    public final View.OnClickListener actionListener;

    public BottomActionDialog(Context context, View.OnClickListener firstActionListener,
            View.OnClickListener secondActionListener, View.OnClickListener thirdActionListener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_bottom_action, null, false),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.firstActionListener = firstActionListener;
        this.secondActionListener = secondActionListener;
        this.actionListener = thirdActionListener;
        setOutsideTouchable(true);
        View root = getContentView();
        // Same as DispatchClickListener(this, 2), MenuClickListener(this, 2) and
        // FansPanelClickListener(this, 1), which are not in the build yet.
        root.findViewById(R.id.action_first).setOnClickListener(v -> runAndDismiss(this.firstActionListener, v));
        root.findViewById(R.id.action_second).setOnClickListener(v -> runAndDismiss(this.secondActionListener, v));
        root.findViewById(R.id.action_third).setOnClickListener(v -> runAndDismiss(this.actionListener, v));
    }

    private void runAndDismiss(View.OnClickListener listener, View view) {
        listener.onClick(view);
        dismiss();
    }
}
