/*
 * Function object that forwards each invocation to the quality callback.
 */
package com.app.audio.screen.player

class QualityClickAction(private val onQualityClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onQualityClick()
    }
}
