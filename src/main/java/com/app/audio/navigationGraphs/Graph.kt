/*
 * Holds string constants naming the root navigation graph and each nested graph, one distinct
 * route per graph.
 */
package com.app.audio.navigationGraphs

/**
 * Navigation Graph
 */
object Graph {
    const val ROOT = "root_graph"
    const val AUTHENTICATION = "auth_graph"
    const val HOME = "home_graph"
    const val MENU = "menu_graph"
    const val MOVIE_DETAILS = "movie_details_graph"
    const val VIEW_ALL = "view_all_graph"
}
