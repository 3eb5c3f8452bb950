/*
 * Marks viewModel.isLoading true for the whole suspending group lookup and UI update.
 */
package app.chat

import com.netease.ps.im.fragment.IMFragment

// 加载群组信息后刷新 IMFragment 的群组界面。
suspend fun IMFragment.openGroupAsync(groupId: String) {
    viewModel.isLoading.value = true
    group = viewModel.getGroupInfo(groupId)
    updateGroupUi()
    viewModel.isLoading.value = false
}
