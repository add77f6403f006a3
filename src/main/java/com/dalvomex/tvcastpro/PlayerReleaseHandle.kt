/*
 * Releases the ExoPlayer when its Compose disposable effect ends, after which that player cannot
 * be reused.
 */
package com.dalvomex.tvcastpro

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerReleaseHandle(private val exoPlayer: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
