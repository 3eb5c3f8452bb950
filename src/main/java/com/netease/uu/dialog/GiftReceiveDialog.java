/*
 * Shows the result of receiving a gift in a transparent dialog that neither back press nor outside
 * touch can close. The constructor inflates dialog_gift_receive, looks up each view it needs and
 * throws if any is absent, then fills the views from the GiftReceiveResponse. When the nested gift
 * has category 0, it shows a booking message that the i_know view closes. Any other category shows
 * the code, its validity window and usage text, with a button that copies the code. The
 * isRedemptionCode flag only changes the title, and only in the code branch.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.netease.sj.R;
import com.netease.uu.model.response.GiftReceiveResponse;
import com.netease.uu.widget.UUToast;

import com.netease.uu.utils.AppUtils;
import com.netease.ps.framework.view.OnViewClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GiftReceiveDialog extends AppCompatDialog {
    public GiftReceiveResponse gift;

    public GiftReceiveDialog(Context context, GiftReceiveResponse gift, boolean isRedemptionCode) {
        super(context, R.style.Widget_AppTheme_Dialog_Transparent);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_gift_receive, null, false);
        // i always holds the ID being looked up. When a lookup returns null, the nested ifs fall
        // through to the throw at the end with that ID. For example, a layout without the copy
        // button leaves i equal to R.id.copy, and the message names that resource.
        int i = R.id.banner_img;
        ImageView bannerImg = (ImageView) inflate.findViewById(R.id.banner_img);
        if (bannerImg != null) {
            i = R.id.booking_usage;
            TextView bookingUsage = (TextView) inflate.findViewById(R.id.booking_usage);
            if (bookingUsage != null) {
                i = R.id.bottom_container;
                FrameLayout bottomContainer = (FrameLayout) inflate.findViewById(R.id.bottom_container);
                if (bottomContainer != null) {
                    i = R.id.close;
                    ImageView close = (ImageView) inflate.findViewById(R.id.close);
                    if (close != null) {
                        i = R.id.code;
                        TextView code = (TextView) inflate.findViewById(R.id.code);
                        if (code != null) {
                            i = R.id.code_container;
                            RelativeLayout codeContainer = (RelativeLayout) inflate.findViewById(R.id.code_container);
                            if (codeContainer != null) {
                                i = R.id.content_container;
                                FrameLayout contentContainer = (FrameLayout) inflate.findViewById(R.id.content_container);
                                if (contentContainer != null) {
                                    i = R.id.copy;
                                    Button copy = (Button) inflate.findViewById(R.id.copy);
                                    if (copy != null) {
                                        i = R.id.desc;
                                        LinearLayout desc = (LinearLayout) inflate.findViewById(R.id.desc);
                                        if (desc != null) {
                                            i = R.id.i_know;
                                            TextView iKnow = (TextView) inflate.findViewById(R.id.i_know);
                                            if (iKnow != null) {
                                                i = R.id.time_limit;
                                                TextView timeLimit = (TextView) inflate.findViewById(R.id.time_limit);
                                                if (timeLimit != null) {
                                                    i = com.sdk.R.id.title;
                                                    // The title's ID comes from com.sdk.R rather than
                                                    // the app's R class, so the layout must use that ID
                                                    // or this lookup fails.
                                                    TextView title = (TextView) inflate.findViewById(com.sdk.R.id.title);
                                                    if (title != null) {
                                                        i = R.id.usage;
                                                        TextView usage = (TextView) inflate.findViewById(R.id.usage);
                                                        if (usage != null) {
                                                            // The cast assumes the layout's root is a
                                                            // RelativeLayout. Any other root type throws
                                                            // ClassCastException here, after every lookup has
                                                            // succeeded.
                                                            RelativeLayout rootView = (RelativeLayout) inflate;
                                                            setContentView(rootView);
                                                            // With both flags off, the user cannot close the
                                                            // dialog by back press or by tapping outside. So
                                                            // each branch below must leave a visible view that
                                                            // closes it.
                                                            setCanceledOnTouchOutside(false);
                                                            setCancelable(false);

                                                            // Kept in the public field because the copy listener
                                                            // reads it again at click time.
                                                            this.gift = gift;
                                                            close.setOnClickListener(new OnViewClickListener() {
                                                                @Override
                                                                public void onViewClick(View view) {
                                                                    // Uses cancel, not dismiss, so an OnCancelListener
                                                                    // set by the caller runs when the close icon is
                                                                    // tapped.
                                                                    cancel();
                                                                }
                                                            });
                                                            // Category 0 is a booking gift; the others come with a code
                                                            if (this.gift.gift.category == 0) {
                                                                title.setText(R.string.booking_succeed);
                                                                bookingUsage.setText(this.gift.usage);
                                                                bookingUsage.setVisibility(View.VISIBLE);
                                                                iKnow.setVisibility(View.VISIBLE);
                                                                // The close icon is hidden in this branch and the
                                                                // dialog is not cancelable, so i_know is the only
                                                                // way out. It calls dismiss, so no cancel listener
                                                                // runs on this path.
                                                                close.setVisibility(View.GONE);
                                                                iKnow.setOnClickListener(new OnViewClickListener() {
                                                                    @Override
                                                                    public void onViewClick(View view) {
                                                                        GiftReceiveDialog.this.dismiss();
                                                                    }
                                                                });
                                                            } else {
                                                                // In this branch the close icon stays visible and is
                                                                // the exit. The flag only picks between the
                                                                // redemption_code and successfully_received titles.
                                                                title.setText(isRedemptionCode ? R.string.redemption_code
                                                                        : R.string.successfully_received);
                                                                codeContainer.setVisibility(View.VISIBLE);
                                                                desc.setVisibility(View.VISIBLE);
                                                                bottomContainer.setVisibility(View.VISIBLE);
                                                                // The code is written into the TextView once, so
                                                                // later changes to the gift field do not update what
                                                                // is shown.
                                                                code.setText(this.gift.code);
                                                                long beginTime = this.gift.beginTime;
                                                                long endTime = this.gift.endTime;
                                                                // Date treats both fields as milliseconds since the
                                                                // epoch, so beginTime and endTime must be in
                                                                // milliseconds, not seconds.
                                                                Date beginDate = new Date(beginTime);
                                                                Date endDate = new Date(endTime);
                                                                // Formats in the device's default time zone and
                                                                // locale. The window becomes two "yyyy-MM-dd HH:mm"
                                                                // stamps joined by "-". For example, an endTime
                                                                // 3,600,000 ms after beginTime gives stamps whose
                                                                // hour differs by one.
                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                                                                String simpleDate = simpleDateFormat.format(beginDate) + "-" + simpleDateFormat.format(endDate);
                                                                timeLimit.setText(getContext().getString(R.string.gift_time_limit, simpleDate));
                                                                // The usage text appears inside the gift_usage
                                                                // string here, while the booking branch shows it
                                                                // unwrapped.
                                                                usage.setText(getContext().getString(R.string.gift_usage, this.gift.usage));
                                                                copy.setOnClickListener(new OnViewClickListener() {
                                                                    @Override
                                                                    public void onViewClick(View view) {
                                                                        // Reads gift.code when tapped, not the text on
                                                                        // screen. So replacing the public gift field after
                                                                        // construction changes what is copied while the
                                                                        // shown code stays the same. A toast confirms the
                                                                        // copy.
                                                                        AppUtils.copyToClipboard(view.getContext(), GiftReceiveDialog.this.gift.code);
                                                                        UUToast.display(R.string.already_copied);
                                                                    }
                                                                });
                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the recorded ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
