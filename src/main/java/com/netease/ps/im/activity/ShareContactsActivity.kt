/*
 * Builds the team list for a share, then hands the share payload to ContactAdapter, which lists
 * the teams and carries out the share. The user's advanced teams from TeamDataCache are split into
 * those the current account created and those it joined. The intent gives either a team id, for
 * sharing a team card, or a ShareContent, for a link or image. The two start functions build those
 * intents. Typing in the search box filters the adapter, and the cancel button and search entry
 * are handed to callback objects.
 */
package com.netease.ps.im.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.DelegatingClickListener
import com.netease.nim.model.ShareUrlItem
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.team.activity.TeamInfoClickListener
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.nimlib.sdk.team.model.Team
import com.netease.ps.im.adapter.ContactAdapter
import com.netease.ps.im.databinding.ActivityShareContactsBinding
import com.netease.sj.R
import com.netease.uu.core.UUActivity
import share.ShareContent

/**
 * Picks the team a team card or a link is shared to: the user's teams, those they created first,
 * searchable by name. Tapping a team asks for confirmation and sends the share (ContactAdapter's
 * item listeners).
 */
class ShareContactsActivity : UUActivity() {

    lateinit var binding: ActivityShareContactsBinding

    private lateinit var adapter: ContactAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val created = ArrayList<Team>()
        val joined = ArrayList<Team>()
        // Only advanced teams are listed. Within each group, teams keep the cache's order.
        for (team in TeamDataCache.getInstance().allAdvancedTeams) {
            if (team.creator == NimUIKit.getAccount()) created.add(team) else joined.add(team)
        }
        // The created group comes before the joined group, which gives the "created first" order.
        adapter = ContactAdapter(
            this,
            arrayListOf(
                ContactAdapter.ContactGroup(getString(R.string.my_created_team), created),
                ContactAdapter.ContactGroup(getString(R.string.my_joined_team), joined)
            )
        )
        // A team id takes precedence over a link. When both extras are present, the link is
        // ignored.
        val teamId = intent.getStringExtra(EXTRA_TEAM_ID)
        if (teamId != null) {
            // The shared team is looked up among all cached teams. It is null when no cached team
            // has that id.
            adapter.selectedTeam = TeamDataCache.getInstance().allTeams.firstOrNull { it.id == teamId }
        } else {
            adapter.shareContent = intent.getSerializableExtra(EXTRA_SHARE_URL_ITEM) as? ShareContent
        }
        binding.contactList.layoutManager = LinearLayoutManager(this)
        binding.contactList.adapter = adapter

        binding.searchEntry.setOnClickListener(TeamInfoClickListener(this, 1))
        // The cancel button's click goes to a listener built with this activity, the adapter and
        // code 0.
        binding.cancelButton.setOnClickListener(DelegatingClickListener(this, adapter, 0))
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit filters again with the whole text; a null Editable becomes the empty
                // string.
                adapter.filterTeams(s?.toString().orEmpty())
            }
        })
    }

    companion object {
        const val EXTRA_TEAM_ID = "team_id"
        const val EXTRA_SHARE_URL_ITEM = "share_url_item"

        /** Shares the card of a team. */
        @JvmStatic
        fun start(context: Context, team: Team) {
            // Only the team's id travels in the intent, and onCreate looks the team up again in
            // the cache.
            context.startActivity(
                Intent(context, ShareContactsActivity::class.java).putExtra(EXTRA_TEAM_ID, team.id)
            )
        }

        /** Shares a link card. */
        @JvmStatic
        fun start(context: Context, item: ShareUrlItem) {
            // Both content and description take the item's content text.
            val content = ShareContent()
            content.url = item.url
            content.title = item.title
            content.content = item.content
            content.description = item.content
            content.icon = item.icon
            content.isImage = item.isImageShare
            // An image share carries the image's path in url.
            if (item.isImageShare) content.imagePath = item.url
            // onCreate reads the payload back with getSerializableExtra under the same key.
            context.startActivity(
                Intent(context, ShareContactsActivity::class.java).putExtra(EXTRA_SHARE_URL_ITEM, content)
            )
        }
    }
}
