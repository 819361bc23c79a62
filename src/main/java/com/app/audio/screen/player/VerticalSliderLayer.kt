package com.app.audio.screen.player

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

object VerticalSliderLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerBlock: GraphicsLayerScope) {
        // Turns the slider 270° about its top-left corner so it runs vertically.
        layerBlock.rotationZ = 270f
        layerBlock.transformOrigin = TransformOrigin(0f, 0f)
    }
}
