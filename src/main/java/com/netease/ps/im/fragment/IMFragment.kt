package com.netease.ps.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.LiveDataObserver2
import app.chat.LoginStatusObserver
import app.chat.RunnableTask
import app.im.team.MenuClickListener
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.ps.im.adapter.SessionIMGroupAdapter
import com.netease.ps.im.databinding.FragmentImBinding
import com.netease.ps.im.model.IMGroup
import com.netease.ps.im.viewmodel.IMViewModel
import com.netease.sj.R
import com.netease.uu.core.UUFragment
import androidx.lifecycle.lifecycleScope
import app.chat.openGroupAsync
import kotlinx.coroutines.launch
import com.netease.ps.im.event.IMLoginLogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The message tab: the column of the user's game groups on the left, and the recent sessions of
 * the selected group (the controller, a RecentContactsFragment) beside it.
 */
class IMFragment : UUFragment() {

    lateinit var binding: FragmentImBinding

    lateinit var adapter: SessionIMGroupAdapter

    val viewModel: IMViewModel by lazy { ViewModelProvider(requireActivity()).get(IMViewModel::class.java) }

    /** The session list shown beside the groups. */
    val controller = RecentContactsFragment()

    /** The group opened through a link, shown once its info is loaded. */
    var group: IMGroup? = null

    private val loginStatusObserver = LoginStatusObserver(this)

    /** A team made or joined (or changed) may belong to a group not in the column yet: the groups are loaded again. */
    private val teamUpdateObserver = Observer<List<Team>> { if (view != null) viewModel.fetchIMGroupData() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_im, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SessionIMGroupAdapter(
            { selected -> selectGroup(selected) },
            { it == viewModel.selectGroup.value },
            { false }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.menuChatButton.setOnClickListener(MenuClickListener(this, 1))
        if (childFragmentManager.findFragmentById(R.id.session_list) !== controller) {
            childFragmentManager.beginTransaction().replace(R.id.session_list, controller).commitNow()
        }
        viewModel.imGroupListData.observe(viewLifecycleOwner, LiveDataObserver2(this, 0))
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(loginStatusObserver, true)
        NIMClient.getService(TeamServiceObserver::class.java).observeTeamUpdate(teamUpdateObserver, true)
        EventBus.getDefault().register(this)
        viewModel.fetchIMGroupData()
    }

    override fun onDestroyView() {
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(loginStatusObserver, false)
        NIMClient.getService(TeamServiceObserver::class.java).observeTeamUpdate(teamUpdateObserver, false)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun selectGroup(selected: IMGroup) {
        controller.currentGroup = selected
        RunnableTask(this, selected, 0).run()
        if (controller.isAdded) controller.refreshMessages(false)
    }

    /** IM logged in: the teams are known now, so the groups they belong to are loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMLoginLogout(event: IMLoginLogoutEvent) {
        if (event.isLogin && view != null) viewModel.fetchIMGroupData()
    }

    /** Shows the group loaded by openGroupAsync as the selected one. */
    fun updateGroupUi() {
        group?.let { selectGroup(it) }
    }

    /** Opens the group a link names: its info is loaded, then it is shown as selected. */
    fun openGroup(groupId: String) {
        lifecycleScope.launch { openGroupAsync(groupId) }
    }

    /** Redraws the group column and the session list. */
    fun refreshViews() {
        adapter.notifyDataSetChanged()
        if (controller.isAdded) controller.refreshMessages(false)
    }

    /** The IM login was lost (kicked out or the database upgraded): tell the user. */
    fun showKickout(message: String) {
        ToastHelper.showToast(activity, if (message.isEmpty()) getString(R.string.login_required) else message)
    }

    /** The followed games changed, so the group column is loaded again. */
    fun onFollowChanged() {
        if (view != null) viewModel.fetchIMGroupData()
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val CLASS_INIT = 0
    }
}
