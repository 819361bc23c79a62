package com.app.audio.commonUI

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A horizontal dotted line: one dash of half a step at the start of each step, over the full
 * width and height of the drawn area.
 */
data class DottedShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) =
        Outline.Generic(Path().apply {
            val stepPx = with(density) { step.toPx() }
            val stepsCount = (size.width / stepPx).roundToInt().coerceAtLeast(1)
            val actualStep = size.width / stepsCount
            val dotSize = Size(width = actualStep / 2, height = size.height)
            for (i in 0 until stepsCount) {
                addRect(Rect(offset = Offset(x = i * actualStep, y = 0f), size = dotSize))
            }
            close()
        })
}
