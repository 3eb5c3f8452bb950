/*
 * Builds the second group-creation screen, which binds a layout to the CreateGroupViewModel scoped
 * to the host activity, so any fragment of that activity using the same view model sees the same
 * state. A horizontal icon list stores the chosen value in groupName and marks the item whose
 * value equals groupName. Icons are loaded only when selectedTagList is still null or empty. The
 * method then registers observers on selectedTagList, groupName and groupDescription and attaches
 * click listeners to the title, the avatar and three radio buttons.
 */
package com.netease.ps.im.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.LiveDataObserver
import app.chat.FragmentLiveDataObserver
import app.chat.MultiTaskObserver
import app.chat.ObserverDispatcher
import app.im.coroutines.loadIcons
import com.netease.nim.uikit.business.team.activity.CreateTeamClickListener as d_2
import com.netease.nim.uikit.business.team.activity.TeamActionClickListener as j_2
import com.netease.nim.uikit.business.team.activity.FreeVerifyClickListener as l_2
import com.netease.nim.uikit.business.team.activity.ApplyVerifyClickListener as m_2
import com.netease.nim.uikit.business.team.activity.GalleryPermissionClickListener as o_2
import com.netease.ps.im.adapter.CreateTeamIconAdapter
import com.netease.ps.im.databinding.FragmentCreateGroup2Binding
import com.netease.ps.im.viewmodel.CreateGroupViewModel
import com.netease.uu.core.UUFragment

class CreateGroup2Fragment : UUFragment() {
    lateinit var binding: FragmentCreateGroup2Binding
    val viewModel by activityViewModels<CreateGroupViewModel>()
    lateinit var adapter: CreateTeamIconAdapter

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets LiveData expressions in the layout refresh while the
        // fragment is alive, and binding.viewModel gives the layout access to the same model.
        binding = FragmentCreateGroup2Binding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@CreateGroup2Fragment
            viewModel = this@CreateGroup2Fragment.viewModel
        }

        // The first lambda stores the clicked value and redraws every row, so the old selection
        // loses its mark. The second lambda decides which row is marked: a row counts as selected
        // only when its value equals groupName.
        adapter = CreateTeamIconAdapter({
            viewModel.groupName.value = it
            adapter.notifyDataSetChanged()
        }, {
            viewModel.groupName.value == it
        })
        binding.memberList.adapter = adapter
        binding.memberList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        viewModel.run {
            // Loading only when the list is null or empty means a recreated view reuses icons
            // already held by the activity-scoped model instead of fetching them again.
            if (selectedTagList.value.isNullOrEmpty()) {
                launch {
                    loadIcons(this@run)
                }
            }
        }

        viewModel.selectedTagList.observe(viewLifecycleOwner, MultiTaskObserver(this, 0))
        viewModel.groupName.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 0))
        // The initial enabled state is computed once here, so later changes depend on the
        // observers registered around it.
        binding.titleText.isEnabled = viewModel.isFormValid()
        binding.titleText.setOnClickListener(d_2(this, 1))
        binding.groupAvatar.setOnClickListener(o_2(this, 1))
        binding.privateRadio.setOnClickListener(j_2(this, 1))
        binding.publicRadio.setOnClickListener(l_2(this, 1))
        binding.inviteRadio.setOnClickListener(m_2(this, 1))

        // groupName receives a second observer, so one change reaches both observers.
        viewModel.groupName.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        viewModel.groupDescription.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        return binding.root
    }
}
