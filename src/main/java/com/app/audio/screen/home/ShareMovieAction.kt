/*
 * Shares a movie by its key through a new Utility instance, using the held context.
 */
package com.app.audio.screen.home

import android.content.Context

import com.app.audio.utility.Utility

internal class ShareMovieAction(private val context: Context) : (String) -> Unit {
    override fun invoke(movieKey: String) {
        Utility().shareMovie(context, movieKey)
    }
}
