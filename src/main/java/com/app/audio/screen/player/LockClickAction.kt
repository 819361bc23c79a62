package com.app.audio.screen.player

/**
 * Forwards the lock button click to [onLockClick].
 * */
internal class LockClickAction(private val onLockClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Passes the click straight through; no lock state is kept here.
        onLockClick.invoke()
    }
}
