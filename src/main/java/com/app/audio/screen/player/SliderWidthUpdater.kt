/*
 * Layout callback that copies the measured pixel width of the given coordinates into Compose int
 * state, so the state follows every size the layout reports.
 */
package com.app.audio.screen.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class SliderWidthUpdater(private val sliderWidth: MutableIntState) :
    (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        sliderWidth.intValue = coordinates.size.width
    }
}
