/*
 * Holds one menu entry: its display name and an Int icon value.
 */
package com.app.audio.screen.menu

data class MenuItem(val name: String, val icon: Int)
