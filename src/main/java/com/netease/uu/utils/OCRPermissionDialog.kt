/*
 * Builds a bottom dialog that cannot be cancelled and lists the permissions an OCR feature needs.
 * It requests overlay drawing when DensityUtils reports that it can be requested, and always
 * requests usage-stats access. Each entry is a PermissionInfo whose checkPermissionGranted queries
 * the system and which carries a settings Intent, shown through an OcrPermissionAdapter. Whenever
 * the window regains focus, every entry is re-checked, the confirm button is enabled only when all
 * are granted, and pendingAction runs. The show, confirm and close behaviour comes from shared
 * listener classes built from the game.
 */
package com.netease.uu.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.sj.R
import com.netease.uu.dialog.BaseBottomDialog
import com.netease.uu.model.Game
import com.netease.uu.model.permission.OverlaysPermissionInfo
import com.netease.uu.model.permission.PermissionInfo
import shared.core.base.common.device.DensityUtils
import shared.core.main.adapter.OcrPermissionAdapter
import shared.core.main.view.binding.OcrPermissionBinding
import shared.core.main.util.CloseClickListener
import shared.core.main.util.ConfirmClickListener
import shared.core.main.util.OcrPermissionState
import shared.core.main.util.PackageDataSizes
import shared.core.main.util.PermissionShowListener
import kotlin.jvm.internal.Ref

class OCRPermissionDialog(context: Context, game: Game) : BaseBottomDialog(context) {

    val binding: OcrPermissionBinding = OcrPermissionBinding.inflate(
        LayoutInflater.from(context)
    )
    /**
     * Runs at the end of every focus gain, after permission states are refreshed; when it is null,
     * nothing runs.
     */
    var pendingAction: Runnable? = null
    /**
     * Holds one or two entries, with overlay first when present; it is passed to the adapter.
     */
    val permissionList = mutableListOf<PermissionInfo>()
    val adapter: OcrPermissionAdapter
    var showListener: DialogInterface.OnShowListener? = null

    companion object {
        /**
         * Returned from the usage-stats entry's describeContents.
         */
        const val DEFAULT_FLAGS = 0
    }

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        with(binding) {
            divider.visibility = View.GONE
            footerBlank.visibility = View.GONE
        }

        // Ref lets the overlay entry be handed to PermissionShowListener, and it stays empty when
        // overlay permission cannot be requested.
        val overlaysPermission = Ref.ObjectRef<PermissionInfo>()

        if (DensityUtils.canRequestOverlayPermission()) {
            val permissionFloatingWindow = context.getString(
                R.string.ocr_permission_floating_window
            )
            // This sets only the initial granted state; checkPermissionGranted reads it again on
            // each check.
            val allowed = Settings.canDrawOverlays(context)

            // The package-scoped URI points the overlay settings screen at this app.
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }

            val permission = object : OverlaysPermissionInfo(
                permissionFloatingWindow,
                allowed,
                true,
                intent
            ) {
                override fun checkPermissionGranted(): Boolean {
                    return Settings.canDrawOverlays(context)
                }
            }

            overlaysPermission.element = permission
            permissionList.add(permission)
        }

        // writeToParcel writes nothing, so parcelling this entry carries none of its fields.
        val usageStatsPermission = object : PermissionInfo() {
            override fun describeContents(): Int {
                return DEFAULT_FLAGS
            }

            override fun writeToParcel(dest: Parcel?, flags: Int) {
            }

            override fun checkPermissionGranted(): Boolean {
                return PackageDataSizes.hasUsageStatsPermission(context)
            }
        }

        usageStatsPermission.apply {
            name = context.resources.getString(R.string.ocr_permission_usage_stats)
            granted = PackageDataSizes.hasUsageStatsPermission(context)
            needed = true
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)

            // The package URI is attached only where DensityUtils says the usage-access screen
            // supports one.
            if (DensityUtils.supportsPackageUsageAccessUri()) {
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
            settingIntent = intent

            permissionReportName = "usage_stats"
        }

        permissionList.add(usageStatsPermission)

        showListener = PermissionShowListener(
            game,
            usageStatsPermission,
            overlaysPermission
        )

        // The cast throws ClassCastException if the dialog is built from a context that is not an
        // Activity.
        val activity = context as Activity
        val adapter = OcrPermissionAdapter(activity, permissionList, game.gid)

        adapter.buttonTextRes = R.string.ocr_go_setting
        adapter.mode = 1

        this.adapter = adapter

        binding.recyclerView.adapter = adapter

        binding.title.apply {
            this.text = activity.resources.getString(
                R.string.ocr_permission_title
            )
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            val margin = DensityUtils.dpToPx(context, 44f)
            layoutParams.marginStart = margin
            // The end margin copies the 44dp start margin, so the title has equal insets on both
            // sides.
            layoutParams.marginEnd = layoutParams.marginStart
            this.layoutParams = layoutParams
        }

        val lp = binding.confirmButton.layoutParams as ViewGroup.MarginLayoutParams
        // Adds 24dp to the existing top margin rather than replacing it.
        lp.topMargin += DensityUtils.dpToPx(binding.confirmButton.context, 24f)
        binding.confirmButton.layoutParams = lp

        binding.confirmButton.setText(R.string.confirm)

        binding.confirmButton.setOnClickListener(
            ConfirmClickListener(
                game,
                this
            )
        )

        binding.closeButton.setOnClickListener(
            CloseClickListener(
                this,
                game
            )
        )
    }

    /**
     * Queries every entry live instead of reading granted; it returns true for an empty list.
     */
    fun allPermissionsGranted(): Boolean {
        return permissionList.none { !it.checkPermissionGranted() }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Refreshes granted from the system so the list reflects changes made while the dialog
            // was unfocused.
            for (p in adapter.data) {
                p.granted = p.checkPermissionGranted()
            }

            OcrPermissionState.setFlag(context, true)

            // On API 26 exactly, the overlay entry also counts as granted when oemOverlayFallback
            // is set. The override only sticks because it runs after the live refresh above.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                val overlaysPermission =
                    adapter.data.firstOrNull { it is OverlaysPermissionInfo }
                overlaysPermission?.let {
                    it.granted = it.granted || OcrPermissionState.oemOverlayFallback
                }
            }

            // For example, overlay granted but usage stats not granted leaves the button disabled.
            binding.confirmButton.isEnabled = adapter.data.none { !it.granted }
            adapter.notifyDataSetChanged()
            // Runs on every focus gain, so it may run many times.
            pendingAction?.run()
        } else {
            OcrPermissionState.setFlag(context, false)
        }
    }

    /**
     * showListener is not registered through setOnShowListener; it is called directly once
     * super.show() returns.
     */
    override fun show() {
        super.show()
        showListener?.onShow(this)
    }
}
