/*
 * Cuts one frame out of a sprite sheet bitmap that Glide delivers and publishes it, with the
 * sheet's pixel size, through Compose mutable state. Frames are laid out six per row, so the index
 * picks a column and a row. A frame whose rectangle would fall outside the sheet leaves the bitmap
 * state unchanged.
 */
package com.app.audio.screen.player

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState
import androidx.media3.common.util.Log

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BunnySpriteFrameTarget(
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
        // The sprite sheet holds six frames per row
        val x = (frameIndex % 6) * frameWidth
        val y = (frameIndex / 6) * frameHeight

        // Bitmap.createBitmap throws when the rectangle goes past the source edges, so
        // out-of-range frames are skipped instead.
        if (x + frameWidth <= totalWidthDelegate.value && y + frameHeight <= totalHeightDelegate.value) {
            val frameBitmap = Bitmap.createBitmap(resource, x, y, frameWidth, frameHeight)
            imageBitmapDelegate.value = frameBitmap

        }
    }

    /**
     * Nothing is cleared here, so the last cut frame stays in state.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
