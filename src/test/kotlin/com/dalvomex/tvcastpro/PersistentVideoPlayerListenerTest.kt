/*
 * Checks how PersistentVideoPlayerListener reacts to player errors: a decoder that fails to start
 * is retried at lower resolution without skipping, and any other error calls the skip callback
 * once.
 */
package com.dalvomex.tvcastpro

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistentVideoPlayerListenerTest {
    @Test
    fun aDecoderThatCannotStartIsRetriedInSdAndAnyOtherErrorSkipsTheItem() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val selector = DefaultTrackSelector(context)
        val player = ExoPlayer.Builder(context).setTrackSelector(selector).build()
        var skipped = 0
        // The skip callback is held in a MutableState; here it counts calls.
        val listener = PersistentVideoPlayerListener(mutableStateOf({ skipped++ }), player)

        val format = Format.Builder().setSampleMimeType("video/avc").build()
        // A DecoderInitializationException for video/avc, as the cause of an error with code
        // DECODER_INIT_FAILED, is the case that is retried.
        val decoder = MediaCodecRenderer.DecoderInitializationException(format, null, false, 0)
        listener.onPlayerError(PlaybackException("decoder", decoder, PlaybackException.ERROR_CODE_DECODER_INIT_FAILED))
        assertEquals(0, skipped)
        // A maxVideoWidth of 1279 means tracks 1280 pixels wide or more are no longer selected.
        assertEquals(1279, selector.parameters.maxVideoWidth)

        listener.onPlayerError(PlaybackException("io", IOException(), PlaybackException.ERROR_CODE_IO_UNSPECIFIED))
        assertEquals(1, skipped)
        player.release()
    }
}
