/*
 * Builds the team-creation flow's navigation graph in code and installs it on a NavHostFragment,
 * which hosts the three steps. The steps are the name and game group, choosing the game, then the
 * settings. The graph has three fragment destinations and starts at the first step.
 */
package com.netease.ps.im.activity

import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.netease.ps.im.fragment.CreateGroup1Fragment
import com.netease.ps.im.fragment.CreateGroup2Fragment
import com.netease.ps.im.fragment.CreateGroupSelectGameFragment
import com.netease.sj.R
import com.netease.uu.core.UUActivity

/**
 * Creating a team: hosts the three steps (name and game group, choosing the game, then the
 * team's settings), which move between each other through this screen's navigation graph.
 */
class CreateGroupActivity : UUActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        // After a recreation, the host fragment the fragment manager restored is reused. Otherwise
        // a new host is added with commitNow, so its navController can be read on the next line.
        val host = supportFragmentManager.findFragmentById(R.id.create_group_nav_host) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.create_group_nav_host, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = host.navController
        val provider = navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        // Each destination pairs a navigation id with a fragment class name. The step fragments
        // navigate between each other through these ids.
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        for ((id, step) in listOf(
            R.id.createGroup1Fragment to CreateGroup1Fragment::class.java,
            R.id.createGroupSelectGameFragment to CreateGroupSelectGameFragment::class.java,
            R.id.createGroup2Fragment to CreateGroup2Fragment::class.java
        )) {
            graph.addDestination(fragments.createDestination().apply {
                this.id = id
                className = step.name
            })
        }
        // The start destination must be set before the graph is assigned, because assigning the
        // graph navigates to it.
        graph.startDestination = R.id.createGroup1Fragment
        navController.graph = graph
    }
}
