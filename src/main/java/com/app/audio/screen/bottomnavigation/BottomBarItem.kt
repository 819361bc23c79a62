/*
 * Defines the fixed set of bottom navigation entries, each pairing a label string resource, an
 * icon drawable resource and the route string used to navigate.
 */
package com.app.audio.screen.bottomnavigation

import com.app.audio.R

/**
 * Title and icon hold resource IDs, not text or images, so they must be resolved through resources
 * before display.
 */
sealed class BottomBarItem(var title: Int, var icon: Int, var route: String) {
    object Home : BottomBarItem(R.string.home, R.drawable.navigation_home, "home")
    object Search : BottomBarItem(R.string.search, R.drawable.navigation_search, "search")
    object TV : BottomBarItem(R.string.tv, R.drawable.navigation_tv, "tv")
    object Specials : BottomBarItem(R.string.specials, R.drawable.navigation_specials, "specials")
    object Library : BottomBarItem(R.string.library, R.drawable.navigation_library, "library")
    object Profile : BottomBarItem(R.string.profile, R.drawable.navigation_profile, "profile")
}
