/*
 * Lets the user pick one of their IM groups, with a search box, while creating a group. The
 * pending choice lives in selectedGroup. It starts from viewModel.selectedGroup, adapter clicks
 * replace it, and the select button is enabled only while it is non-null. The list's data flows
 * through viewModel.createdGroups, which is first filled from ImGroupCache and then observed. A
 * search writes groupTag and launches searchTeams on the view model, and errors arrive through
 * errorLiveData.
 */
package com.netease.ps.im.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.imgroup.ImGroupCache
import app.ui.listener.EditorActionListener
import ui.tabs.ViewClickListener
import app.chat.ClickRouter
import app.chat.CommunityEventObserver
import app.chat.FragmentEventObserver
import app.im.coroutines.searchTeams
import com.netease.nim.uikit.business.team.activity.TeamActivityClickListener as c_2
import com.netease.ps.im.adapter.CreateGroupIMGroupSelectAdapter
import com.netease.ps.im.databinding.FragmentCreateGroupSelectGameBinding
import com.netease.ps.im.model.IMGroup
import com.netease.ps.im.viewmodel.CreateGroupViewModel
import com.netease.sj.R
import com.netease.uu.core.UUFragment

class CreateGroupSelectGameFragment : UUFragment() {
    lateinit var binding: FragmentCreateGroupSelectGameBinding
    val viewModel by activityViewModels<CreateGroupViewModel>()
    /**
     * Holds the pending selection for this screen, separate from the view model's value it was
     * copied from.
     */
    var selectedGroup: IMGroup? = null
    lateinit var adapterGroupIM: CreateGroupIMGroupSelectAdapter
    lateinit var headerView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateGroupSelectGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than once, so the title is applied again whenever this fragment
        // comes back to the foreground.
        activity?.title = getString(R.string.select_game)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedGroup = viewModel.selectedGroup.value
        // A click stores the item, redraws all rows so that only the row equal to selectedGroup is
        // marked, and enables the button.
        adapterGroupIM = CreateGroupIMGroupSelectAdapter({ item ->
            selectedGroup = item
            adapterGroupIM.notifyDataSetChanged()
            binding.selectButton.isEnabled = true
        }, {
            selectedGroup == it
        })
        // On a first visit with no earlier choice, selectedGroup is null, so the button starts
        // disabled until a row is tapped.
        binding.selectButton.isEnabled = selectedGroup != null
        binding.selectButton.setOnClickListener(ClickRouter(this, 0))
        binding.recyclerView.run {
            adapter = adapterGroupIM
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
                addDuration = 0
                moveDuration = 0
                changeDuration = 0
                removeDuration = 0
            }
        }
        // This value is set before the observer at the end of the method is registered, and
        // LiveData hands its latest value to a new observer once it is active.
        viewModel.createdGroups.value = ImGroupCache.getInstance().getGroups()
        // Passing the RecyclerView as parent with attach false gives the header proper layout
        // params without adding it twice.
        val headerLayout =
            LayoutInflater.from(context).inflate(R.layout.item_create_group_select_game_header, binding.recyclerView, false)
        binding.recyclerView.addHeaderView(headerLayout)
        headerView = headerLayout

        binding.searchShowContainer.setOnClickListener(c_2(this, 1))
        binding.backButton.setOnClickListener(ViewClickListener(this, 1))
        binding.searchInput.setOnEditorActionListener(EditorActionListener {
            // groupTag is written even for empty input, but searching and hiding the keyboard
            // happen only when the text is non-empty.
            viewModel.groupTag.value = binding.searchInput.text.toString()
            if (!viewModel.groupTag.value.isNullOrEmpty()) {
                if (!viewModel.groupTag.value.isNullOrEmpty()) {
                    viewModel.launch {
                        searchTeams(viewModel)
                    }
                }
                val inputManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
            }
        })
        viewModel.createdGroups.observe(viewLifecycleOwner, CommunityEventObserver(this, 0))
        // Both observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed and re-added with the next onViewCreated.
        viewModel.errorLiveData.observe(viewLifecycleOwner, FragmentEventObserver(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
