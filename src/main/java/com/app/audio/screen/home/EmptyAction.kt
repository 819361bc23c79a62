/*
 * A single shared callback that does nothing, for clicks that need no action.
 */
package com.app.audio.screen.home

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
