/*
 * Cuts one frame out of a sprite sheet bitmap from Glide and publishes it, with the sheet's pixel
 * size, through Compose state. All frames sit side by side in a single row starting at the top
 * edge. A frame whose rectangle would run past the sheet leaves the bitmap state unchanged.
 */
package com.app.audio.screen.player

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState
import androidx.media3.common.util.Log

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SpriteFrameTarget(
    private val frameIndex: Int,
    private val frameWidth: Int,
    private val frameHeight: Int,
    private val totalWidthDelegate: MutableState<Int>,
    private val totalHeightDelegate: MutableState<Int>,
    private val imageBitmapDelegate: MutableState<Bitmap?>
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Update the total width and height based on the resource
        totalWidthDelegate.value = resource.width
        totalHeightDelegate.value = resource.height
        Log.e("vbn", totalWidthDelegate.value.toString())
        // Frame 3 with 80-pixel-wide frames starts at x = 240.
        val x = frameIndex * frameWidth
        val y = 0

        // Bitmap.createBitmap throws when the rectangle exceeds the source, so such frames are
        // skipped.
        if (x + frameWidth <= totalWidthDelegate.value && y + frameHeight <= totalHeightDelegate.value) {
            val frameBitmap = Bitmap.createBitmap(resource, x, y, frameWidth, frameHeight)
            imageBitmapDelegate.value = frameBitmap

        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
