package com.app.audio.player

import android.media.AudioTimestamp
import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric's AudioTrack counts every written frame as played, so a file plays out at once, and
 * its stop() can hang the playback thread. This one plays written frames at the track's sample
 * rate on Robolectric's clock while playing (and, after stop(), until they run out), so the
 * player's position follows idleFor.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var last = -1L
    private var draining = false

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if ((track.playState == AudioTrack.PLAYSTATE_PLAYING || draining) && last >= 0) playedMs += now - last
        last = now
        return minOf(super.getPlaybackHeadPosition().toLong(), playedMs * track.sampleRate / 1000).toInt()
    }

    /** No hardware timestamps: the player then goes by the head position above. */
    @Implementation
    protected fun getTimestamp(timestamp: AudioTimestamp): Boolean = false

    @Implementation
    protected fun stop() {
        getPlaybackHeadPosition()
        draining = true
        ReflectionHelpers.setField(track, "mPlayState", AudioTrack.PLAYSTATE_STOPPED)
    }
}
