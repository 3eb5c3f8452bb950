/*
 * Enters a chat room as the screen opens and exits it as the screen is destroyed. onCreate sets up
 * the view, reads the room, the title and any pending share from the intent, and registers for
 * kick-out events. It then starts an enter request behind a cancelable progress dialog. The public
 * fields and methods are public for the listeners, which are built here with this activity.
 * hasEntered decides whether onDestroy exits the room. teamShareId and shareContent hold the share
 * until handleShareMessage sends it.
 */
package com.netease.ps.chatroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.chat.listener.ChatRoomCancelListener
import app.chat.listener.DelayedTask
import app.chat.listener.EnterRoomCallback
import app.chat.listener.EventObserver
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.databinding.ChatRoomActivityBinding
import com.netease.nimlib.chatroom.ChatRoomCallbackAdapter
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.ps.chatroom.fragment.ChatRoomFragment
import com.netease.sj.R
import com.netease.uu.core.UUActivity
import share.ShareContent

/**
 * A chat room (world channel): enters the room given by the intent, shows its chat, and once in
 * sends what it was opened to share (a team card or a link).
 */
class ChatRoomActivity : UUActivity() {

    lateinit var binding: ChatRoomActivityBinding

    /**
     * Stays empty when the intent has no room id, and is then passed as it is to
     * EnterChatRoomData.
     */
    @JvmField
    var roomId: String = ""

    lateinit var roomInfo: ChatRoomInfo

    /**
     * The pending enter call, kept so onEnterResponse can drop it once the request has answered.
     */
    @JvmField
    var enterRequest: AbortableFuture<EnterChatRoomResultData>? = null

    /**
     * Gates exitChatRoom in onDestroy. leaveRoom and closeRoom clear it before finishing, because
     * in those cases the room is already left.
     */
    @JvmField
    var hasEntered = false

    @JvmField
    var appKey: String? = null

    @JvmField
    var linkAddress: String? = null

    /**
     * Pending share, read from the intent. handleShareMessage clears it and shareContent after
     * sending, so the share goes out only once.
     */
    @JvmField
    var teamShareId: String? = null

    @JvmField
    var shareContent: ShareContent? = null

    /**
     * Kept as one field because the same instance has to be passed to the register call (true) in
     * onCreate and the unregister call (false) in onDestroy.
     */
    @Suppress("UNCHECKED_CAST")
    private val kickOutObserver = EventObserver(this, 0) as Observer<ChatRoomKickOutEvent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatRoomActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Must run after binding is set, because it writes the toolbar title. It must also run
        // before enterRoom, which reads roomId.
        readIntent(intent)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, true)
        enterRoom()
    }

    override fun onDestroy() {
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, false)
        // Only a room that counts as entered is exited. After a kick-out or a user exit, the flag
        // is already false.
        if (hasEntered) {
            NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
        }
        super.onDestroy()
    }

    private fun readIntent(intent: Intent) {
        // The elvis operator keeps the old value when an extra is missing. roomId then stays
        // empty, and the toolbar keeps the title the layout gave it.
        roomId = intent.getStringExtra(EXTRA_ROOM_ID) ?: roomId
        binding.toolbar.title = intent.getStringExtra(EXTRA_ROOM_NAME) ?: binding.toolbar.title
        appKey = intent.getStringExtra(EXTRA_APP_KEY)
        linkAddress = intent.getStringExtra(EXTRA_LINK)
        teamShareId = intent.getStringExtra(EXTRA_SHARE_TEAM_ID)
        // as? gives null rather than throwing when the extra is missing or is not a ShareContent.
        shareContent = intent.getSerializableExtra(EXTRA_SHARE_URL_ITEM) as? ShareContent
    }

    private fun enterRoom() {
        // The dialog is cancelable. Cancelling it is handled by ChatRoomCancelListener, built with
        // this activity.
        DialogMaker.showProgressDialog(this, null, true).setOnCancelListener(ChatRoomCancelListener(this))
        val data = EnterChatRoomData(roomId)
        val account = intent.getStringExtra(EXTRA_ACCOUNT)
        if (!account.isNullOrEmpty()) {
            // The room is entered with the app's own account; the room addresses come from
            // ChatRoomCallbackAdapter.
            data.setIndependentMode(ChatRoomCallbackAdapter(this), account, intent.getStringExtra(EXTRA_PWD) ?: "")
        }
        // The future is stored before the callback is attached, so onEnterResponse can clear it
        // when the answer arrives.
        enterRequest = NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 1)
        enterRequest?.setCallback(EnterRoomCallback(this))
    }

    /** In the room: show its chat. */
    fun onEnterSuccess() {
        // The lookup stops a repeated enter success from stacking a second chat fragment.
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        if (supportFragmentManager.findFragmentById(R.id.chat_room_fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_room_fragment_container, ChatRoomFragment())
                .commitAllowingStateLoss()
        }
    }

    /** Sends the share message once the chat is shown; nothing for null. */
    fun handleShareMessage(message: IMMessage?) {
        // isFinishing stops a retry from sending once the screen is closing.
        if (message == null || isFinishing) return
        val chat = supportFragmentManager.findFragmentById(R.id.chat_room_fragment_container)
        // Both the fragment and its view are checked. A commitAllowingStateLoss runs later, so
        // just after onEnterSuccess the fragment may not be in place yet.
        if (chat == null || chat.view == null) {
            // The chat is not laid out yet: try again shortly.
            Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, message, 0), 300)
            return
        }
        // The cast throws ClassCastException for any IMMessage that was not built as a
        // ChatRoomMessage.
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message as ChatRoomMessage, false)
        // Cleared after sending so the same share is not sent again.
        teamShareId = null
        shareContent = null
    }

    /** Kicked out of the room: leave the screen. */
    fun leaveRoom() {
        hasEntered = false
        finish()
    }

    /** The user left the room (already exited on the service). */
    fun closeRoom() {
        hasEntered = false
        finish()
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val EXTRA_ROOM_ID = "room_id"
        const val EXTRA_ROOM_NAME = "room_name"
        const val EXTRA_MODE = "mode"
        const val EXTRA_APP_KEY = "app_key"
        const val EXTRA_ACCOUNT = "account"
        const val EXTRA_PWD = "pwd"
        const val EXTRA_LINK = "link"
        const val EXTRA_SHARE_TEAM_ID = "share_team_id"
        const val EXTRA_SHARE_URL_ITEM = "share_url_item"

        /**
         * The password and link are sent empty and the mode is always 0. SINGLE_TOP reuses an
         * instance that is already on top instead of stacking a new one.
         */
        @JvmStatic
        fun start(context: Context, roomId: String?, roomName: String?, appKey: String?, account: String?) {
            val intent = Intent(context, ChatRoomActivity::class.java)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_ROOM_NAME, roomName)
                .putExtra(EXTRA_MODE, 0)
                .putExtra(EXTRA_APP_KEY, appKey)
                .putExtra(EXTRA_ACCOUNT, account)
                .putExtra(EXTRA_PWD, "")
                .putExtra(EXTRA_LINK, "")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /** The enter request answered: its progress dialog goes. */
        @JvmStatic
        fun onEnterResponse(activity: ChatRoomActivity) {
            DialogMaker.dismissProgressDialog()
            // Dropping the answered future leaves enterRequest null until the next enter.
            activity.enterRequest = null
        }
    }
}
