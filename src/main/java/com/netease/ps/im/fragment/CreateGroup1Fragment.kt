/*
 * Sets up a screen whose state lives in a CreateGroupViewModel shared with the host activity. The
 * data-bound layout reads the view model directly, and each clickable view gets a listener built
 * with this fragment and an int. Once the view exists, selectedGroup is observed and the two
 * channel descriptions are filled from the view model's member limits.
 */
package com.netease.ps.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomClickListener as a_2
import com.netease.nim.uikit.business.team.activity.PostActionClickListener as b_2
import com.netease.nim.uikit.business.team.activity.NavigationClickListener as k_2
import com.netease.nim.uikit.business.team.activity.GroupSizeClickListener as p_2
import com.netease.ps.im.databinding.FragmentCreateGroup1Binding
import com.netease.ps.im.viewmodel.CreateGroupViewModel
import com.netease.sj.R
import com.netease.uu.core.UUFragment
import app.chat.FragmentClickListener
import app.chat.ObserverRouter

internal class CreateGroup1Fragment : UUFragment() {
    /**
     * activityViewModels returns the host activity's instance, so values set here outlive this
     * fragment while that activity lives.
     */
    val viewModel: CreateGroupViewModel by activityViewModels()
    lateinit var binding: FragmentCreateGroup1Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateGroup1Binding.inflate(inflater, container, false).apply {
            // Without a lifecycle owner, LiveData used in the layout's expressions would not
            // update the views.
            lifecycleOwner = this@CreateGroup1Fragment
            viewModel = this@CreateGroup1Fragment.viewModel
            btnNext.setOnClickListener(a_2(this@CreateGroup1Fragment, 2))
            gameChannelLayout.setOnClickListener(FragmentClickListener(this@CreateGroup1Fragment, 0))
            groupChannelLayout.setOnClickListener(p_2(this@CreateGroup1Fragment, 1))
            teamRadio.setOnClickListener(b_2(this@CreateGroup1Fragment, 1))
            groupRadio.setOnClickListener(k_2(this@CreateGroup1Fragment, 2))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is restored whenever this fragment comes back to
        // the front.
        requireActivity().title = getString(R.string.create_team)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedGroup.observe(viewLifecycleOwner, ObserverRouter(this, 0))
        // The count fills the string's format argument; for example, a maxTeamMemberCount of 5
        // puts 5 into the text.
        binding.teamChannelDesc.text = String.format(getString(R.string.team_channel_des, viewModel.maxTeamMemberCount))
        binding.groupChannelDesc.text = String.format(getString(R.string.group_channel_des, viewModel.minGroupMemberCount))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
