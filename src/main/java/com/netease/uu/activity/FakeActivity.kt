/*
 * Keeps every live instance of this activity in a shared static stack, pushing it on create and
 * removing it on destroy, and opens it with no transition animation.
 */
package com.netease.uu.activity

import android.app.Activity
import android.os.Bundle
import com.netease.uu.core.UUActivity
import java.util.Stack

class FakeActivity : UUActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stack is created on the first instance and then reused.
        activities = activities.let {
            if (it == null) Stack<Activity>() else it
        }.apply {
            push(this@FakeActivity)
        }
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        activities?.remove(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        private var activities: Stack<Activity>? = null
    }

}
