/*
 * Shows a transparent dialog with optional title and content text and one positive button. The
 * constructor inflates dialog_gorgeous, checks that each view exists, wraps the views in a
 * DialogGorgeousBinding and wires the button. Callers then set text through binding or setTitle
 * and assign positiveListener. On show, the title or content is hidden when its text is empty.
 * Both show and dismiss act only when AppUtils.isAlive returns true for this dialog.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.sj.R;

import com.netease.uu.utils.AppUtils;
import com.netease.uu.utils.StringUtils;
import com.netease.ps.framework.view.OnViewClickListener;
import com.netease.uu.common.databinding.DialogGorgeousBinding;

public class GorgeousDialog extends BaseDialog {
    public GorgeousDialog(Context context) {
        super(context, R.style.Widget_AppTheme_Dialog_Transparent);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_gorgeous, null, false);
        // i tracks the ID currently being looked up, so the exception at the end names the first
        // view the layout lacks.
        int i = R.id.banner_img;
        ImageView bannerImg = (ImageView) inflate.findViewById(R.id.banner_img);
        if (bannerImg != null) {
            i = R.id.close;
            ImageView close = (ImageView) inflate.findViewById(R.id.close);
            if (close != null) {
                i = R.id.container;
                RelativeLayout container = (RelativeLayout) inflate.findViewById(R.id.container);
                if (container != null) {
                    i = R.id.content;
                    TextView content = (TextView) inflate.findViewById(R.id.content);
                    if (content != null) {
                        i = R.id.positive;
                        Button positive = (Button) inflate.findViewById(R.id.positive);
                        if (positive != null) {
                            i = R.id.ribbons;
                            ImageView ribbons = (ImageView) inflate.findViewById(R.id.ribbons);
                            if (ribbons != null) {
                                i = com.sdk.R.id.title;
                                TextView title = (TextView) inflate.findViewById(com.sdk.R.id.title);
                                if (title != null) {
                                    RelativeLayout rootView = (RelativeLayout) inflate;
                                    // Every lookup has succeeded at this point, so each binding
                                    // field is non-null, and setTitle and show rely on that.
                                    binding = new DialogGorgeousBinding(rootView, bannerImg, close, container, content,
                                            positive, ribbons, title);
                                    setContentView(rootView);
                                    // Back press can still cancel the dialog, but a tap outside it
                                    // cannot.
                                    setCancelable(true);
                                    setCanceledOnTouchOutside(false);

                                    // LinkMovementMethod makes clickable spans in the content
                                    // respond to taps. The transparent highlight keeps a pressed
                                    // link from being drawn with a colored box.
                                    binding.content.setMovementMethod(LinkMovementMethod.getInstance());
                                    binding.content.setHighlightColor(Color.TRANSPARENT);
                                    binding.positive.setOnClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(View view) {
                                            // dismiss runs first and positiveListener is called
                                            // afterwards, even when isAlive stopped the dismiss.
                                            // With a null listener the button only closes the
                                            // dialog.
                                            dismiss();
                                            if (positiveListener != null) {
                                                positiveListener.onClick(view);
                                            }
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(inflate.getResources().getResourceName(i)));
    }

    public DialogGorgeousBinding binding;
    public OnViewClickListener positiveListener = null;

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        binding.title.setText(title);
    }

    @Override
    public void show() {
        if (AppUtils.isAlive(this)) {
            // Visibility is set from the current text on every show, so text set after a
            // show with empty text is shown on later shows.
            if (!StringUtils.isNotEmpty(binding.title.getText().toString())) {
                binding.title.setVisibility(View.GONE);
            } else {
                binding.title.setVisibility(View.VISIBLE);
            }
            // The content follows the same rule as the title, checked separately, so either one
            // can be hidden while the other shows.
            if (!StringUtils.isNotEmpty(binding.content.getText().toString())) {
                binding.content.setVisibility(View.GONE);
            } else {
                binding.content.setVisibility(View.VISIBLE);
            }
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Like show, this does nothing whenever AppUtils.isAlive returns false.
        if (AppUtils.isAlive(this)) {
            super.dismiss();
        }
    }
}
