package com.app.audio.screen.library

/**
 * Tab positions, in the order of the tab labels: my watchlist, downloads, history.
 */
enum class LibraryTab(val tab: Int) {
    MyPlayList(0),
    Downloads(1),
    History(2)
}
