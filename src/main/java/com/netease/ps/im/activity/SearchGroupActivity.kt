/*
 * Shows a group search screen whose results come from the shared SearchViewModel and are shown in
 * a RecyclerView. The search action on the keyboard starts a fresh search through searchGroup, and
 * scrolling near the end of the list asks loadMoreGroup for the next page. observe() must run
 * after the adapter is created, because each searchResult update is passed to it.
 */
package com.netease.ps.im.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.im.coroutines.loadMoreGroup
import app.im.coroutines.searchGroup
import com.netease.nim.uikit.common.ToastHelper
import com.netease.ps.im.R
import com.netease.ps.im.adapter.IMTeamAdapterType
import com.netease.ps.im.adapter.IMTeamSearchAdapter
import com.netease.ps.im.databinding.ActivitySearchGroupBinding
import com.netease.ps.im.ext.keyBoardSearch
import com.netease.ps.im.viewmodel.SearchViewModel
import com.netease.uu.core.UUActivity

/**
 * 群搜索
 */
class SearchGroupActivity : UUActivity() {

    private val viewModel by viewModels<SearchViewModel>()
    private lateinit var binding: ActivitySearchGroupBinding
    private lateinit var adapter: IMTeamSearchAdapter

    private fun observe() {
        viewModel.run {
            // A null or empty result list shows the empty background, and any other list hides it.
            searchResult.observe(this@SearchGroupActivity) {
                adapter.submitList(it.data)
                if (it.data.isNullOrEmpty()) {
                    binding.emptyBg.visibility = View.VISIBLE
                } else {
                    binding.emptyBg.visibility = View.GONE
                }
            }
            // A failure also shows the empty background, so the old results stay under it and a
            // toast asks the user to retry.
            errorLiveData.observe(this@SearchGroupActivity) {
                binding.emptyBg.visibility = View.VISIBLE
                ToastHelper.showToast(activity, getString(R.string.network_error_retry))
            }
        }
    }

    /**
     * A refresh clears viewModel.resultList before searchGroup runs, so the new results replace
     * the old ones instead of being added to them. Paging stops once viewModel.noMore is set. The
     * soft keyboard is hidden on every call, even when nothing is launched.
     */
    private fun search(isRefresh: Boolean) {
        if (isRefresh) {
            viewModel.resultList.clear()
            viewModel.launch { searchGroup(viewModel) }
        } else if (!viewModel.noMore) {
            viewModel.launch { loadMoreGroup(viewModel) }
        }
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edit.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchGroupBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SearchGroupActivity
            viewModel = this@SearchGroupActivity.viewModel
        }
        setContentView(binding.root)

        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.edit.keyBoardSearch {
            // A blank keyword never starts a search.
            if (!TextUtils.isEmpty(viewModel.keyword.value)) {
                search(true)
            }
        }

        adapter = IMTeamSearchAdapter(this, IMTeamAdapterType.SEARCH_LIST.ordinal + 1)
        binding.recyclerView.adapter = adapter
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager? ?: return
                // Fires when the last visible item is within five of the end. For example, with 20
                // items and the last visible position at 16, 20 < 21 is true, so the next page is
                // requested. It can fire on each scroll event while the condition holds, and only
                // noMore stops repeat calls.
                if (layoutManager.itemCount < layoutManager.findLastVisibleItemPosition() + 5) {
                    search(false)
                }
            }
        })

        observe()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchGroupActivity::class.java))
        }
    }
}
