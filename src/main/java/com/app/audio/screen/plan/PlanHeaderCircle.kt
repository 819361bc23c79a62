/*
 * Draws a dashed circular outline sized to whichever canvas it is given; as a (DrawScope)->Unit
 * object it can be passed directly as a draw block.
 */
package com.app.audio.screen.plan

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import com.app.audio.theme.Background_1

// Dashed circle outline filling the canvas
object PlanHeaderCircle: (DrawScope)->Unit {
    override fun invoke(drawScope: DrawScope) {
        // Radius is half the shorter side, so a 200x120 canvas gets radius 60 centred at (100,
        // 60); dashes run 10px on, 10px off.
        drawScope.drawCircle(
            color = Background_1,
            radius = drawScope.size.minDimension / 2,
            center = Offset(drawScope.size.width / 2, drawScope.size.height / 2),
            style = Stroke(
                width = 8f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
        )
    }
}
