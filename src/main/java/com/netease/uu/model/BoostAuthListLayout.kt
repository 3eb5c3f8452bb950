/*
 * A card that lists boost-related permission and setting items, each showing either a live action
 * button or a completed-state text with a random speed-up figure. setParam stores two flags from
 * the caller and rebuilds the list through refreshBoostAuthList. The rebuild makes one
 * BoostAuthModel per item, drops the ones hidden by the legacy style, and sorts the rest by button
 * type. It then updates the header subtitle and replaces every BoostAuthListItem child with fresh
 * views. The text lambdas add to a shared counter in the companion object each time they produce a
 * completed-state string.
 */
package com.netease.uu.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.netease.sj.R
import com.netease.uu.activity.WebViewActivity
import platform.mobile.framework.common.util.DensityUtils
import lib.core.base.common.util.ValidationHelper
import com.netease.ps.framework.view.OnViewClickListener
import platform.mobile.booster.core.DeviceChecks
import platform.mobile.booster.core.databinding.BoostAuthListBinding
import platform.mobile.booster.guide.KillGuide
import platform.mobile.booster.helper.AppState
import platform.mobile.booster.helper.DotHelper
import platform.mobile.booster.helper.InstalledApps
import platform.mobile.booster.helper.KillerCheckOne
import platform.mobile.booster.helper.KillerCheckSeven
import platform.mobile.booster.helper.KillerCheckZero
import platform.mobile.booster.helper.PackageDataSizes
import platform.mobile.booster.helper.WirelessSettingsClickListener
import kotlin.random.Random

/**
 * Inflates its own layout in init, so it can be placed in XML or built in code through the
 * generated constructor overloads.
 */
class BoostAuthListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the inflated root and the header views; items are added to and removed from
     * binding.root, next to the header.
     */
    val binding: BoostAuthListBinding

    /**
     * Set only by setParam and read when the accurate-boost and Google Play items are built, so
     * changing it has no effect until the list is rebuilt.
     */
    private var vendingBackgroundBoost = false
    /**
     * Passed to DotHelper.isBlocked to choose the private DNS item's button type and text.
     */
    private var dotBlocked = false

    // Time-seeded random used for the displayed speed-up value
    private fun fakeBoostRandom(): Random {
        val seed = System.currentTimeMillis()
        return Random(seed)
    }

    /**
     * nextInt(2, 11) excludes the upper bound, so the value is 2 to 10. Every call also adds the
     * value to the shared totalSpeedUp; for example, returning 7 raises totalSpeedUp by 7.
     */
    private fun randomFakeSpeedUpValue(random: Random): Int {
        val value = random.nextInt(2, 11)
        totalSpeedUp += value
        return value
    }

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated view is a
        // single child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.boost_auth_list_layout, this, false)
        addView(view)

        // Each lookup fails fast with the resource name if the layout lacks the view, rather than
        // failing later on a null binding field.
        val cardHead = view.findViewById<FrameLayout>(R.id.boost_auth_card_head)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.boost_auth_card_head))
        val subtitle = view.findViewById<AppCompatTextView>(R.id.boost_auth_list_head_subtitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.boost_auth_list_head_subtitle))
        val title = view.findViewById<AppCompatTextView>(R.id.boost_auth_list_head_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.boost_auth_list_head_title))
        // The layout root must be a LinearLayout, or this cast throws ClassCastException during
        // construction.
        binding = BoostAuthListBinding(view as LinearLayout, cardHead, subtitle, title)
    }

    fun hideBoostAuthItemHintIfNeeded() {
        // Only direct children of the root are checked, so items nested deeper are not reached.
        binding.root.children.forEach { view ->
            if (view is BoostAuthListItem) {
                view.binding.hintView.hideBoostAuthItemHintIfNeeded()
            }
        }
    }

    fun refreshBoostAuthList() {
        // Models are rebuilt on each call. Flags such as showAuthorizedBm are read once here,
        // while the getAuthButtonType and getAuthButtonText lambdas read state again each time
        // they run.
        val boostAuthModelList = arrayOf(
            BoostAuthModel(
                boostAuthName = BoostAuthName.ACCURATE_BOOST,
                labelStringResId = R.string.boost_auth_accurate_boost_label,
                hintStringResId = R.string.boost_auth_accurate_boost_hint,
                showAuthorizedBm = vendingBackgroundBoost,
                visible = true,
                getAuthButtonType = {
                    if (PackageDataSizes.isVendingAuthorized(context)) {
                        BoostAuthButtonType.PLAIN_TEXT
                    } else {
                        BoostAuthButtonType.CLICK_BUTTON
                    }
                },
                getAuthButtonText = { view ->
                    if (PackageDataSizes.isVendingAuthorized(context)) {
                        // In the authorized state the figure comes from randomFakeSpeedUpValue, so
                        // each text evaluation shows a new number from 2 to 10 and adds it to
                        // totalSpeedUp.
                        String.format(view.resources.getString(com.netease.sj.R.string.boost_auth_authorize_success), randomFakeSpeedUpValue(fakeBoostRandom()))
                    } else {
                        view.resources.getString(com.netease.sj.R.string.boost_auth_authorize)
                    }
                },
                listener = object : OnViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // Click goes to PackageDataSizes.openAppSettings with the layout's
                        // context, whatever the state.
                        PackageDataSizes.openAppSettings(context)
                    }
                }
            ),
            BoostAuthModel(
                boostAuthName = BoostAuthName.CLEAR_GOOGLE_PLAY_DATA,
                labelStringResId = R.string.boost_auth_clear_google_play_data_label,
                hintStringResId = R.string.boost_auth_clear_google_play_data_hint,
                showAuthorizedBm = PackageDataSizes.isVendingAuthorized(context) && GooglePlayDataCleaner.hasGooglePlayInstalled() && vendingBackgroundBoost,
                visible = true,
                getAuthButtonType = {
                    if (GooglePlayDataCleaner.hasBeenClean()) {
                        // The button type and text both depend on
                        // GooglePlayDataCleaner.hasBeenClean(), not on the flags that set
                        // showAuthorizedBm.
                        BoostAuthButtonType.PLAIN_TEXT
                    } else {
                        BoostAuthButtonType.CLICK_BUTTON
                    }
                },
                getAuthButtonText = { view ->
                    if (GooglePlayDataCleaner.hasBeenClean()) {
                        String.format(view.resources.getString(com.netease.sj.R.string.boost_auth_clear_success), randomFakeSpeedUpValue(fakeBoostRandom()))
                    } else {
                        view.resources.getString(com.netease.sj.R.string.boost_auth_clear)
                    }
                },
                listener = object : OnViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // Opens the store page for the Google Play package, using the clicked
                        // view's context, which may be null.
                        PackageDataSizes.openStore(v?.context, "com.android.vending")
                    }
                }
            ),
            BoostAuthModel(
                boostAuthName = BoostAuthName.PRIVATE_DNS,
                labelStringResId = R.string.boost_auth_private_dns_label,
                hintStringResId = R.string.boost_auth_private_dns_hint,
                showAuthorizedBm = DensityUtils.isPrivateDnsEnabled(),
                visible = true,
                getAuthButtonType = {
                    if (DotHelper.isBlocked(dotBlocked)) {
                        // Unlike the other items, the logic is inverted here: the button stays
                        // clickable while DotHelper reports blocked, and the completed text
                        // appears otherwise.
                        BoostAuthButtonType.CLICK_BUTTON
                    } else {
                        BoostAuthButtonType.PLAIN_TEXT
                    }
                },
                getAuthButtonText = { view ->
                    if (DotHelper.isBlocked(dotBlocked)) {
                        view.resources.getString(com.netease.sj.R.string.boost_auth_disable)
                    } else {
                        String.format(view.resources.getString(com.netease.sj.R.string.boost_auth_disable_success), randomFakeSpeedUpValue(fakeBoostRandom()))
                    }
                },
                listener = WirelessSettingsClickListener()
            ),
            BoostAuthModel(
                boostAuthName = BoostAuthName.DOUBLE_ASSURANCE,
                labelStringResId = R.string.boost_auth_double_assurance_label,
                hintStringResId = R.string.boost_auth_double_assurance_hint,
                showAuthorizedBm = true,
                visible = true,
                getAuthButtonType = {
                    if (AppState.isTurnedOn()) {
                        BoostAuthButtonType.PLAIN_TEXT
                    } else {
                        BoostAuthButtonType.CLICK_BUTTON
                    }
                },
                getAuthButtonText = { view ->
                    if (AppState.isTurnedOn()) {
                        String.format(view.resources.getString(com.netease.sj.R.string.boost_auth_turn_on_success), randomFakeSpeedUpValue(fakeBoostRandom()))
                    } else {
                        view.resources.getString(com.netease.sj.R.string.boost_auth_turn_on)
                    }
                },
                listener = object : OnViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // Without write-settings permission it asks for it, and only when the
                        // context is an Activity. Otherwise it marks the double-assurance steps
                        // done and refreshes the item.
                        if (!DeviceChecks.canWriteSettings(context)) {
                            val ctx = context
                            if (ctx is Activity) {
                                // The package: URI targets this app's own entry in the
                                // write-settings screen.
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                intent.data = Uri.parse("package:" + ctx.packageName)
                                ctx.startActivityForResult(intent, 100)
                            }
                        } else {
                            // These three AppState flags are set together before the refresh, so
                            // refreshUI sees the finished state.
                            AppState.setPendingDoubleAssurance(false)
                            AppState.setDoubleAssuranceDone(true)
                            AppState.setDoubleAssuranceShown(true)
                            // Goes exactly three parents up from the clicked view to reach the
                            // BoostAuthListItem. If the item's view nesting changes, the check
                            // fails and no refresh happens.
                            v?.parent?.parent?.parent?.let {
                                if (it is BoostAuthListItem) {
                                    it.refreshUI()
                                }
                            }
                        }
                    }
                }
            ),
            BoostAuthModel(
                boostAuthName = BoostAuthName.PREVENT_FROM_KILL,
                labelStringResId = R.string.boost_auth_prevent_from_kill_label,
                hintStringResId = -1,
                showAuthorizedBm = when {
                    // Checks run in order 0, 1, 2 and on to 7. The first true check picks the
                    // KillGuide index, and if none match the badge is hidden.
                    KillerCheckZero.isKiller0() -> {
                        KillGuide.isEnabled(0)
                    }

                    KillerCheckOne.isKiller1() -> {
                        KillGuide.isEnabled(1)
                    }

                    DeviceChecks.isKiller2() -> {
                        KillGuide.isEnabled(2)
                    }

                    DeviceChecks.isKiller3() -> {
                        KillGuide.isEnabled(3)
                    }

                    DeviceChecks.isKiller4() -> {
                        KillGuide.isEnabled(4)
                    }

                    DeviceChecks.isKiller5() -> {
                        KillGuide.isEnabled(5)
                    }

                    DeviceChecks.isKiller6() -> {
                        KillGuide.isEnabled(6)
                    }

                    KillerCheckSeven.isKiller7() -> {
                        KillGuide.isEnabled(7)
                    }

                    else -> {
                        false
                    }
                },
                visible = true,
                getAuthButtonType = {
                    BoostAuthButtonType.CLICK_BUTTON
                },
                getAuthButtonText = { view ->
                    view.resources.getString(com.netease.sj.R.string.boost_auth_tutorial)
                },
                listener = object : OnViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // Here the priority order is 3, 1, 4, 0, 5, 6, 7, 2, and the first true
                        // check supplies the guide URL. With no match the URL is an empty string.
                        val url = when {
                            DeviceChecks.isKiller3() -> KillGuide.guideUrl(3)
                            KillerCheckOne.isKiller1() -> KillGuide.guideUrl(1)
                            DeviceChecks.isKiller4() -> KillGuide.guideUrl(4)
                            KillerCheckZero.isKiller0() -> KillGuide.guideUrl(0)
                            DeviceChecks.isKiller5() -> KillGuide.guideUrl(5)
                            DeviceChecks.isKiller6() -> KillGuide.guideUrl(6)
                            KillerCheckSeven.isKiller7() -> KillGuide.guideUrl(7)
                            DeviceChecks.isKiller2() -> KillGuide.guideUrl(2)
                            else -> ""
                        }
                        url?.let {
                            WebViewActivity.open(context, "", it)
                        }
                    }
                }
            ),
            BoostAuthModel(
                boostAuthName = BoostAuthName.PREVENT_FROM_INNER_BOOSTER,
                labelStringResId = R.string.boost_auth_prevent_from_inner_booster_label,
                hintStringResId = -1,
                showAuthorizedBm = InstalledApps.getInstance().isInnerBoosterEnabled(),
                visible = true,
                getAuthButtonType = {
                    BoostAuthButtonType.CLICK_BUTTON
                },
                getAuthButtonText = { view ->
                    view.resources.getString(com.netease.sj.R.string.boost_auth_tutorial)
                },
                listener = object : OnViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // The URL set is fetched twice: once for validation and once for the
                        // replaceVpnTips field. The page opens only when that field is non-null.
                        if (ValidationHelper.isValid(AppState.getUrls())) {
                            AppState.getUrls()?.replaceVpnTips?.let {
                                WebViewActivity.open(context, "", it)
                            }
                        }
                    }
                }
            )
        )
        // Uses the non-short-circuit and, so useLegacyBoostAuthStyle is called for every model,
        // even ones already invisible.
        boostAuthModelList.forEach { model ->
            model.visible = model.visible and !model.boostAuthName.useLegacyBoostAuthStyle()
        }
        // sortedBy on the enum orders items by BoostAuthButtonType declaration order. The sort is
        // stable, so items of the same type keep the order of the array above.
        val correctedBoostAuthList = boostAuthModelList.filter {
            it.visible
        }.sortedBy {
            it.getAuthButtonType.invoke()
        }
        // At least one model must survive the filter, or last() throws NoSuchElementException.
        // Only the bottom item loses its divider.
        correctedBoostAuthList.last().showHorizontalDivider = false
        // The count runs each getAuthButtonType lambda again. For example, if three visible items
        // still need a click, the subtitle format gets 3.
        binding.subtitle.text = String.format(resources.getString(com.netease.sj.R.string.boost_auth_list_head_subtitle), correctedBoostAuthList.count {
            it.getAuthButtonType.invoke() == BoostAuthButtonType.CLICK_BUTTON
        })

        // Items are collected first and removed afterwards, because removing views while iterating
        // the children sequence would shift indices and skip some. Non-item children such as the
        // header stay in place.
        val itemViewList = arrayListOf<View>()
        binding.root.children.forEach { view ->
            if (view is BoostAuthListItem) {
                itemViewList += view
            }
        }
        itemViewList.forEach {
            binding.root.removeView(it)
        }

        // New items are appended after the header in sorted order; each one gets its model before
        // it is added.
        correctedBoostAuthList.forEach {
            val view = BoostAuthListItem(context)
            view.boostAuthModel = it
            binding.root.addView(view)
        }
    }

    /**
     * Callers should use this to change either flag, since it stores both and then rebuilds the
     * list.
     */
    fun setParam(vendingBackgroundBoost: Boolean, dotBlocked: Boolean) {
        this.vendingBackgroundBoost = vendingBackgroundBoost
        this.dotBlocked = dotBlocked
        refreshBoostAuthList()
    }

    companion object {
        /**
         * Shared by all instances and only ever increased, by each completed-state text made
         * through randomFakeSpeedUpValue.
         */
        var totalSpeedUp = 0
    }
}
