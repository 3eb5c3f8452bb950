/*
 * Inflates a data-bound layout and binds it to the IMViewModel held by the activity, so the
 * fragment sees the same selected group and team list as the activity and its other fragments.
 * onCreateView must run first, since it sets binding. onViewCreated then attaches the team adapter
 * to the list, sets the click listener on the "more" text, and observes selectGroup and teamList.
 * Those observers are tied to the view's lifecycle.
 */
package com.netease.ps.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.DispatchingObserver
import app.chat.FragmentEventObserver
import app.im.team.DispatchClickListener
import com.netease.ps.im.adapter.IMTeamSearchAdapter
import com.netease.ps.im.databinding.FragmentRecommendGroupsBinding
import com.netease.ps.im.viewmodel.IMViewModel
import com.netease.sj.R
import com.netease.uu.core.UUFragment

/**
 * The recommended teams of the group selected in the IM screen (the activity's IMViewModel):
 * a short list and a "more" link to AllRecommendTeamsActivity. Hidden when there are none.
 */
class RecommendTeamsFragment : UUFragment() {

    lateinit var binding: FragmentRecommendGroupsBinding

    lateinit var adapter: IMTeamSearchAdapter

    /**
     * Created on first use from the activity's provider, so it must not be read before the
     * fragment is attached, or requireActivity throws.
     */
    val viewModel: IMViewModel by lazy { ViewModelProvider(requireActivity()).get(IMViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_groups, container, false)
        // Lets LiveData expressions in the layout update while the view is alive and stop when it
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is made per view, after onCreateView has set binding; reading binding
        // earlier would throw, since it is lateinit.
        adapter = IMTeamSearchAdapter(requireActivity(), 1)
        binding.groupsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.groupsRecyclerView.adapter = adapter
        binding.moreText.setOnClickListener(DispatchClickListener(this, 1))
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not pile up duplicate observers.
        viewModel.selectGroup.observe(viewLifecycleOwner, FragmentEventObserver(this, 1))
        viewModel.teamList.observe(viewLifecycleOwner, DispatchingObserver(this, 0))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
