/*
 * Shows one account's IM profile and keeps its buttons and switches in step with the friend
 * service. updateUserInfo runs on create and on every resume. It reads whether the account is a
 * friend, whether it is black-listed and whether its messages notify, and it shows the matching
 * buttons and switch states. The view model's LiveData sends the results of mute, stick-top,
 * block, follow and report actions back to observer objects. A friend-service observer, registered
 * in onCreate and removed in onDestroy, handles mute-list changes. checkLogin and canToggle are
 * guards that show a toast and return false when the action cannot go ahead.
 */
package com.netease.ps.im.activity

import app.callbacks.SessionEventObserver
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks.BlacklistToggleListener
import app.callbacks.EditProfileAction
import app.callbacks.FollowStateObserver
import app.callbacks.LiveDataObserver
import app.callbacks.NotifyToggleListener
import app.callbacks.RefreshUserInfoAction
import app.callbacks.SearchResultObserver
import app.callbacks.ShowAddFriendDialogAction
import app.callbacks.ShowRemoveFriendDialogAction
import app.callbacks.ShowReportDialogAction
import app.callbacks.StartChatAction
import app.callbacks.StickTopToggleListener
import app.callbacks.ToggleObserver
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.ps.framework.utils.NetworkUtils
import com.netease.ps.im.IMManager
import com.netease.ps.im.databinding.ActivityUserInfoBinding
import com.netease.ps.im.viewmodel.UserInfoViewModel
import com.netease.sj.R
import com.netease.uu.core.UUActivity
import com.netease.uu.widget.UUToast

/**
 * The IM profile of one account (intent extra EXTRA_ACCOUNT): chat, add or remove the friend,
 * edit the alias, report, and the black list, message notice and stick-top switches.
 */
class UserInfoActivity : UUActivity() {

    lateinit var binding: ActivityUserInfoBinding

    @JvmField
    var account: String? = null

    val viewModel: UserInfoViewModel by lazy { ViewModelProvider(this).get(UserInfoViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, account stays null and updateUserInfo returns early, so the views
        // keep their layout defaults.
        account = intent.getStringExtra(EXTRA_ACCOUNT)
        binding.toolbar.setNavigationOnClickListener { finish() }

        viewModel.muteState.observe(this, ToggleObserver(this, 0))
        // The listener is removed while isChecked is set, so showing the stored state does not
        // fire StickTopToggleListener and send a change.
        viewModel.stickTopState.observe(this) {
            binding.blacklistSwitch.setOnCheckedChangeListener(null)
            binding.blacklistSwitch.isChecked = it
            binding.blacklistSwitch.setOnCheckedChangeListener(StickTopToggleListener(this))
        }
        // muteListObserver is a property initializer, so it exists from construction, before
        // onCreate runs, even though it is declared below.
        NIMClient.getService(FriendServiceObserve::class.java).observeMuteListChangedNotify(muteListObserver, true)
        viewModel.blockState.observe(this, SearchResultObserver(this, 0))
        viewModel.followState.observe(this, FollowStateObserver(this, 0))
        viewModel.reportState.observe(this, LiveDataObserver(this, 0))

        binding.chatButton.setOnClickListener { StartChatAction(this).invoke(it) }
        binding.aliasRow.setOnClickListener { EditProfileAction(this).invoke(it) }
        binding.blockButton.setOnClickListener { ShowAddFriendDialogAction(this).invoke(it) }
        binding.deleteButton.setOnClickListener { ShowRemoveFriendDialogAction(this).invoke(it) }
        binding.arrowImage.setOnClickListener { ShowReportDialogAction(this).invoke(it) }
        binding.avatarView.setOnClickListener { RefreshUserInfoAction(this).invoke(it) }
        updateUserInfo()
    }

    /** The message notice switch follows the mute list, wherever it changes. */
    @Suppress("UNCHECKED_CAST")
    private val muteListObserver = SessionEventObserver(this, 0) as com.netease.nimlib.sdk.Observer<MuteListChangedNotify>

    override fun onDestroy() {
        NIMClient.getService(FriendServiceObserve::class.java).observeMuteListChangedNotify(muteListObserver, false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On first open this runs right after onCreate's own call. Returning to the screen
        // re-reads the friend state, which may have changed elsewhere.
        updateUserInfo()
    }

    /** Shows the account and its friend state; the switches follow the stored settings. */
    private fun updateUserInfo() {
        val account = account ?: return
        binding.nameLabel.text = account
        binding.accountText.text = account
        binding.avatarView.loadBuddyAvatar(account)
        val friendService = NIMClient.getService(FriendService::class.java)
        // A friend gets the delete button and alias row; anyone else gets blockButton, whose click
        // opens the add-friend dialog.
        val isFriend = friendService.isMyFriend(account)
        binding.blockButton.visibility = if (isFriend) View.GONE else View.VISIBLE
        binding.deleteButton.visibility = if (isFriend) View.VISIBLE else View.GONE
        binding.aliasRow.visibility = if (isFriend) View.VISIBLE else View.GONE
        // The listeners are set after the states, so showing a state sends no request.
        binding.muteSwitch.setOnCheckedChangeListener(null)
        binding.topSwitch.setOnCheckedChangeListener(null)
        // muteSwitch shows the black-list state, and topSwitch shows the message-notice state.
        binding.muteSwitch.isChecked = friendService.isInBlackList(account)
        binding.topSwitch.isChecked = friendService.isNeedMessageNotify(account)
        binding.muteSwitch.setOnCheckedChangeListener(BlacklistToggleListener(this))
        binding.topSwitch.setOnCheckedChangeListener(NotifyToggleListener(this))
        // blacklistSwitch only gets its listener back here; its checked state is set by the
        // stickTopState observer.
        binding.blacklistSwitch.setOnCheckedChangeListener(StickTopToggleListener(this))
    }

    /** True when the IM login is done; otherwise asks to log in. */
    fun checkLogin(): Boolean {
        // A false result is meant to stop the caller's action; the toast tells the user why.
        if (IMManager.instance.isLogged()) return true
        UUToast.display(R.string.login_required)
        return false
    }

    /** A switch may only change while the network is there to send the change. */
    fun canToggle(): Boolean {
        // Here too, a false result stops the caller's action and shows a toast asking to check the
        // network.
        if (NetworkUtils.isNetworkAvailable(this)) return true
        UUToast.display(R.string.network_unavailable_check)
        return false
    }

    companion object {
        const val EXTRA_ACCOUNT = "EXTRA_ACCOUNT"
    }
}
