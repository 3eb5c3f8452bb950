/*
 * @JvmOverloads lets Java callers construct it with no arguments, which leaves postId null.
 */
package com.netease.uu.event.community

class LoginForRecommendTabEvent @JvmOverloads constructor(val postId: String? = null)
