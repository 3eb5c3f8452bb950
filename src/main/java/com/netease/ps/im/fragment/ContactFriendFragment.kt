/*
 * Shows the contact screen's friend list with a letter index beside it. Its state lives in a
 * ContactViewModel scoped to the host activity: the selection mode, the selected set and the
 * accounts handed to the adapter come from there, and rows arrive by observing friendListLiveData.
 * The binding is assigned in onCreateView and everything else in onViewCreated, so the view must
 * exist before any other member is used.
 */
package com.netease.ps.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.ContactClickHandler
import app.chat.LetterIndexListener
import app.chat.LiveDataObserver
import com.netease.ps.im.adapter.ContactFriendAdapter
import com.netease.ps.im.databinding.FragmentContactFriendBinding
import com.netease.ps.im.viewmodel.ContactViewModel
import com.netease.sj.R
import com.netease.uu.core.UUFragment
import com.netease.uu.widget.FixedLinearLayoutManager
import app.image.appContext

internal class ContactFriendFragment : UUFragment() {

    lateinit var binding: FragmentContactFriendBinding
    lateinit var friendAdapter: ContactFriendAdapter
    lateinit var viewModel: ContactViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning early here leaves viewModel and friendAdapter unassigned, so any later read of
        // them throws.
        if (activity == null) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        // The view model is scoped to the activity, so sibling fragments that request
        // ContactViewModel the same way get this same instance.
        viewModel = ViewModelProvider(requireActivity())[ContactViewModel::class.java]
        binding.rvFriend.apply {
            friendAdapter = ContactFriendAdapter(
                    viewModel.selectMode,
                    viewModel.selectedSet,
                    viewModel.selectedAccounts, ContactClickHandler(this@ContactFriendFragment)
            )
            layoutManager = FixedLinearLayoutManager(context)
            adapter = friendAdapter
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
                addDuration = 0L
                moveDuration = 0L
                removeDuration = 0L
            }
        }

        binding.letterIndex.apply {
            // The letters are read through the application context's resources rather than the
            // fragment's.
            setLetters(appContext.resources.getStringArray(R.array.letter_list3))
            setNormalColor(
                    ContextCompat.getColor(
                            context,
                            R.color.letter_index_normal_color
                    )
            )
            setSelectColor(
                    ContextCompat.getColor(
                            context,
                            R.color.letter_index_select_color
                    )
            )
            setOnTouchingLetterChangedListener(LetterIndexListener(this@ContactFriendFragment))
        }

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed,
        // and a recreated view registers a fresh one.
        viewModel.friendListLiveData.observe(viewLifecycleOwner, LiveDataObserver(this@ContactFriendFragment, 0))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
