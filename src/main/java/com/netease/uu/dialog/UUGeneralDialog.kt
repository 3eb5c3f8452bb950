/*
 * Shows a server-configured dialog for a game as a separate activity. The companion helpers pick
 * which game (an area game or its merge game) holds dialog info for a type and check the stored
 * "not mind" preference. They then request the dialog content over the network while a loading
 * dialog is up, and start this activity with the response serialized into the "data" extra.
 * onCreate reads that extra back and builds the header image, title, HTML content in a WebView
 * fragment and up to three buttons, each wired by bindButtonAction. Listeners cannot travel
 * through the Intent, so callers must store them in the static pending fields before the activity
 * starts; onCreate takes them over and clears the fields. Request errors and failures show a
 * UUAlertDialog instead, with feedback and, on errors, a retry button.
 */
package com.netease.uu.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.sj.R
import com.netease.uu.model.ErrorCode
import com.netease.uu.model.Game
import com.netease.uu.model.GeneralDialogButton
import com.netease.uu.model.log.GeneralDialogButtonClickLog
import com.netease.uu.model.log.GeneralDialogShowLog
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.GeneralDialogResponse
import com.netease.uu.activity.WebViewActivity as PostDetailActivity
import com.netease.uu.widget.UUToast
import j.c.c.v
import shared.android.util.DialogUtils
import com.netease.ps.framework.core.BaseActivity
import shared.app.client.base.PackageWhitelist
import shared.app.client.callback.ResponseCallback
import shared.app.client.dialog.CheckAndShowCallback
import shared.app.client.dialog.CloseDialogListener
import shared.app.client.dialog.DelayedShowRunnable
import shared.app.client.dialog.ErrorDismissListener
import shared.app.client.dialog.ErrorFirstActionListener
import shared.app.client.dialog.ErrorReportListener
import shared.app.client.dialog.ErrorRetryListener
import shared.app.client.dialog.ErrorSecondActionListener
import shared.app.client.dialog.ErrorThirdActionListener
import shared.app.client.dialog.FeedbackClickListener
import shared.app.client.dialog.NoMoreClickListener
import shared.app.client.dialog.RequestFallbackCallback
import com.netease.uu.fragment.WebViewFragment
import app.eventlog.EventLogger as BoostLogger
import shared.app.client.request.ErrorReportRequest
import shared.app.client.request.GeneralDialogRequest
import shared.app.client.ui.binding.UuGeneralDialogBinding
import shared.app.client.util.HandlerUtils
import shared.app.client.util.ImageLoader
import com.netease.uu.utils.PrefUtils
import shared.app.client.util.UrlHelper
import shared.app.framework.core.network.JsonSerializer
import shared.app.framework.core.network.NetworkClient
import com.netease.ps.framework.view.OnViewClickListener

class UUGeneralDialog : BaseActivity() {

    companion object {
        /**
         * Static hand-off slots for listeners. onCreate copies them into instance fields and
         * resets them to null, so a later launch cannot pick up a listener meant for an earlier
         * one.
         */
        var pendingNeutralListener: OnViewClickListener? = null
        var pendingOtherListener: OnViewClickListener? = null

        /**
         * The style code comes from GeneralDialogButton.getStyleInt, with 4 used when no button is
         * given. The elvis return skips logging entirely while the activity has no response.
         */
        private fun logButtonClick(
            act: UUGeneralDialog,
            button: GeneralDialogButton?
        ) {
            val ignore = act.binding.ctvIgnore.isChecked
            val style = if (button != null) GeneralDialogButton.getStyleInt(button) else 4
            BoostLogger.Holder.instance.log(GeneralDialogButtonClickLog(act.response?.id ?: return, ignore, style))
        }

        @JvmStatic
        fun shouldShowGeneralDialog(g: Game, type: Int): Boolean {
            val game = if (g.isAreaGame) {
                if (g.getGeneralDialogInfo(type) != null) {
                    g
                } else {
                    val parentMergeGame = g.parentMergeGame
                    if (parentMergeGame?.getGeneralDialogInfo(type) != null) {
                        parentMergeGame
                    } else {
                        g
                    }
                }
            } else if (g.isMergeGame) {
                val selectedAreaGame = g.selectedAreaGameOfMergeGame
                if (selectedAreaGame?.getGeneralDialogInfo(type) != null) {
                    selectedAreaGame
                } else {
                    g
                }
            } else {
                g
            }
            // For a dialog id of 42 the key read is "general_dialog_not_mind_42", the preference
            // PrefUtils.setGeneralDialogNotMind sets when the ignore box is ticked.
            val d = game.getGeneralDialogInfo(type) ?: return false
            return !PrefUtils.getPreferences().getBoolean("general_dialog_not_mind_" + d.id, false)
        }

        @JvmStatic
        fun checkAndShowGeneralDialog(
            act: Context?,
            g: Game,
            type: Int,
            neutralListener: OnViewClickListener?,
            onNextListener: BaseDialog.Callback
        ) {
            val showGame = resolveDialogGame(g, type)
            val dialog = showGame.getGeneralDialogInfo(type)
            if (act !is BaseActivity || dialog == null) {
                onNextListener.onNext(false)
                return
            }
            // Stored before the request is sent so the listener is already in place when the
            // activity's onCreate reads it.
            pendingNeutralListener = neutralListener
            val loadingDialog = LoadingDialog(act)
            loadingDialog.show()
            val startTime = SystemClock.elapsedRealtime()
            NetworkClient.getInstance(act)
                .execute(
                    GeneralDialogRequest(
                        dialog.id,
                        showGame.gid,
                        0,
                        0,
                        CheckAndShowCallback(startTime, loadingDialog, act, onNextListener)
                    )
                )
        }

        @JvmStatic
        fun requestGeneralDialog(
            act: Context?,
            g: Game,
            type: Int
        ) {
            val dialog = g.getGeneralDialogInfo(type)
            if (act !is BaseActivity || dialog == null) {
                return
            }
            NetworkClient.getInstance(act)
                .execute(
                    GeneralDialogRequest(
                        dialog.id,
                        g.gid,
                        0,
                        0,
                        RequestFallbackCallback(act)
                    )
                )
        }

        /**
         * An area game keeps itself if it has info for the type, otherwise it uses its parent
         * merge game if that has info. A merge game uses its selected area game if that has info.
         * In every other case g itself is returned, which may still have no info, so callers must
         * null-check getGeneralDialogInfo.
         */
        fun resolveDialogGame(g: Game, type: Int): Game {
            return if (g.isAreaGame) {
                if (g.getGeneralDialogInfo(type) != null) {
                    g
                } else {
                    val parentMergeGame = g.parentMergeGame
                    if (parentMergeGame?.getGeneralDialogInfo(type) != null) {
                        parentMergeGame
                    } else {
                        g
                    }
                }
            } else if (g.isMergeGame) {
                val selectedAreaGame = g.selectedAreaGameOfMergeGame
                if (selectedAreaGame?.getGeneralDialogInfo(type) != null) {
                    selectedAreaGame
                } else {
                    g
                }
            } else {
                g
            }
        }

        /**
         * Always works with dialog type 0 and shows a generic error toast when nothing can be
         * shown. Both the resolved game and the original g go to the callback, so a retry starts
         * resolution again from the original game.
         */
        fun showGeneralDialog(
            act: Context?,
            g: Game,
            neutralListener: OnViewClickListener?
        ) {
            val showGame = resolveDialogGame(g, 0)
            val dialog = showGame.getGeneralDialogInfo(0)
            if (act !is BaseActivity || dialog == null) {
                UUToast.display(R.string.unknown_error)
                return
            }
            pendingNeutralListener = neutralListener
            val loadingDialog = LoadingDialog(act)
            loadingDialog.show()
            val startTime = SystemClock.elapsedRealtime()
            NetworkClient.getInstance(act)
                .execute(
                    GeneralDialogRequest(
                        dialog.id,
                        showGame.gid,
                        0,
                        0,
                        GeneralDialogRequestCallback(
                            startTime, loadingDialog, act, showGame, g, neutralListener
                        )
                    )
                )
        }

        /**
         * Receives the result of showGeneralDialog's request. The loading dialog must be dismissed
         * on every path, either directly or through DelayedShowRunnable on the delayed success
         * path.
         */
        private class GeneralDialogRequestCallback(
            private val startTime: Long,
            private val dialog: LoadingDialog,
            private val act: Context,
            private val showGame: Game,
            private val originalGame: Game,
            private val neutralListener: OnViewClickListener?
        ) : ResponseCallback<GeneralDialogResponse>() {
            /**
             * Network-level error: reports it through ErrorReportRequest, then shows a cancelable
             * error dialog whose retry button runs showGeneralDialog again with the original game
             * and listener.
             */
            override fun onError(error: v) {
                dialog.dismiss()
                val ec = ErrorCode.ACCLIMIT_GENERAL_DIALOG_FAILED
                NetworkClient.getInstance(act).execute(
                    ErrorReportRequest(
                        false,
                        ErrorReportListener(ec, showGame),
                        ErrorRetryListener(ec, showGame)
                    )
                )
                showErrorDialog(act, showGame, ec.desc, ec, true, R.string.retry, RetryClickListener(act, originalGame, neutralListener))
            }

            /**
             * Server-side failure: shows the server's message in a non-cancelable error dialog
             * with no retry button. A retryTextRes of 0 is harmless because it is only read when a
             * retry listener is given.
             */
            override fun onFailure(resp: FailureResponse): Boolean {
                dialog.dismiss()
                showErrorDialog(
                    act,
                    showGame,
                    resp.message,
                    ErrorCode.ACCLIMIT_GENERAL_DIALOG_FAILED,
                    false,
                    0,
                    null
                )
                return false
            }

            override fun onSuccess(resp: GeneralDialogResponse) {
                // With a 200 ms response, DelayedShowRunnable is posted to run after 300 ms more.
                // With a 700 ms response, the loading dialog is dismissed and the activity started
                // right away.
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                // Keep the loading dialog visible for at least 500 ms
                if (elapsedTime < 500L) {
                    HandlerUtils.postDelayed(
                        DelayedShowRunnable(
                            dialog,
                            act,
                            resp
                        ), 500 - elapsedTime
                    )
                } else {
                    dialog.dismiss()
                    start(act, resp)
                }
            }

            private class RetryClickListener(
                private val act: Context,
                private val game: Game,
                private val neutralListener: OnViewClickListener?
            ) : OnViewClickListener() {
                override fun onViewClick(v: View) {
                    showGeneralDialog(act, game, neutralListener)
                }
            }

        }

        /**
         * The positive retry button appears only when a listener is passed. An error code adds the
         * feedback button, the three action listeners and a dismiss listener, which is added only
         * if the list does not already contain an equal one. The dialog is shown only when
         * DialogUtils.canShow allows it.
         */
        private fun showErrorDialog(
            act: Context,
            game: Game,
            message: String?,
            ec: ErrorCode?,
            cancelable: Boolean,
            retryTextRes: Int,
            retryListener: OnViewClickListener?
        ) {
            UUAlertDialog(act).apply {
                showErrorDetail = true
                setMessage(message)
                if (retryListener != null) {
                    setPositiveButton(context.getText(retryTextRes), retryListener)
                }
                if (ec != null) {
                    setErrorCode(ec)
                    setNeutralButton(
                        R.string.feedback,
                        FeedbackClickListener(act, game, ec)
                    )
                    firstActionListener = ErrorFirstActionListener(ec, game)
                    secondActionListener = ErrorSecondActionListener(ec, game)
                    thirdActionListener = ErrorThirdActionListener(ec, game)
                    val dismissListener = ErrorDismissListener(
                        game,
                        ec
                    )
                    if (!dismissListeners.contains(dismissListener)) {
                        dismissListeners.add(dismissListener)
                    }
                }
                setNegativeButton(R.string.cancel, null)
                setCancelable(cancelable)
                if (DialogUtils.canShow(this)) {
                    show()
                }
            }
        }


        /**
         * Starts the activity only when the caller is a BaseActivity that is neither destroyed nor
         * finishing. The response goes into the "data" extra that onCreate deserializes, and the
         * fade transition matches the one in finish.
         */
        private fun start(
            act: Context,
            response: GeneralDialogResponse
        ) {
            if (act is BaseActivity && !act.isDestroyed && !act.isFinishing) {
                act.startActivity(Intent(act, UUGeneralDialog::class.java).apply {
                    putExtra("data", JsonSerializer().serialize(response))
                })
                act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    /**
     * Assigned in onCreate before anything else uses it; bindButtonAction and logButtonClick read
     * ctvIgnore through it.
     */
    private lateinit var binding: UuGeneralDialogBinding

    private lateinit var webViewFragment: WebViewFragment

    /**
     * Stays null until onCreate deserializes the "data" extra.
     */
    private var response: GeneralDialogResponse? = null

    private var neutralListener: OnViewClickListener? = null

    private var otherListener: OnViewClickListener? = null


    /**
     * Each click runs these steps in order: log the click, persist the opt-out if the ignore box
     * is checked, close or try the link, then call the neutral or other listener. dismissOnFailure
     * is true only for the negative button, so a failed link there still closes the dialog, while
     * the positive and neutral buttons stay open.
     */
    fun bindButtonAction(response: GeneralDialogResponse, view: View, button: GeneralDialogButton, dismissOnFailure: Boolean) {
        view.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                logButtonClick(this@UUGeneralDialog, button)
                if (binding.ctvIgnore.isChecked) {
                    PrefUtils.setGeneralDialogNotMind(response.id)
                }
                // A button without a link simply closes the dialog.
                if (TextUtils.isEmpty(button.link)) {
                    finish()
                } else {
                    val activity: Activity = this@UUGeneralDialog
                    val link = button.link
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    val packageManager = activity.packageManager
                    // Deep links go to UrlHelper. Any other link that is not a bundled asset is
                    // checked against the apps that can handle it. A non-web link starts with the
                    // plain intent as soon as one handler is found. A web link opens only in a
                    // whitelisted package that can start the targeted intent. If no app opens it,
                    // "intent:" links go to openIntentLink and everything else opens in the in-app
                    // web view.
                    val opened = if (UrlHelper.isDeepLink(link)) {
                        UrlHelper.openDeepLink(activity, link)
                    } else run openLink@{
                        if (!link.startsWith("file:///android_asset")) {
                            for (info in packageManager.queryIntentActivities(intent, 0)) {
                                val packageName = info.activityInfo.packageName
                                // Non-web links open in any app that handles them
                                if (!URLUtil.isHttpsUrl(link) && !URLUtil.isHttpUrl(link)) {
                                    activity.startActivity(intent)
                                    return@openLink true
                                }
                                // Web links only open in whitelisted apps
                                if (PackageWhitelist.packages.contains(packageName)) {
                                    intent.setClassName(packageName, info.activityInfo.name)
                                    if (DialogUtils.canStartActivity(activity, intent)) {
                                        activity.startActivity(intent)
                                        return@openLink true
                                    }
                                }
                            }
                        }
                        // Also reached by "intent:" links for which no handler was found in the
                        // loop above.
                        if (link.startsWith("intent:")) {
                            return@openLink UrlHelper.openIntentLink(activity, link)
                        }
                        // In-app web page fallback, with an empty title; it counts as opened, so
                        // the dialog closes.
                        PostDetailActivity.start(activity, "", link)
                        true
                    }
                    // opened can only be false from the deep-link or intent-link helpers, since
                    // every other branch returns true.
                    if (opened) {
                        finish()
                    } else {
                        if (!TextUtils.isEmpty(button.failToast)) {
                            UUToast.display(button.failToast)
                        }
                        if (dismissOnFailure) {
                            finish()
                        }
                    }
                }
                // The neutral listener fires only for a neutral button without a link. The other
                // listener fires for any button with a link and for any non-neutral button. For
                // example, a positive button with a link triggers the other listener, while a
                // neutral button without a link triggers only the neutral one.
                if (neutralListener != null && button.isNeutral && TextUtils.isEmpty(button.link)) {
                    neutralListener?.onClick(view)
                }
                if (otherListener != null && (!TextUtils.isEmpty(button.link) || !button.isNeutral)) {
                    otherListener?.onClick(view)
                }
            }
        })
    }

    /**
     * The cast requires a LinearLayout parent; it is called only on the three button views, which
     * sit in buttonContainer.
     */
    fun setFullWidthLayout(view: TextView) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = 0
        view.layoutParams = params
    }

    /**
     * Overridden so every close path, including button clicks, fades out like the opening
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent; the layout's root must be a LinearLayout for the binding
        // cast below.
        val root = layoutInflater.inflate(R.layout.dialog_uu_general, null, false)

        // Fails fast with the resource name when the layout lacks a view the binding needs.
        fun <T : View> requireView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        binding = UuGeneralDialogBinding(
            root as LinearLayout,
            requireView<LinearLayout>(R.id.button_container),
            requireView<ConstraintLayout>(R.id.cl_content_rect),
            requireView<ConstraintLayout>(R.id.cl_header_rect),
            requireView<CheckedTextView>(R.id.ctv_ignore),
            requireView<FrameLayout>(R.id.fl_dialog_content_container),
            requireView<View>(R.id.horizontal_divider),
            requireView<ImageView>(R.id.iv_dialog_close),
            requireView<ImageView>(R.id.iv_dialog_header),
            requireView<TextView>(R.id.tv_dialog_title),
            requireView<TextView>(R.id.tv_negative),
            requireView<TextView>(R.id.tv_neutral),
            requireView<TextView>(R.id.tv_positive)
        )
        setContentView(root)
        response = JsonSerializer()
            .deserialize(intent.getStringExtra("data"), GeneralDialogResponse::class.java)
        // Takes over the listeners stored before the launch and clears the static slots.
        neutralListener = pendingNeutralListener
        otherListener = pendingOtherListener
        pendingNeutralListener = null
        pendingOtherListener = null
        setFinishOnTouchOutside(true)
        // A response not marked as shown builds no UI. The neutral listener is invoked with the
        // neutral view, and the activity closes at once.
        if (response?.shown == true) {
            response?.let { response ->
                if (!TextUtils.isEmpty(response.pic)) {
                    binding.ivDialogHeader.visibility = View.VISIBLE
                    val params = binding.ivDialogHeader.layoutParams as ConstraintLayout.LayoutParams
                    // The header keeps the picture's aspect ratio: a 300 px wide view with a
                    // 600×300 picture gets a height of 300 × 0.5 = 150.
                    params.height = (params.width * ((response.picHeight * 1.0f) / response.picWidth)).toInt()
                    binding.ivDialogHeader.layoutParams = params
                    ImageLoader.load(response.pic, binding.ivDialogHeader, R.drawable.img_cover_default, true)
                }
                binding.ivDialogClose.visibility = if (response.close) View.VISIBLE else View.GONE
                // The close listener is set even when the close icon is hidden.
                binding.ivDialogClose.setOnClickListener(CloseDialogListener(this, response))
                if (!TextUtils.isEmpty(response.title)) {
                    binding.tvDialogTitle.visibility = View.VISIBLE
                    binding.tvDialogTitle.text = response.title
                }
                // The web cache is cleared before the new fragment is created, which is why the
                // fragment is then given "clear_cache" false.
                WebViewFragment.clearWebCache(applicationContext)
                val fragment = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("html", response.html)
                bundle.putBoolean("clear_cache", false)
                bundle.putBoolean("skip_load_url", false)
                fragment.arguments = bundle
                webViewFragment = fragment
                val params: ConstraintLayout.LayoutParams = binding.flDialogContentContainer.layoutParams as ConstraintLayout.LayoutParams
                // Style 0 selects the small content height, 1 the medium one, and any other value
                // the large one.
                when (response.style) {
                    0 -> {
                        params.height = resources.getDimensionPixelSize(R.dimen.general_dialog_content_s)
                    }
                    1 -> {
                        params.height = resources.getDimensionPixelSize(R.dimen.general_dialog_content_m)
                    }
                    else -> {
                        params.height = resources.getDimensionPixelSize(R.dimen.general_dialog_content_l)
                    }
                }
                binding.flDialogContentContainer.layoutParams = params
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fl_dialog_content_container, webViewFragment)
                    commit()
                }
                binding.ctvIgnore.visibility = if (response.noMore) View.VISIBLE else View.GONE
                if (response.noMore) {
                    // The checkbox is shown and gets its toggle listener only when the response
                    // allows opting out.
                    binding.ctvIgnore.setOnClickListener(NoMoreClickListener(this))
                }

                // A button is placed by its flags, and isNegative is checked before isNeutral. Two
                // buttons of the same kind bind the same view, so the later one's text and action
                // win.
                response.buttons.forEach { button ->
                    when {
                        button.isNegative -> {
                            binding.tvNegative.visibility = View.VISIBLE
                            binding.tvNegative.text = button.text
                            bindButtonAction(response, binding.tvNegative, button, true)
                        }
                        button.isNeutral -> {
                            binding.tvNeutral.visibility = View.VISIBLE
                            binding.tvNeutral.text = button.text
                            bindButtonAction(response, binding.tvNeutral, button, false)
                        }
                        else -> {
                            binding.tvPositive.visibility = View.VISIBLE
                            binding.tvPositive.text = button.text
                            bindButtonAction(response, binding.tvPositive, button, false)
                        }
                    }
                }
                // With three buttons, stack them vertically: positive, neutral, negative
                if (response.buttons.size == 3) {
                    binding.buttonContainer.orientation = LinearLayout.VERTICAL
                    binding.buttonContainer.removeAllViews()

                    setFullWidthLayout(binding.tvNegative)
                    setFullWidthLayout(binding.tvNeutral)
                    setFullWidthLayout(binding.tvPositive)

                    binding.buttonContainer.addView(binding.tvPositive)
                    binding.buttonContainer.addView(binding.tvNeutral)
                    binding.buttonContainer.addView(binding.tvNegative)
                }
                // The show is logged only after the whole dialog UI has been built.
                BoostLogger.Holder.instance.log(GeneralDialogShowLog(response.id))
            }
        } else {
            neutralListener?.onClick(binding.tvNeutral)
            finish()
        }
    }
}
