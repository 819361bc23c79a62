package com.app.audio.player

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack counts every written frame as played, so a file plays out at once.
 * This one plays frames at the track's sample rate on Robolectric's clock while the track is
 * playing, so the player's position follows idleFor.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var last = -1L
    private var calls = 0

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && last >= 0) playedMs += now - last
        last = now
        if (++calls % 20 == 1) println("head calls=$calls state=${track.playState} now=$now played=$playedMs written=${super.getPlaybackHeadPosition()} rate=${track.sampleRate} thread=${Thread.currentThread().name}")
        return minOf(super.getPlaybackHeadPosition().toLong(), playedMs * track.sampleRate / 1000).toInt()
    }
}
