/*
 * Shows the contact screen's teams using the ContactViewModel shared with the host activity. The
 * adapter starts with an empty list and is handed the view model's selectedTeam and shareContent.
 * Team data reaches it through the observer on teams(), and loadContactTeams starts the fetch.
 */
package com.netease.ps.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.FragmentUpdateObserver
import com.netease.ps.im.adapter.ContactAdapter
import com.netease.ps.im.databinding.FragmentContactTeamBinding
import com.netease.ps.im.viewmodel.ContactViewModel
import com.netease.uu.core.UUFragment
import androidx.lifecycle.ViewModelProvider

internal class ContactTeamFragment : UUFragment() {

    lateinit var binding: FragmentContactTeamBinding
    lateinit var teamAdapter: ContactAdapter
    private lateinit var viewModel: ContactViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning early here skips both observing and loading, so the list stays empty and
        // teamAdapter stays unassigned.
        if (activity == null) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        viewModel = ViewModelProvider(requireActivity())[ContactViewModel::class.java]
        activity?.let { host ->
            binding.groupList.layoutManager = LinearLayoutManager(host)
            teamAdapter = ContactAdapter(host, ArrayList())
            with(teamAdapter) {
                selectedTeam = viewModel.selectedTeam
                shareContent = viewModel.shareContent
            }
            binding.groupList.adapter = teamAdapter
        }

        // The observer is registered before the load starts, and it uses the view lifecycle so it
        // is dropped when the view is destroyed.
        viewModel.teams().observe(viewLifecycleOwner, FragmentUpdateObserver(this@ContactTeamFragment, 1))
        viewModel.loadContactTeams()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /** Branch of the teams observer per Resource state (loading, success, failed, error): failed, an empty team list, is 1. */
    object WhenMappings {
        @JvmField
        val order = intArrayOf(0, 0, 1, 0)
    }
}
