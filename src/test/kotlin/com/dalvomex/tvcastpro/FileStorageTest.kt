package com.dalvomex.tvcastpro

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SignageServer

@RunWith(RobolectricTestRunner::class)
class FileStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dir = File(context.filesDir, "download")
    private var server: SignageServer? = null

    @Before
    fun setUp() = forgetFileProviderRoots()

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(HttpClients.SERVER_PROPERTY)
    }

    @Test
    fun aCachedFileIsReusedWithoutARequestAndAMissingOneIsDownloaded() {
        server = startStandIn()
        dir.mkdirs()
        File(dir, "b.mp4").writeText("cached")

        assertNotNull(FileStorage.getDownloadedFileUri(context, "b.mp4"))
        // Zero requests proves b.mp4 came from disk; the unchanged text proves it was not
        // overwritten.
        assertEquals(0, server!!.requestCount)
        assertEquals("cached", File(dir, "b.mp4").readText())
        assertNotNull(FileStorage.getDownloadedFileUri(context, "a.png"))
        assertArrayEquals(PNG, File(dir, "a.png").readBytes())
    }

    @Test
    fun aFailedDownloadLeavesNoFileAndNamesOutsideTheFolderAreRefused() {
        server = startStandIn()
        assertNull(FileStorage.getDownloadedFileUri(context, "missing.png"))
        assertFalse(File(dir, "missing.png").exists())
        assertNull(FileStorage.getDownloadedFileUri(context, "../a.png"))
        // Only missing.png reached the server. ../a.png was refused before any request, so the
        // count stays at 1.
        assertEquals(1, server!!.requestCount)
        pointAtNoServer()
        assertNull(FileStorage.getDownloadedFileUri(context, "a.png"))
        assertFalse(File(dir, "a.png").exists())
    }

    @Test
    fun aDownloadStillBeingWrittenIsNotServedAsCached() {
        val raw = MockWebServer()
        // Throttling sends 16 bytes every 150 ms, so a.png appears on disk well before its body is
        // complete, which opens a window for the second call.
        raw.enqueue(MockResponse().setBody(Buffer().write(PNG)).throttleBody(16, 150, TimeUnit.MILLISECONDS))
        raw.start()
        System.setProperty(HttpClients.SERVER_PROPERTY, raw.url("/").toString())

        val first = thread { FileStorage.getDownloadedFileUri(context, "a.png") }
        waitFor { File(dir, "a.png").exists() }
        // This second call is made while the first is still writing, yet the file it points to
        // must end up equal to the full PNG.
        assertNotNull(FileStorage.getDownloadedFileUri(context, "a.png"))
        assertArrayEquals(PNG, File(dir, "a.png").readBytes())
        first.join()
        raw.shutdown()
    }

    @Test
    fun pruningAboveTheQuotaDeletesTheLeastRecentlyUsedFirst() = runBlocking {
        dir.mkdirs()
        val mib = 1024L * 1024L
        // Sparse files reach the quota without writing it.
        listOf("old" to 200L, "middle" to 200L, "new" to 200L).forEachIndexed { i, (name, size) ->
            RandomAccessFile(File(dir, name), "rw").use { it.setLength(size * mib) }
            // Modification times of 1 000 000, 2 000 000 and 3 000 000 ms make old the least
            // recently used. The three files total 600 MiB, and deleting only old leaves 400 MiB,
            // which the test expects to be within the quota.
            File(dir, name).setLastModified(1_000_000L * (i + 1))
        }

        FileStorage.pruneCacheIfNeeded(context)

        assertFalse(File(dir, "old").exists())
        assertTrue(File(dir, "middle").exists() && File(dir, "new").exists())
    }
}
