/*
 * Placement step that puts the measured child at x equal to minus its own width and at y zero.
 */
package com.app.audio.screen.player

import androidx.compose.ui.layout.Placeable

class VerticalSliderPlacement(private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.apply {
            placeable.place(x = -placeable.width, y = 0)
        }
    }
}
