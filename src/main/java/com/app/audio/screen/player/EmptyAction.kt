/*
 * A single shared () -> Unit object whose call does nothing.
 */
package com.app.audio.screen.player

/**
 * Empty Action
 * */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
