/*
 * Shows a transparent dialog that loads the comment agreement page in a WebView and asks the user
 * to tick a checkbox before going on. Ticking enables the positive button through
 * EnableOnCheckedListener. Pressing that button calls onAgreeListener, if set, and then dismisses
 * the dialog. The close view cancels the dialog instead.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.netease.sj.R;

import com.netease.ps.framework.view.OnViewClickListener;
import kotlin.math.Constants;
import app.client.main.listener.EnableOnCheckedListener;
import app.api.ApiRequest2;

public class CommentAgreementDialog extends AppCompatDialog {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public CommentAgreementDialog(Context context) {
        super(context, R.style.Widget_AppTheme_Dialog_Transparent);

        View root = View.inflate(context, R.layout.dialog_comment_agreement, null);
        setContentView(root);
        View close = root.findViewById(R.id.close);
        WebView webview = root.findViewById(R.id.webview);
        CheckBox agreeCheck = root.findViewById(R.id.agree_check);
        TextView positive = root.findViewById(R.id.positive);
        String url = Constants.Urls.commentAgreement;
        boolean flag = url.startsWith("https://");
        webview.loadUrl(url, ApiRequest2.getHeaders(context, flag));
        positive.setText(R.string.carry_on);
        positive.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The agree callback runs before dismiss, so it still sees the dialog showing.
                // With a null listener the button only closes the dialog.
                if (onAgreeListener != null) {
                    onAgreeListener.onClick(view);
                }
                dismiss();
            }
        });
        close.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Calls cancel rather than dismiss, so an OnCancelListener set on this dialog runs
                // as well as any dismiss listener.
                cancel();
            }
        });
        // The positive button stays disabled until the agreement is checked
        agreeCheck.setOnCheckedChangeListener(new EnableOnCheckedListener(positive));
        positive.setEnabled(false);
    }

    /**
     * Read only at click time, so the caller may assign it any time after construction and before
     * the user presses the button.
     */
    public OnViewClickListener onAgreeListener = null;
}
