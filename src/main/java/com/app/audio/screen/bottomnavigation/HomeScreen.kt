/*
 * Builds the outer shell around the tab screens: a Scaffold whose bottom bar and content share one
 * NavHostController, so the bar reads the same back stack that the graph pushes to. HomeNavGraph
 * draws the current destination inside a Box padded by the Scaffold's insets. BottomBar watches
 * the current back-stack entry to decide whether to show itself and which tab to highlight.
 * Tapping a tab navigates through that controller, which recomposes the bar with the new
 * selection.
 */
package com.app.audio.screen.bottomnavigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.app.audio.navigationGraphs.HomeNavGraph
import com.app.audio.theme.blackColor

/**
 * The order of this list is the order of the bar's items, and the bar shows only while the current
 * route equals one of these routes.
 */
private val tabs = listOf(
    BottomBarItem.Home, BottomBarItem.Search, BottomBarItem.TV, BottomBarItem.Specials, BottomBarItem.Library, BottomBarItem.Profile
)

/**
 * The home shell: the tabs' own NavHost, with the bottom bar shown only on the tab routes.
 */
@Composable
fun HomeScreen(navController: NavHostController = rememberNavController()) {
    // The padding the Scaffold passes in reserves space for the bar, so the content's last part
    // does not sit underneath it.
    Scaffold(bottomBar = { BottomBar(navController) }) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            HomeNavGraph(navController = navController)
        }
    }
}

@Composable
fun BottomBar(navController: NavHostController) {
    // currentBackStackEntryAsState makes this recompose on each navigation, so visibility and
    // selection follow the back stack. It is null before the graph has an entry, and then the bar
    // is hidden.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val destination = backStackEntry?.destination
    // Moving to any route not in tabs removes the bar entirely, rather than showing it with
    // nothing selected.
    if (tabs.none { it.route == destination?.route }) return
    NavigationBar(containerColor = blackColor) {
        // Selection checks the destination's whole hierarchy, so a route nested under a tab's
        // graph still highlights that tab.
        tabs.forEach { item ->
            NavigationBarItem(
                selected = destination?.hierarchy?.any { it.route == item.route } == true,
                onClick = {
                    navController.navigate(item.route) {
                        // One entry per tab: switching saves the left tab's state and restores
                        // the chosen one's.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        // launchSingleTop stops a second copy from being pushed when the tab
                        // already on top is tapped again. restoreState brings back what saveState
                        // stored when that tab was left.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(painterResource(item.icon), contentDescription = null) },
                label = { Text(stringResource(item.title)) }
            )
        }
    }
}
