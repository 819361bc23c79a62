/*
 * Wraps the back-press callback as a no-argument action object.
 */
package com.app.audio.screen.moviedetails

internal class BackPressedAction(
    private val onBackPressed: () -> Unit
): Function0<Unit> {
    override fun invoke(){
        onBackPressed()
    }
}
