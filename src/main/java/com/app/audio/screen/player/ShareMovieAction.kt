package com.app.audio.screen.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

import com.app.audio.utility.Utility

/**
 * handle Share the movie to other users
 * Pauses the playback before sharing
 *
 * @param exoPlayer pause the ExoPlayer
 * @param context The context used for sharing
 * @param movieKey The key of the movie to share
 * */
internal class ShareMovieAction(
    private val exoPlayer: ExoPlayer,
    private val context: Context,
    private val movieKey: String?,
) : () -> Unit {
    override fun invoke() {
        // Playback is paused before the share flow starts.
        exoPlayer.pause()
        val util = Utility()
        // A null key is shared as an empty string; the share still runs.
        util.shareMovie(context, movieKey.orEmpty())
    }
}
