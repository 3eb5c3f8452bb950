/*
 * Handles the page's pick_image_url request by asking for storage write permission and, once it is
 * granted, opening ChooseImageActivity so the user can select images. Before the picker opens or
 * the request ends, the page's callback name and id are handed to the fragment with
 * setPickImageCallbackInfo. On denial or cancellation, cancelPickImageUrl(false) ends the request.
 * A denial also shows a dialog that leads to the app's system settings page, and permission events
 * are logged under image_pick.
 */
package com.netease.uu.web.jumper

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.netease.ps.framework.utils.IntentUtils
import com.netease.ps.framework.utils.PermissionUtil
import com.netease.ps.framework.view.OnViewClickListener
import com.netease.uu.activity.ChooseImageActivity
import com.netease.uu.common.R
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.logger.EventLogger
import com.netease.uu.model.log.permission.AuthorityLogFactory

class PickImageUrlJumper : Jumper() {

    companion object {
        /**
         * Request code given to startActivityForResult, so the picker's result comes back to the
         * fragment tagged with it.
         */
        private const val CHOOSEIMAGE_REQUEST_CODE = 34212
    }

    /**
     * Its own list, separate from the base class's private empty one.
     */
    private val supportMethodList = arrayListOf("pick_image_url")

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }

    override fun doJump(fragment: WebViewFragment): Boolean {

        PermissionUtil.request(
                fragment.activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                object : PermissionUtil.SinglePermissionCallback() {
                    override fun onGranted() {
                        // Parameters are read when the callback fires, from the data that jump
                        // copied in before doJump.
                        val callbackName = getParamString("callback")
                        val callbackId = getParamString("callback_id")
                        val maxCount = getParamInt("max_count", 1)
                        // A max_count of 0 or less opens nothing and calls neither
                        // setPickImageCallbackInfo nor cancelPickImageUrl. An absent key uses 1,
                        // so one image.
                        if (maxCount <= 0) {
                            return
                        }
                        // Stored before launching, so the callback info is on the fragment by the
                        // time the result arrives.
                        fragment.setPickImageCallbackInfo(callbackName, callbackId)
                        val intent = Intent(fragment.requireActivity(), ChooseImageActivity::class.java)
                        intent.putExtra("max_chose_size", maxCount)
                        intent.putExtra("only_video", false)
                        fragment.startActivityForResult(intent, CHOOSEIMAGE_REQUEST_CODE)
                    }

                    override fun onDenied() {
                        val callbackName = getParamString("callback")
                        val callbackId = getParamString("callback_id")
                        fragment.setPickImageCallbackInfo(callbackName, callbackId)
                        // The request ends with false before the dialog shows, whether or not the
                        // user then goes to settings.
                        fragment.cancelPickImageUrl(false)
                        // The dialog is shown only while the fragment is attached to an activity.
                        fragment.activity?.let { activity ->
                            val dialog = UUAlertDialog(activity)
                            dialog.setMessage(R.string.request_storage_permission)
                            dialog.setPositiveButton(R.string.go_to_settings, object : OnViewClickListener() {
                                override fun onViewClick(v: View) {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // A package URI for this app makes the settings intent open
                                    // its details page.
                                    val uri = Uri.fromParts("package", activity.packageName, null)
                                    intent.data = uri
                                    IntentUtils.safeStartActivity(v.context, intent)
                                }
                            })
                            dialog.setNegativeButton(R.string.cancel, null)
                            dialog.show()
                        }
                    }

                    override fun onCancel() {
                        val callbackName = getParamString("callback")
                        val callbackId = getParamString("callback_id")
                        fragment.setPickImageCallbackInfo(callbackName, callbackId)
                        fragment.cancelPickImageUrl(false)
                    }

                    override fun onPermissionEvent(eventType: Int) {
                        // Logs each permission event type PermissionUtil reports, tagged
                        // image_pick.
                        EventLogger.saveLog(AuthorityLogFactory.newLog(eventType, "image_pick"))
                    }
                },
                false,
                R.string.pick_image_request_storage_permission,
                R.string.carry_on,
                R.string.cancel
        )
        // Returns true at once; the outcome arrives later through the permission callbacks.
        return true
    }

}
