/*
 * Maps the grid and list layouts to the integers 1 and 2.
 */
package com.app.audio.enums

enum class ViewType(val type: Int) {
    Grid(1),
    List(2)
}
