/*
 * Forwards playback end and errors from an ExoPlayer to a callback read from Compose state, so the
 * newest callback runs without re-registering the listener. A decoder initialization failure
 * triggers a retry at lower resolution; any other error is logged and treated as if the item had
 * ended.
 */
package com.dalvomex.tvcastpro

import android.util.Log
import androidx.compose.runtime.State
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class PersistentVideoPlayerListener(
    private val currentOnVideoEnded: State<() -> Unit>,
    private val exoPlayer: ExoPlayer
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            currentOnVideoEnded.value.invoke()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        if (error.cause is MediaCodecRenderer.DecoderInitializationException) {
            // Limit video to SD so that a decoder can be initialized, and prepare the player again.
            val trackSelector = exoPlayer.trackSelector as? DefaultTrackSelector
            // If the selector is not a DefaultTrackSelector, the size cap is skipped but prepare
            // still retries.
            if (trackSelector != null) {
                val builder = trackSelector.parameters.buildUpon()
                builder.setMaxVideoSizeSd()
                trackSelector.setParameters(builder.build())
            }
            exoPlayer.prepare()
        } else {
            Log.e("PersistentVideoPlayer", "Error: $error, skipping...")
            currentOnVideoEnded.value.invoke()
        }
    }
}
