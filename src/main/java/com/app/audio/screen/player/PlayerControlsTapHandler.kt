package com.app.audio.screen.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer

/**
 * Seeks the player on double tap, except for live content
 *
 * @param movieType The current movie type
 * @param onRewindClick It will trigger when user double taps on the LHS side, the player seeks back 10 seconds
 * @param exoPlayer To play the contents
 * @param onForwardClick It will trigger when user double taps on the RHS side, the player seeks forward 10 seconds
 * */
internal class PlayerControlsTapHandler(
    private val movieType: String,
    private val onRewindClick: (Boolean) -> Unit,
    private val exoPlayer: ExoPlayer,
    private val onForwardClick: (Boolean) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // Live content never gets a tap detector; the match is exact and case-sensitive.
        if (movieType == "Live") {
            return
        }
        // Suspends while detecting taps. A double tap within 5 dp of any screen edge is ignored
        // and does not seek.
        pointerInputScope.detectTapGestures(
            onDoubleTap = { offset ->
                val cornerOffsetRadius = with(pointerInputScope) { 5.dp.toPx() }
                val maxWidth = pointerInputScope.size.width
                val maxHeight = pointerInputScope.size.height - cornerOffsetRadius
                // Check if touch is within the corners
                if (offset.x in cornerOffsetRadius..(maxWidth - cornerOffsetRadius) && offset.y in cornerOffsetRadius..maxHeight) {
                    // Determine if clicked on left or right side
                    val middleWidth = maxWidth / 2
                    // middleWidth uses integer halving (1081 px gives 540); a tap exactly on it
                    // counts as the right side.
                    if (offset.x < middleWidth) {
                        // Left side clicked
                        onRewindClick.invoke(true)
                        // The callback runs before the seek. From 4,000 ms the requested position
                        // is -6,000 ms.
                        exoPlayer.seekTo(exoPlayer.currentPosition - 10 * 1000)
                    } else {
                        // Right side clicked
                        onForwardClick.invoke(true)
                        // Adds 10,000 ms to the current position.
                        exoPlayer.seekTo(exoPlayer.currentPosition + 10 * 1000)
                    }
                }
            },
        )
    }
}
