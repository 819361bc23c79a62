/*
 * Graphics layer settings that stand a slider upright by rotating it 270 degrees about its
 * top-left corner. It holds no state, so one shared object serves every use.
 */
package com.app.audio.screen.player

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

object VerticalSliderLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = 270f
        scope.transformOrigin = TransformOrigin(0f, 0f)
    }
}
