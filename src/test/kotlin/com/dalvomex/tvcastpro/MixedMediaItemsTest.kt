/*
 * Checks loadMixedMediaItems on one mixed panel with five items. a.png and b.JPEG become images
 * and c.mp4 becomes a video. d.png is a video because its given type wins, and ../x.png is
 * dropped, leaving four items. Every name is written to filesDir/download first, and the first
 * item's URI must be the FileProvider content URI.
 */
package com.dalvomex.tvcastpro

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MixedMediaItemsTest {
    @Before
    fun setUp() = forgetFileProviderRoots()

    @Test
    fun typeComesFromTheNameUnlessGivenAndNamesOutsideTheFolderAreDropped() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dir = File(context.filesDir, "download").apply { mkdirs() }
        listOf("a.png", "b.JPEG", "c.mp4", "d.png").forEach { File(dir, it).writeText("x") }
        val panel = Panel(
            "mixed",
            listOf(Item("a.png", ""), Item("b.JPEG", ""), Item("c.mp4", ""), Item("d.png", "video"), Item("../x.png", "")),
            5, 0, 0, 100, 100
        )

        val items = loadMixedMediaItems(panel, context)

        assertEquals(listOf("image", "image", "video", "video"), items.map { it.type })
        assertEquals("content://com.dalvomex.tvcastpro.fileprovider/download/a.png", items[0].uri.toString())
    }
}
