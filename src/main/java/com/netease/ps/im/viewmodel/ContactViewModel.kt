/*
 * Loads the data for a contact picker: the user's friends or a team's members, grouped into letter
 * sections, and the user's teams in named groups. Each load runs on the IO dispatcher. It waits on
 * NIM callbacks through CompletableDeferred, builds a new list, and copies that list into a
 * private cache on the main thread before posting it to LiveData. search then filters those caches
 * on the main thread and sets the LiveData values directly. A load must have filled the caches
 * before search has anything to filter.
 */
package com.netease.ps.im.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.im.coroutines.FriendListCallback
import app.im.coroutines.TeamFetchCallback
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem
import com.netease.nim.uikit.business.contact.core.item.ContactItem
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider
import com.netease.nim.uikit.business.contact.core.util.ContactHelper
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.nimlib.sdk.team.constant.TeamMemberType
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.ps.im.adapter.ContactAdapter
import com.netease.ps.im.adapter.ContactFriendAdapter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import room.Resource
import app.im.response.NimTeamAdapter
import app.image.appContext
import app.imgroup.ImGroupCache
import com.netease.sj.R
import share.ShareContent

class ContactViewModel : BaseViewModel() {

    /** The screen's mode: 0 browse or share, 1 pick contacts, 2 pick for a team (ContactsActivity's EXTRA_TYPE). */
    @JvmField
    var mode: Int = 0
    /**
     * Together with accessLevel 1, a value of 1 makes the friend load fetch the team's member
     * limit and current members first.
     */
    @JvmField
    var selectMode: Int = 0
    /**
     * A value of 3 loads the members of teamId instead of friends, and 1 is the team case
     * described for selectMode.
     */
    var accessLevel: Int = 0
    @JvmField
    var team: Team? = null
    @JvmField
    var shareContent: ShareContent? = null
    /**
     * Team id used by fetchTeamMembers and by the team lookup in the friend load.
     */
    var teamId: String? = null
    /**
     * Taken from the fetched team, or 0 when no team was found.
     */
    var memberLimit = 0
    /**
     * Holds only the result of the local cache lookup, so it stays null when the team had to be
     * fetched from the server.
     */
    var currentTeam: Team? = null
    /**
     * A status of 1 in this value makes loadContactFriendStyleData return without starting a
     * second load.
     */
    val friendListLiveData by lazy { MutableLiveData<Resource<List<ContactFriendAdapter.ContactFriend>>>() }
    val teamListLiveData by lazy { MutableLiveData<Resource<List<ContactAdapter.ContactGroup>>>() }
    /**
     * Posted only when the current user is the team's owner or a manager.
     */
    val hasMembersLiveData by lazy { MutableLiveData<Boolean>() }

    /** Set when a contact is picked or dropped, so the host's done button follows the selection. */
    val selectionChangedLiveData by lazy { MutableLiveData<Boolean>() }

    /** The team chosen in the team list, shared by the team pages of the host. */
    var selectedTeam: Team? = null

    /** The grouped team list, as the team page observes it. */
    fun teams(): LiveData<Resource<List<ContactAdapter.ContactGroup>>> = teamListLiveData

    //所有选中的账号
    val selectedSet by lazy { HashSet<String>() }

    //所有已有账号
    val selectedAccounts by lazy { HashSet<String>() }
    /**
     * Main-thread copy of the last built friend list, section headers included, and the source
     * that search filters.
     */
    private val friendItems by lazy { ArrayList<ContactFriendAdapter.ContactFriend>() }
    /**
     * Main-thread copy of the last built team groups, and the source for the team half of search.
     */
    private val teamItems by lazy { ArrayList<ContactAdapter.ContactGroup>() }

    /**
     * Turns the callback API into a suspend call: FriendListCallback completes the deferred and
     * await suspends until it does.
     */
    suspend fun fetchTeamMembers(): List<TeamMember> {
        val deferred = CompletableDeferred<List<TeamMember>>()
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, FriendListCallback(deferred))
        return deferred.await()
    }

    //accessLevel 为 3 时加载群成员（不含自己），否则加载好友
    private suspend fun loadTeamMembers(): List<AbsContactItem> {
        // For any level other than 3, returns the friend contacts from ContactDataProvider(1) with
        // no query.
        if (accessLevel != 3) {
            return ContactDataProvider(1).provide(null)
        }
        val teamMembers = fetchTeamMembers()
        val owner = NimUIKit.getAccount()
        var isTeamOwner = false
        val members = ArrayList<ContactItem>(teamMembers.size)
        teamMembers.forEach {
            if (it.account == owner) {
                // Managers count as owners here. The user's own entry is never added to the list,
                // so with no other members the list is empty.
                isTeamOwner = it.type == TeamMemberType.Owner || it.type == TeamMemberType.Manager
            }
            if (it.account != owner) {
                members.add(ContactItem(ContactHelper.makeContactFromTeamMember(it), 3))
            }
        }
        // Users who are not owner or manager never receive a value on hasMembersLiveData.
        if (isTeamOwner) {
            hasMembersLiveData.postValue(members.isNotEmpty())
        }
        return members
    }

    fun loadContactFriendStyleData(keyword: String?) {
        // Reads and sets value synchronously, so this must be called on the main thread.
        if ((friendListLiveData.value?.status ?: 0) == 1) {
            return
        }
        friendListLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val members = HashSet<String>()
            // Only this mode collects the accounts already in the team, so their rows can be
            // marked through selectedAccounts.
            if (selectMode == 1 && accessLevel == 1) {
                //请求团队信息，获取群人数上限，以及群成员
                //先看本地有没有，然后再看直接向服务器请求
                val deferred = CompletableDeferred<Team?>()
                // Tries the local team cache first and falls back to a server fetch, which
                // completes the same deferred.
                val localTeam = NimUIKit.getTeamProvider().getTeamById(teamId)
                currentTeam = localTeam
                if (localTeam != null) {
                    deferred.complete(localTeam)
                } else {
                    NimUIKit.getTeamProvider().fetchTeamById(teamId, TeamFetchCallback(this@ContactViewModel, deferred))
                }
                val team = deferred.await()
                memberLimit = team?.memberLimit ?: 0
                fetchTeamMembers().forEach { members.add(it.account) }
            }
            val friendItems = ArrayList<ContactFriendAdapter.ContactFriend>()

            //按分组整理联系人
            val dataMap = LinkedHashMap<String, ArrayList<ContactItem>>()
            // Buckets each contact by its section key. LinkedHashMap keeps the order of arrival,
            // but the loops below set the final order.
            loadTeamMembers().forEach { item ->
                if (item is ContactItem) {
                    val index = item.belongsGroup()
                    val list = dataMap.getOrPut(index) { arrayListOf() }
                    list.add(item)
                    //获取已经在群里面的用户列表
                    item.contact.contactId.let {
                        if (members.contains(it)) {
                            // selectedAccounts is only added to here, so accounts from earlier
                            // loads stay in it.
                            selectedAccounts.add(it)
                        }
                    }
                }
            }
            members.clear()
            // With no contacts, the cache is emptied before failed is posted, so a later search
            // finds nothing.
            if (dataMap.isEmpty()) {
                withContext(Dispatchers.Main) { this@ContactViewModel.friendItems.clear() }
                friendListLiveData.postValue(Resource.failed())
            } else {
                // Emits a header and then the items for each letter A to Z, then for "#". For
                // example, keys "B", "#" and "A" come out as A, B, #. Any other key is left out.
                for (i in 0 until 26) {
                    val char = (i + 'A'.code).toChar().toString()
                    val list = dataMap[char]
                    if (list.isNullOrEmpty()) {
                        continue
                    }
                    friendItems.add(ContactFriendAdapter.ContactFriend(null, true, char))
                    list.forEach { item ->
                        friendItems.add(ContactFriendAdapter.ContactFriend(item, false, char))
                    }
                }
                val char = "#"
                val list1 = dataMap[char]
                if (!list1.isNullOrEmpty()) {
                    friendItems.add(ContactFriendAdapter.ContactFriend(null, true, char))
                    list1.forEach { item ->
                        friendItems.add(ContactFriendAdapter.ContactFriend(item, false, char))
                    }
                }
                // withContext suspends until the cache swap has run on Main. search, which also
                // runs on Main, therefore never sees a half-filled cache, and the cache is ready
                // before the post below.
                withContext(Dispatchers.Main) {
                    this@ContactViewModel.friendItems.clear()
                    this@ContactViewModel.friendItems.addAll(friendItems)
                }
                friendListLiveData.postValue(Resource.success(friendItems.toList()))
                // Applies a pending keyword to the new list. search runs its own coroutines on
                // viewModelScope.
                if (!keyword.isNullOrBlank()) {
                    search(keyword)
                }
            }
        }
    }

    /**
     * Lists the user's teams in two groups, those the user created and those joined (both shown
     * even when empty), and, when picking for a team (mode 2), the world channels of the cached
     * game groups. No team at all is reported as failed, which the team page shows as empty.
     */
    fun loadContactTeams() {
        viewModelScope.launch(Dispatchers.IO) {
            val created = ArrayList<Team>()
            val joined = ArrayList<Team>()
            for (team in TeamDataCache.getInstance().allAdvancedTeams) {
                // Splits the teams by whether the current account created them.
                if (team.creator == NimUIKit.getAccount()) created.add(team) else joined.add(team)
            }
            val teamItems = ArrayList<ContactAdapter.ContactGroup>()
            teamItems.add(ContactAdapter.ContactGroup(appContext.getString(R.string.my_created_team), created))
            teamItems.add(ContactAdapter.ContactGroup(appContext.getString(R.string.my_joined_team), joined))
            // The created and joined groups are always added, so emptiness is judged by their
            // contents.
            var hasContent = created.isNotEmpty() || joined.isNotEmpty()
            if (mode == 2) {
                val channels = ArrayList<Team>()
                // A null result from loadGroups adds no channels. NimTeamAdapter presents each
                // room and group pair as a Team.
                ImGroupCache.getInstance().loadGroups()?.forEach { channels.add(NimTeamAdapter(it.room, it.group)) }
                teamItems.add(ContactAdapter.ContactGroup(appContext.getString(R.string.world_channel), channels))
                hasContent = hasContent || channels.isNotEmpty()
            }
            withContext(Dispatchers.Main) {
                this@ContactViewModel.teamItems.clear()
                this@ContactViewModel.teamItems.addAll(teamItems)
            }
            // Reports failed only when every group is empty.
            teamListLiveData.postValue(if (hasContent) Resource.success(teamItems.toList()) else Resource.failed())
        }
    }

    /**
     * Starts two main-thread coroutines, one filtering the friend cache and one filtering the team
     * cache, with the same keyword.
     */
    fun search(keyword: String?) {
        viewModelScope.launch {
            // A blank keyword restores the full cached friend list, headers included.
            friendListLiveData.value = if (keyword.isNullOrBlank()) {
                if (friendItems.isEmpty()) {
                    Resource.success(emptyList())
                } else {
                    Resource.success(friendItems.toList())
                }
            } else {
                val search = ArrayList<ContactFriendAdapter.ContactFriend>()
                friendItems.forEach { item ->
                    var context = false
                    // Header rows have no data, so neither the id check nor the name check can
                    // match them, and results come back without section headers.
                    if (!item.isGroup) {
                        item.data?.contact?.contactId?.let {
                            if (it.contains(keyword, ignoreCase = true)) {
                                context = true
                            }
                        }
                    }
                    //查询名字
                    if (!context) {
                        item.data?.contact?.displayName?.let {
                            if (it.contains(keyword, ignoreCase = true)) {
                                context = true
                            }
                        }
                    }
                    //查询分组
                    if (!context) {
                        // Also matches a whole section: keyword "b" keeps every item in section B,
                        // ignoring case.
                        context = item.data?.belongsGroup()?.lowercase() == keyword.lowercase()
                    }
                    if (context) {
                        search.add(item)
                    }
                }
                Resource.success(search)
            }
        }
        viewModelScope.launch {
            teamListLiveData.value = if (keyword.isNullOrBlank()) {
                // With a blank keyword and an empty cache, the team list is reported as failed, as
                // loadContactTeams does when no team exists.
                if (teamItems.isEmpty()) {
                    Resource.failed()
                } else {
                    Resource.success(teamItems.toList())
                }
            } else {
                val teams = ArrayList<ContactAdapter.ContactGroup>()
                for (group in teamItems) {
                    val groupName = group.groupName
                    val groupTeams = ArrayList<Team>()
                    for (team in group.teams) {
                        val name = team.name
                        // Unlike the friend search, team names are matched case-sensitively. Every
                        // group is kept, even when none of its teams match.
                        if (name.contains(keyword)) {
                            groupTeams.add(team)
                        }
                    }
                    teams.add(ContactAdapter.ContactGroup(groupName, groupTeams))
                }
                Resource.success(teams)
            }
        }
    }
}
