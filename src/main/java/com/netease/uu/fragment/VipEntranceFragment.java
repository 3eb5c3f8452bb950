/*
 * Shows a VIP promotion card built from a server-provided entrance record, which is cached as JSON
 * in shared preferences under "vip_entrance". fetchVipEntrance requests the record, caches it and
 * calls showEntrance. showEntrance reads the cache back and replaces invalid or click-exhausted
 * records with a default VipEntrance. It then either loads the background image first or calls
 * applyEntrance directly, and applyEntrance fills the card from the record and the logged-in user.
 * The requestFailed and imageLoadFailed flags remember the last failure so that g0 can retry. T
 * must run before showEntrance, because T creates the viewBinding that showEntrance and
 * applyEntrance dereference.
 */
package com.netease.uu.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.ps.framework.widget.MaxHeightRelativeLayout;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.VipEntrance;
import com.netease.uu.model.log.vip.ShowVipEntranceLog;
import com.netease.uu.model.log.vip.VipEntranceLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.VipEntranceResponse;
import com.netease.uu.widget.FitWidthAtBottomImageView;

import j.c.c.v;
import lib.shared.base.common.model.DebugInfoSerializer;
import lib.core.base.common.util.ValidationHelper;
import com.netease.ps.framework.view.OnViewClickListener;
import shared.platform.client.ui.VipPageLauncher;
import shared.platform.client.ui.binding.FragmentVipEntranceBinding;
import com.netease.ps.framework.core.BaseFragment;
import shared.platform.client.common.ChannelConfig;
import app.event.LoginStateChangedEvent;
import shared.platform.client.network.ResponseCallback;
import app.eventlog.EventLogger;
import shared.platform.client.request.VipEntranceRequest;
import app.image.AppPrefs;
import shared.platform.client.util.ImageLoadHelper;
import shared.platform.client.util.UrlUtils;
import com.netease.uu.utils.UserManager;

import o.d.a.c_2;
import o.d.a.m_2;

public class VipEntranceFragment extends BaseFragment {
    /**
     * Assigned only in T and stays null until then.
     */
    public FragmentVipEntranceBinding viewBinding;
    /**
     * Id of the record that showEntrance last chose; g0 logs an impression only while this is
     * non-null.
     */
    public String entranceId = null;

    /**
     * Set when the background image fails to load; g0 clears it and calls showEntrance again.
     */
    public boolean imageLoadFailed = false;
    /**
     * Set on an error or failure response and cleared on success; g0 checks this flag before
     * imageLoadFailed, so a pending fetch retry wins.
     */
    public boolean requestFailed = false;

    public void fetchVipEntrance() {
        // Returns without a request, and without touching either flag, when VIP is disabled or F()
        // returns false.
        if (!ChannelConfig.isVipEnabled() || !F()) return;

        if (i() == null) return;

        sendRequest(new VipEntranceRequest(new ResponseCallback() {
            @Override
            public void onError(v error) {
                error.printStackTrace();
                // Only the flag changes here; the card keeps showing whatever cached record it
                // had.
                requestFailed = true;
            }

            @Override
            public boolean onFailure(FailureResponse response) {
                requestFailed = true;
                // Returns false after flagging the failure; the flag alone drives the retry in g0.
                return false;
            }

            @Override
            public void onSuccess(UUNetworkResponse response) {
                VipEntranceResponse entranceResponse = (VipEntranceResponse) response;
                requestFailed = false;
                VipEntrance vipEntrance = entranceResponse.vipEntrance;

                DebugInfoSerializer serializer = new DebugInfoSerializer();
                String json = serializer.toJson(vipEntrance);
                // Caching before showing means showEntrance has one source to read, whether it is
                // called from here, k0 or a retry; SharedPreferences.apply updates the in-memory
                // copy at once, so the read in showEntrance sees the new value.
                AppPrefs.getPreferences().edit().putString("vip_entrance", json).apply();

                showEntrance();
            }
        }));
    }

    public final void showEntrance() {
        // With VIP disabled the cache is not read, so entranceId keeps its previous value.
        if (!ChannelConfig.isVipEnabled()) {
            viewBinding.vipEntranceCard.setVisibility(View.GONE);
            return;
        }
        String json = AppPrefs.getPreferences().getString("vip_entrance", null);
        VipEntrance vipEntrance;
        // Nothing has been fetched yet, so a default VipEntrance is used.
        if (json == null) {
            vipEntrance = new VipEntrance();
        } else {
            DebugInfoSerializer serializer = new DebugInfoSerializer();
            vipEntrance = serializer.fromJson(json, VipEntrance.class);
            // A record that fails validation is replaced by the default one rather than being
            // shown.
            if (!ValidationHelper.isValid(vipEntrance)) {
                vipEntrance = new VipEntrance();
            } else if (vipEntrance.clickTimes != 0) {
                int count = AppPrefs.getVipEntranceClickTimes(vipEntrance.id);
                if (count >= vipEntrance.clickTimes) {
                    vipEntrance = new VipEntrance();
                }
            }
        }

        // Recorded before any image load, so g0 can log this id even while the bitmap is still
        // pending.
        entranceId = vipEntrance.id;

        if (vipEntrance.backgroundImageUrl != null) {
            // The card stays hidden until the bitmap arrives; if the load fails, it stays hidden
            // until g0 retries.
            viewBinding.vipEntranceCard.setVisibility(View.GONE);
            // Copied to a final local so the anonymous listener can capture it.
            final VipEntrance loadedEntrance = vipEntrance;
            ImageLoadHelper.loadBitmap(viewBinding.root.getContext(), vipEntrance.backgroundImageUrl, new ImageLoadHelper.ImageLoadListener() {
                @Override
                public void onLoadingComplete(Object o) {
                    // The bitmap is applied only while field B is false and i() is non-null;
                    // otherwise it is dropped and imageLoadFailed keeps its previous value.
                    if (
                            !VipEntranceFragment.this.B &&
                            i() != null
                    ) {
                        imageLoadFailed = false;
                        applyEntrance(loadedEntrance, (Bitmap) o);
                    }
                }

                @Override
                public void onLoadingFailed() {
                    // Only the flag is set; the next g0 call runs showEntrance again, which
                    // restarts the load.
                    imageLoadFailed = true;
                }
            });
        } else {
            // With no image URL, the card is shown at once without a banner.
            applyEntrance(vipEntrance, null);
        }
    }

    public final void applyEntrance(final VipEntrance vipEntrance, Bitmap bitmap) {
        Context context = viewBinding.vipEntranceCard.getContext();

        viewBinding.vipEntranceCard.setVisibility(View.VISIBLE);

        // bitmap is non-null only on the image-load path. The else branch clears the banner image
        // and its listener so that a previous record's click target does not linger.
        if (bitmap != null) {
            viewBinding.vipDivider.setVisibility(View.VISIBLE);
            viewBinding.vipBanner.setVisibility(View.VISIBLE);
            viewBinding.vipBanner.setImageBitmap(bitmap);
            // A deep-link jumpUrl is opened through UrlUtils; any other URL is passed to
            // WebViewActivity.P with an empty first string.
            if (vipEntrance.jumpUrl != null) {
                viewBinding.vipBanner.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (UrlUtils.isDeepLink(vipEntrance.jumpUrl)) {
                            UrlUtils.openDeepLink(v.getContext(), vipEntrance.jumpUrl);
                        } else {
                            WebViewActivity.P(v.getContext(), "", vipEntrance.jumpUrl);
                        }

                        // Banner and whole-card clicks count toward the clickTimes limit that
                        // showEntrance checks; the light and dark button clicks do not increment
                        // it.
                        AppPrefs.increaseVipEntranceClickTimes(vipEntrance.id);

                        EventLogger.SwipeSettingsHolder.INSTANCE.log(new VipEntranceLog(vipEntrance.id, vipEntrance.jumpUrl, "card"));
                    }
                });
            } else {
                viewBinding.vipBanner.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        VipPageLauncher.launchVipPage(v.getContext(), null);

                        AppPrefs.increaseVipEntranceClickTimes(vipEntrance.id);

                        EventLogger.SwipeSettingsHolder.INSTANCE.log(new VipEntranceLog(vipEntrance.id, null, "card"));
                    }
                });
            }
        } else {
            viewBinding.vipDivider.setVisibility(View.GONE);
            viewBinding.vipBanner.setVisibility(View.GONE);
            viewBinding.vipBanner.setImageBitmap(null);
            viewBinding.vipBanner.setOnClickListener(null);
        }

        // Only "light" and "dark" are handled; any other style leaves both buttons' visibility,
        // listeners and text colours as they were.
        if (vipEntrance.style.equals("light")) {
            viewBinding.goVipDark.setVisibility(View.GONE);
            viewBinding.goVipDark.setOnClickListener(null);
            viewBinding.goVipLight.setVisibility(View.VISIBLE);
            viewBinding.goVipLight.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    VipPageLauncher.launchVipPage(v.getContext(), null);

                    EventLogger.SwipeSettingsHolder.INSTANCE.log(new VipEntranceLog(vipEntrance.id, null, "vip_button"));
                }
            });
            viewBinding.vipType.setTextColor(c.j.c.a.c(context, R.color.my_vip_type_light));
            viewBinding.vipTime.setTextColor(c.j.c.a.c(context, R.color.my_vip_time_light));
        } else if (vipEntrance.style.equals("dark")) {
            viewBinding.goVipLight.setVisibility(View.GONE);
            viewBinding.goVipLight.setOnClickListener(null);
            viewBinding.goVipDark.setVisibility(View.VISIBLE);
            viewBinding.goVipDark.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    VipPageLauncher.launchVipPage(v.getContext(), null);

                    EventLogger.SwipeSettingsHolder.INSTANCE.log(new VipEntranceLog(vipEntrance.id, null, "vip_button"));
                }
            });
            viewBinding.vipType.setTextColor(c.j.c.a.c(context, R.color.my_vip_type_dark));
            viewBinding.vipTime.setTextColor(c.j.c.a.c(context, R.color.my_vip_time_dark));
        }

        // Without a logged-in user, the card shows the mobile-VIP label with the not-VIP texts.
        UserInfo userInfo = UserManager.getInstance().getLoginUser();
        if (userInfo == null) {
            viewBinding.vipType.setText(R.string.mobile_vip);
            viewBinding.vipTime.setText(R.string.not_vip);
            viewBinding.goVipLight.setText(R.string.understand_vip);
            viewBinding.goVipDark.setText(R.string.understand_vip);
        } else {
            // An unrecognized PC VIP type falls back to the mobile VIP state
            vipState:
            {
                // PC VIP takes priority over mobile VIP: vip 1 shows premium and vip 2 shows
                // global, and break vipState skips the mobile check. For example, an available PC
                // VIP with vip 3 matches no case and reaches the mobile check below.
                if (userInfo.pcVipInfo.isVipAvailable()) {
                    switch (userInfo.pcVipInfo.vip) {
                        case 1:
                            viewBinding.vipType.setText(R.string.premium_vip);
                            viewBinding.vipTime.setText(D(R.string.vip_available, userInfo.pcVipInfo.availableIn()));
                            viewBinding.goVipLight.setText(R.string.check_vip);
                            viewBinding.goVipDark.setText(R.string.check_vip);
                            break vipState;
                        case 2:
                            viewBinding.vipType.setText(R.string.global_vip);
                            viewBinding.vipTime.setText(D(R.string.vip_available, userInfo.pcVipInfo.availableIn()));
                            viewBinding.goVipLight.setText(R.string.check_vip);
                            viewBinding.goVipDark.setText(R.string.check_vip);
                            break vipState;
                    }
                }
                // An expired or absent mobile VIP gets the same texts as the logged-out case.
                if (userInfo.mvipInfo.isVipAvailable()) {
                    viewBinding.vipType.setText(R.string.mobile_vip);
                    viewBinding.vipTime.setText(D(R.string.vip_available, userInfo.mvipInfo.availableIn()));
                    viewBinding.goVipLight.setText(R.string.check_vip);
                    viewBinding.goVipDark.setText(R.string.check_vip);
                } else {
                    viewBinding.vipType.setText(R.string.mobile_vip);
                    viewBinding.vipTime.setText(R.string.not_vip);
                    viewBinding.goVipLight.setText(R.string.understand_vip);
                    viewBinding.goVipDark.setText(R.string.understand_vip);
                }
            }
        }

        // The text container is hidden only when both title and desc are null.
        if (vipEntrance.title == null && vipEntrance.desc == null) {
            viewBinding.vipTextContainer.setVisibility(View.GONE);
        } else {
            viewBinding.vipTextContainer.setVisibility(View.VISIBLE);
        }

        // An empty string clears the text a previously shown record may have left.
        if (vipEntrance.title != null) {
            viewBinding.vipTitle.setText(vipEntrance.title);
        } else {
            viewBinding.vipTitle.setText("");
        }

        // Same clearing rule as the title, applied to the description.
        if (vipEntrance.desc != null) {
            viewBinding.vipDesc.setText(vipEntrance.desc);
        } else {
            viewBinding.vipDesc.setText("");
        }

        // A click on the whole card always opens the VIP page with a null second argument, even
        // when the record has a jumpUrl; it logs with the "card" source, the same as the banner.
        viewBinding.vipEntranceCard.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                VipPageLauncher.launchVipPage(v.getContext(), null);

                AppPrefs.increaseVipEntranceClickTimes(vipEntrance.id);

                EventLogger.SwipeSettingsHolder.INSTANCE.log(new VipEntranceLog(vipEntrance.id, null, "card"));
            }
        });
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        c_2.b().k(this);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, and the root must be a MaxHeightRelativeLayout because it is cast
        // below.
        View view = inflater.inflate(R.layout.fragment_vip_entrance, container, false);

        // id always holds the view currently being looked up, so the exception names the first
        // missing one. If vip_desc is absent, the break happens with id equal to R.id.vip_desc,
        // and the message ends with that view's resource name.
        int id;
        missingId:
        {
            id = R.id.go_vip_dark;
            Button goVipDark = view.findViewById(R.id.go_vip_dark);
            if (goVipDark == null) {
                break missingId;
            }

            id = R.id.go_vip_light;
            Button goVipLight = view.findViewById(R.id.go_vip_light);
            if (goVipLight == null) {
                break missingId;
            }

            id = R.id.vip_banner;
            FitWidthAtBottomImageView vipBanner = view.findViewById(R.id.vip_banner);
            if (vipBanner == null) {
                break missingId;
            }

            id = R.id.vip_base_container;
            RelativeLayout vipBaseContainer = view.findViewById(R.id.vip_base_container);
            if (vipBaseContainer == null) {
                break missingId;
            }

            id = R.id.vip_desc;
            TextView vipDesc = view.findViewById(R.id.vip_desc);
            if (vipDesc == null) {
                break missingId;
            }

            id = R.id.vip_divider;
            View vipDivider = view.findViewById(R.id.vip_divider);
            if (vipDivider == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and it is passed twice to the binding
            // constructor: as the first argument and again as the eighth.
            MaxHeightRelativeLayout vipEntranceCard = (MaxHeightRelativeLayout) view;

            id = R.id.vip_text_container;
            LinearLayout vipTextContainer = view.findViewById(R.id.vip_text_container);
            if (vipTextContainer == null) {
                break missingId;
            }

            id = R.id.vip_time;
            TextView vipTime = view.findViewById(R.id.vip_time);
            if (vipTime == null) {
                break missingId;
            }

            id = R.id.vip_title;
            TextView vipTitle = view.findViewById(R.id.vip_title);
            if (vipTitle == null) {
                break missingId;
            }

            id = R.id.vip_type;
            TextView vipType = view.findViewById(R.id.vip_type);
            if (vipType == null) {
                break missingId;
            }

            viewBinding = new FragmentVipEntranceBinding(
                    vipEntranceCard,
                    goVipDark,
                    goVipLight,
                    vipBanner,
                    vipBaseContainer,
                    vipDesc,
                    vipDivider,
                    vipEntranceCard,
                    vipTextContainer,
                    vipTime,
                    vipTitle,
                    vipType
            );

            return view;
        }

        // Reached only through a break out of the labelled block.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void U() {
        c_2.b().m(this);
        super.U();
    }

    @Override
    public void g0() {
        super.g0();

        // Only one branch runs per call. A failed request refetches, which redraws on success. A
        // failed image only redraws from the cache. The impression is logged only when no failure
        // is pending.
        if (requestFailed) {
            requestFailed = false;
            fetchVipEntrance();
        } else if (imageLoadFailed) {
            imageLoadFailed = false;
            showEntrance();
        } else if (entranceId != null) {
            EventLogger.SwipeSettingsHolder.INSTANCE.log(new ShowVipEntranceLog(entranceId));

            long currentTimeMs = System.currentTimeMillis();
            // The time is stored as a decimal string of epoch milliseconds.
            AppPrefs.getPreferences().edit().putString("last_vip_entrance_view_time", String.valueOf(currentTimeMs)).apply();
        }
    }

    @Override
    public void k0(View view, Bundle savedInstanceState) {
        // Draws from the cached record immediately, without waiting for any network request.
        showEntrance();
    }

    @m_2
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        // The status texts in applyEntrance depend on the logged-in user. Refetching re-runs
        // showEntrance, and therefore applyEntrance, but only once the request succeeds.
        if (ChannelConfig.isVipEnabled()) {
            fetchVipEntrance();
        }
    }
}
