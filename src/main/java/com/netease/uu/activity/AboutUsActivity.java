/*
 * Builds the About screen: version text and update entry, an optional store-update button,
 * feedback, social links and the user agreement. onCreate inflates the layout through view
 * binding. It then decides each control's visibility from the build channel, the cached setup
 * response and the region, and overseas builds hide the WeChat, Weibo and privacy rows.
 * updateVersionInfo runs in both onCreate and onResume, so the new-version badge and click
 * handling follow the latest check result stored in AppPrefs, for example after returning from
 * another screen.
 */
package com.netease.uu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.model.ChannelUri;
import com.netease.uu.model.log.ClickAboutUsVersionLog;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.widget.UUToast;

import util.IntentUtil;
import com.netease.ps.framework.view.OnViewClickListener;
import lib.client.app.action.ChannelClickListener;
import app.social.ui.FeedbackClickListener;
import lib.client.app.action.ViewListeners;
import lib.client.app.ui.UpdateDialogs;
import com.netease.sj.databinding.ActivityAboutUsBinding;
import com.netease.ps.framework.core.BaseActivity;
import lib.client.app.base.ChannelConfig;
import app.eventlog.EventLogger;
import app.image.AppPrefs;
import lib.client.app.util.RegionUtils;
import lib.client.app.util.SpanUtils;

import java.util.List;

public class AboutUsActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public ActivityAboutUsBinding binding;
    public long lastUpdateTime = 0;
    public int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating with a null parent and attachToRoot set to false gives a detached view, which
        // setContentView then installs. binding must be assigned before updateVersionInfo runs,
        // because that method reads it.
        binding = ActivityAboutUsBinding.bind(this.getLayoutInflater().inflate(R.layout.activity_about_us, null, false));
        setContentView(binding.root);
        setupToolbar(binding.toolbar);

        updateVersionInfo();

        // The update button stays visible only when three conditions hold: the channel is not
        // "official", the setup response has a non-null channelScores list, and UpdateDialogs
        // finds an intent for one of those channels. If any of them fails, the button is hidden.
        if (ChannelConfig.channel.equals("official")) {
            binding.updateButton.setVisibility(View.GONE);
        } else {
            // Loads the setup into AppPrefs.setup before it is read. A null setup is treated the
            // same as a missing channel list.
            AppPrefs.ensureSetupLoaded();
            List<ChannelUri> channels = null;
            SetupResponse setupResponse = AppPrefs.setup;
            if (setupResponse != null) {
                channels = setupResponse.channelScores;
            }
            if (channels == null) {
                binding.updateButton.setVisibility(View.GONE);
            } else {
                Intent intent = UpdateDialogs.findChannelIntent(getApplicationContext(), channels);
                if (intent == null) {
                    binding.updateButton.setVisibility(View.GONE);
                } else {
                    binding.updateButton.setOnClickListener(new ChannelClickListener(this, intent));
                }
            }
        }

        binding.feedbackButton.setOnClickListener(new FeedbackClickListener(this));

        if (RegionUtils.isOverseas()) {
            binding.wechatButton.setVisibility(View.GONE);
            binding.wechatId.setVisibility(View.GONE);
            binding.weiboButton.setVisibility(View.GONE);
            binding.weiboId.setVisibility(View.GONE);
            // The privacy row and its gap are hidden overseas, while the privacy click listener
            // further down is attached in every region.
            binding.privacy.setVisibility(View.GONE);
            binding.gap2.setVisibility(View.GONE);
        } else {
            binding.wechatButton.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // getSystemService can return null. In that case nothing is copied and no
                    // toast is shown.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("wechat", "example_account");
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clip);
                        UUToast.display(R.string.wechat_id_copied);
                    }
                }
            });

            binding.weiboButton.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Tries the Weibo app's own URI scheme first. startActivitySafely reports
                    // whether it started an activity, and a true result ends the handler.
                    Intent intentWeibo = new Intent(Intent.ACTION_VIEW, Uri.parse("sinaweibo://userinfo?uid=1000000000"));
                    if (IntentUtil.startActivitySafely(v.getContext(), intentWeibo)) {
                        return;
                    }

                    String webPage = "http://weibo.cn/qr/userinfo?uid=1000000000";
                    Intent intentWebPage = new Intent(Intent.ACTION_VIEW, Uri.parse(webPage));
                    // Fallback to the web profile. Among the activities that can show it, the
                    // first whose package name contains "weibo" is chosen explicitly. If none
                    // matches, the intent stays implicit and the system picks the handler. If
                    // nothing can resolve the intent at all, the page opens in WebViewActivity.
                    if (IntentUtil.canResolveIntent(v.getContext(), intentWebPage)) {
                        List<ResolveInfo> weiboList = getPackageManager().queryIntentActivities(intentWebPage, 0);
                        ResolveInfo choice = null;
                        for (ResolveInfo ri : weiboList) {
                            if (ri.activityInfo.packageName.contains("weibo")) {
                                choice = ri;
                                break;
                            }
                        }

                        if (choice != null) {
                            intentWebPage.setPackage(choice.activityInfo.packageName);
                            startActivity(intentWebPage);
                        } else {
                            startActivity(intentWebPage);
                        }
                    } else {
                        WebViewActivity.start(v.getContext(), "", webPage);
                    }
                }
            });
        }

        binding.privacy.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                RegionUtils.openPrivacyPolicy(v.getContext());
            }
        });

        // Overseas builds use a different agreement string. LinkMovementMethod must be set on the
        // view for the clickable spans built from that string to react to taps.
        String agreementUrl = getString(RegionUtils.isOverseas() ? R.string.about_us_agreement_oversea : R.string.about_us_agreement);
        binding.aboutUsAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        int blue = Color.parseColor("#FF0A95FF");
        CharSequence agreementText = SpanUtils.buildClickableText(this, agreementUrl, blue, true);
        binding.aboutUsAgreement.setText(agreementText);

        binding.icon.setOnLongClickListener(ViewListeners.LOGO_LONG_CLICK);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVersionInfo();
    }

    /**
     * Shows the version name in two places, then chooses the badge and click behaviour. If the
     * stored result has needUpdate or forceUpdate set, the row gets the new badge on its left and
     * a tap opens the update dialog. If there is no result, or both flags are false, only the
     * arrow icon shows and a tap just logs. Each call replaces the row's click listener, so
     * repeated onResume calls leave exactly one.
     */
    public final void updateVersionInfo() {
        binding.appVersion.setText(getString(R.string.about_us_version_placeholder, ChannelConfig.versionName));
        binding.versionButton.setText(getString(R.string.version_code_template, ChannelConfig.versionName));

        final CheckVersionResult result = AppPrefs.getCheckVersionResult();
        if (result != null && (result.needUpdate || result.forceUpdate)) {
            binding.versionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new, 0, R.drawable.ic_more_about_us, 0);
            binding.versionItem.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Logs true here and false in the other branch, recording whether an update
                    // was on offer when the row was tapped.
                    EventLogger.Holder.INSTANCE.log(new ClickAboutUsVersionLog(true));
                    if (result.needUpdate || result.forceUpdate)
                        UpdateDialogs.showUpdateDialog(AboutUsActivity.this, result, true);
                }
            });

        } else {
            binding.versionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_about_us, 0);
            binding.versionItem.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    EventLogger.Holder.INSTANCE.log(new ClickAboutUsVersionLog(false));
                }
            });
        }
    }
}
