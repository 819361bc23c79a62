/*
 * Measure policy for a vertical slider that swaps width and height constraints before measuring
 * the child. For example, a max width of 40 and max height of 300 become 300 and 40. The child's
 * height is then reported as the layout width and its width as the height, and placement is done
 * by placeVerticalSlider.
 */
package com.app.audio.screen.player

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal val VerticalSliderMeasure: MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val placeable = measurable.measure(
            Constraints(
                constraints.minHeight,
                constraints.maxHeight,
                constraints.minWidth,
                constraints.maxWidth
            )
        )
        layout(placeable.height, placeable.width, placementBlock = placeVerticalSlider(placeable))
    }
