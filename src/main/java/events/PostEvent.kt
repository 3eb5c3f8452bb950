package events

/** Posted when the user acts on the post with this id (e.g. taps a vote before logging in). */
data class PostEvent(val postId: String)
