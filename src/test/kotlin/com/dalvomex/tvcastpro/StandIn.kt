package com.dalvomex.tvcastpro

import androidx.core.content.FileProvider
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.robolectric.shadows.ShadowLooper
import stubs.SignageServer

/** The panel list that the stand-in hands out: one panel with an image and a video. */
const val PANELS_JSON = """[{"type":"mixed","urls":[{"uri":"a.png","type":""},{"uri":"b.mp4","type":""}],
    "internal":5,"x_percent":0,"y_percent":0,"width_percent":50,"height_percent":100}]"""

/** A real small PNG for the stand-in's a.png: the example's solid-colour placeholder. */
val PNG: ByteArray = File("stubs/example/files/welcome.png").readBytes()

/** Starts a stand-in that knows the code ABC and serves a.png and b.mp4, and points the app at it. */
fun startStandIn(versionCode: Int? = null, port: Int = 0, panels: String = PANELS_JSON): SignageServer {
    // Each server gets a new temporary folder, so no test sees another's files.
    val files = Files.createTempDirectory("files").toFile()
    File(files, "a.png").writeBytes(PNG)
    File(files, "b.mp4").writeText("mp4")
    val server = SignageServer(setOf("ABC"), panels, files, versionCode, "1.9")
    // start returns the base URL, so every app request from here on goes to this server.
    System.setProperty(HttpClients.SERVER_PROPERTY, server.start(port))
    return server
}

/** Points the app at a port where nothing listens. */
fun pointAtNoServer() {
    System.setProperty(HttpClients.SERVER_PROPERTY, "http://127.0.0.1:1")
}

/** Runs the main looper, advancing its clock, until the condition holds. */
fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // After the timeout (15 s by default), check throws IllegalStateException and fails the
        // test instead of hanging.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // Each round moves the main looper's clock 200 ms, so delayed posts such as backoff timers
        // run. The sleep gives other threads time.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/**
 * Waits until the app runs no request, the given view model scopes hold no coroutine and no other
 * thread runs the app's code, so that no download, socket, reconnect or file lookup of a finished
 * test reaches the next test. Requests are checked first: a socket's messages start downloads only
 * while its call runs.
 */
fun waitUntilIdle(scopes: List<Job> = emptyList()) = waitFor {
    // && stops at the first false, so running calls are checked before the scopes and threads.
    HttpClients.shared.dispatcher.runningCallsCount() == 0 && scopes.all { it.children.none() } &&
        Thread.getAllStackTraces().none { (thread, stack) ->
            thread != Thread.currentThread() && stack.any { it.className.startsWith("com.dalvomex.tvcastpro.") }
        }
}

/** FileProvider keeps its roots per authority for the process; Robolectric gives each test a new filesDir. */
fun forgetFileProviderRoots() {
    // sCache is a private static field. Clearing it makes the next URI lookup build its roots from
    // the current filesDir.
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}
