/*
 * Reacts to LiveData values for four hosts chosen by token, casting holder and value to what each
 * branch expects, so the observer must be paired with matching LiveData. Token 0 re-checks the
 * group form, 1 and 2 take a search Resource and switch loading, result, empty and failure views,
 * and any other token takes a Boolean that, when true with a share callback pending, snapshots the
 * visible web page.
 */
package app.chat

import android.graphics.Bitmap
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.jsbridge.WebViewReplyTask
import app.eventlog.EventLogger
import com.netease.ps.im.fragment.CreateGroup2Fragment
import com.netease.sj.R
import com.netease.uu.activity.EditSearchActivity
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.core.UUActivity
import com.netease.uu.fragment.SearchPostFragment
import com.netease.uu.model.log.community.PubgChangeClothesShareClickLog
import com.netease.uu.web.activity.X5WebViewActivity
import com.netease.uu.widget.UUToast
import search.SearchKeyChangedEvent as SearchKeywordEvent
import keyboard.KeyboardUtils
import room.Resource
import room.Status

/**
 * 共用的 LiveData 观察者，token 决定由哪个宿主 holder 处理数据变化。
 */
class ObserverDispatcher(val holder: Any, val token: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (token) {
            0 -> {
                val fragment = holder as CreateGroup2Fragment
                // The value is ignored; validity is read from viewModel, so any change to a
                // watched field re-evaluates it.
                fragment.binding.titleText.isEnabled = fragment.viewModel.isFormValid()
            }
            1 -> {
                val activity = holder as EditSearchActivity
                val resource = value as Resource<*>
                activity.binding.loadingLayout.root.isVisible = resource.isLoading()
                if (!resource.isLoading()) {
                    KeyboardUtils.hideKeyboard(activity.binding.searchInput)
                    when (resource.status) {
                        Status.SUCCESS -> {
                            activity.binding.historyLayout.isVisible = false
                            activity.binding.resultLayout.isVisible = true
                            // data is the page index to open; null falls back to page 0, and false
                            // skips the scroll animation.
                            activity.binding.viewPager.setCurrentItem((resource.data as Int?) ?: 0, false)
                            // Broadcasts the current input text so subscribers learn the keyword
                            // behind this result.
                            org.greenrobot.eventbus.EventBus.getDefault().post(SearchKeywordEvent(activity.binding.searchInput.text.toString()))
                        }
                        Status.ERROR -> UUToast.display(resource.message)
                        Status.FAILURE -> UUToast.display(R.string.network_error_retry)
                        else -> {}
                    }
                }
            }
            2 -> {
                val fragment = holder as SearchPostFragment
                val resource = value as Resource<*>
                // Ends pull-to-refresh only when one is showing and this update is no longer
                // loading.
                if (fragment.binding.refreshLayout.isRefreshing && !resource.isLoading()) {
                    fragment.binding.refreshLayout.finishRefresh()
                }
                when (resource.status) {
                    Status.SUCCESS -> {
                        fragment.showEmptyState((resource.data as Collection<*>?).isNullOrEmpty())
                        if (!(resource.data as Collection<*>?).isNullOrEmpty()) {
                            // The first non-empty result creates and appends the list adapter;
                            // later ones go to the first child adapter via submitList, whose
                            // callback clears refreshing once the list is applied.
                            if (fragment.concatAdapter.adapters.isEmpty()) {
                                val activity = fragment.requireActivity() as UUActivity
                                val adapter = PostListAdapter(activity, resource.data as List<Nothing>, null, 16, null)
                                fragment.postAdapter = adapter
                                fragment.concatAdapter.addAdapter(adapter)
                            } else {
                                (fragment.concatAdapter.adapters[0] as? PostListAdapter)
                                    ?.submitList(resource.data as List<Nothing>) { fragment.refreshing = false }
                            }
                        }
                    }
                    Status.ERROR, Status.FAILURE -> {
                        fragment.binding.llEmpty.isVisible = false
                        fragment.binding.refreshLayout.isVisible = false
                        fragment.binding.layoutLoadingFailed.root.isVisible = true
                    }
                    else -> {}
                }
            }
            else -> {
                val activity = holder as X5WebViewActivity
                val enable = value as Boolean
                if (enable) {
                    val shareCallbackId = activity.shareCallbackId
                    if (shareCallbackId != null) {
                        // The click is logged before the guard, so it is logged even when no
                        // snapshot starts.
                        EventLogger.Holder.instance.log(PubgChangeClothesShareClickLog())
                        val viewModel = activity.viewModel!!
                        val webView = activity.binding!!.webviewX5
                        // 截图进行中或 X5 内核不可用时不再截图
                        if (viewModel.capturing.value != true && webView.x5WebViewExtension != null) {
                            // Setting capturing before the call makes the guard above skip true
                            // values that arrive while this snapshot is pending.
                            viewModel.capturing.value = true
                            // The bitmap matches the view's current size at 4 bytes per pixel,
                            // e.g. 1080 × 1920 needs about 8.3 MB.
                            val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
                            // WebViewReplyTask gets the bitmap, view model, activity and callback
                            // id as the completion callback; both scale factors are 1.0.
                            webView.x5WebViewExtension?.snapshotVisible(
                                bitmap, false, false, false, false, 1.0f, 1.0f,
                                WebViewReplyTask(viewModel, activity, bitmap, shareCallbackId)
                            )
                        }
                    }
                }
            }
        }
    }
}
