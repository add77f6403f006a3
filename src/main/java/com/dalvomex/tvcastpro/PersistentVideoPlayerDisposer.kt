/*
 * Detaches the playback listener when its Compose disposable effect ends, so the player stops
 * calling into a departed composition.
 */
package com.dalvomex.tvcastpro

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PersistentVideoPlayerDisposer(
    private val exoPlayer: ExoPlayer,
    private val listener: PersistentVideoPlayerListener
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}
