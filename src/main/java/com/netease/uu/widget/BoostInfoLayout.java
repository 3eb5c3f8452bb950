/*
 * Shows a vertical panel of boost figures: packet-loss drop, speed gain and ping. Construction
 * inflates boost_info_layout into this view and binds four TextViews by hand, throwing if any is
 * missing, so binding is ready before any other method runs. initBoostedUI adds arrow icons and a
 * ping click that opens an explanation page, then fills the numbers through updateBoostedUI, which
 * can be called again with new RouteModel values. initNonBoostedUI shows placeholders and removes
 * the icons and the click.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.BoostAuthListLayout;

import com.netease.uu.utils.AppUtils;
import vendor.sdk.app.core.databinding.BoostInfoLayoutBinding;
import vendor.sdk.app.utils.LanguageUtils;
import vendor.sdk.app.vpn.RouteModel;
import com.netease.ps.framework.view.OnViewClickListener;

public class BoostInfoLayout extends LinearLayout {

    public BoostInfoLayoutBinding binding;

    public BoostInfoLayout(Context context) {
        // Every constructor chains to the three-argument one, which is the only one that runs
        // initView.
        this(context, null);
    }

    public BoostInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoostInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs, defStyle);
    }

    public BoostInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);

        // The inflated views are added under this layout, so the findViewById calls below search
        // among them.
        LayoutInflater.from(context).inflate(R.layout.boost_info_layout, this);

        // bind the inflated views; the id of the first missing one is reported
        int missingId = R.id.improve_amplitude;
        // missingId is advanced just before each lookup; if ping is absent, it already holds
        // R.id.ping when control falls through to the throw.
        TextView improveAmplitude = (TextView) findViewById(R.id.improve_amplitude);
        if (improveAmplitude != null) {
            missingId = R.id.loss_amplitude;
            TextView lossAmplitude = (TextView) findViewById(R.id.loss_amplitude);
            if (lossAmplitude != null) {
                missingId = R.id.ping;
                TextView ping = (TextView) findViewById(R.id.ping);
                if (ping != null) {
                    missingId = R.id.ping_amplitude;
                    TextView pingAmplitude = (TextView) findViewById(R.id.ping_amplitude);
                    if (pingAmplitude != null) {
                        binding = new BoostInfoLayoutBinding(this, improveAmplitude, lossAmplitude, ping, pingAmplitude);
                        return;
                    }
                }
            }
        }
        // Turns the id into its full resource name for the exception message.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void initBoostedUI(RouteModel routeModel) {

        // Each arrow goes in the right-hand slot, the third argument; 0 in the other slots means
        // no drawable there.
        binding.lossAmplitude.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        binding.improveAmplitude.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);

        binding.ping.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Picks the page language: a code in the simplified set gets the chs page, one in
                // the traditional set gets cht, and any other code gets the English page.
                String lanCode = LanguageUtils.getLanguageCode();
                String url;
                if (LanguageUtils.simplifiedChineseCodes.contains(lanCode)) {
                    url = "file:///android_asset/html/buildin/delay_explanation_chs.html";
                } else if (LanguageUtils.traditionalChineseCodes.contains(lanCode)) {
                    url = "file:///android_asset/html/buildin/delay_explanation_cht.html";
                } else {
                    url = "file:///android_asset/html/buildin/delay_explanation_en.html";
                }
                // Opens the chosen page in WebViewActivity with an empty title.
                WebViewActivity.start(view.getContext(), "", url);
            }
        });

        // Fills the numbers last, after the icons and the click listener are in place.
        updateBoostedUI(routeModel);
    }

    public void initNonBoostedUI() {
        // Shows the "- -" placeholder with its unit in place of each number and clears the arrows.
        binding.lossAmplitude.setText(AppUtils.formatValueWithUnit(getContext(), "- -", " %"));
        binding.lossAmplitude.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        binding.improveAmplitude.setText(AppUtils.formatValueWithUnit(getContext(), "- -", " %"));
        binding.improveAmplitude.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        binding.pingAmplitude.setText(AppUtils.formatValueWithUnit(getContext(), "- -", "ms"));

        // After this, tapping ping no longer opens the explanation page.
        binding.ping.setOnClickListener(null);
    }

    public void updateBoostedUI(RouteModel routeModel) {

        // Each number becomes text through String.valueOf before the unit is added; for example,
        // lossDropPercent 30 gives "30" with " %".
        binding.lossAmplitude.setText(AppUtils.formatValueWithUnit(getContext(), String.valueOf(routeModel.lossDropPercent), " %")); // 丢包降低幅度
        binding.pingAmplitude.setText(AppUtils.formatValueWithUnit(getContext(), String.valueOf(routeModel.ping), " ms")); // PING值
        // The figure is BoostAuthListLayout's total speed-up + the route's speedUpPercent, turned
        // into text after the +.
        binding.improveAmplitude.setText(AppUtils.formatValueWithUnit(getContext(), String.valueOf(BoostAuthListLayout.Companion.getTotalSpeedUp() + routeModel.speedUpPercent), " %")); // 加速提升速度
    }
}
