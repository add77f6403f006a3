package com.dalvomex.tvcastpro

import android.app.Application
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import stubs.SignageServer

@RunWith(RobolectricTestRunner::class)
class WebSocketViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: SignageServer? = null
    private val models = mutableListOf<WebSocketViewModel>()
    private val rawServers = mutableListOf<MockWebServer>()

    /**
     * A model left connected would reconnect into the next test's server, so each one is
     * disconnected, and its downloads are waited for. Servers are stopped here, so that a failed
     * test leaves no socket open.
     */
    @After
    fun tearDown() {
        models.forEach { it.disconnectWebSocket() }
        server?.stop()
        rawServers.forEach { it.shutdown() }
        // Passing each model's scope job makes waitUntilIdle also wait for coroutines still
        // running in its viewModelScope.
        waitUntilIdle(models.map { it.viewModelScope.coroutineContext.job })
        System.clearProperty(HttpClients.SERVER_PROPERTY)
    }

    private fun connect(code: String) = WebSocketViewModel(app, Config(code, emptyList())).also {
        models += it
        it.connectWebSocket()
    }

    @Test
    fun connectSendsTheHandshakeAndGoesOnline() {
        server = startStandIn()
        val vm = connect("ABC")

        val handshake = server!!.handshakes.poll(10, TimeUnit.SECONDS)!!
        assertEquals("ABC", handshake["client_password"])
        // The handshake must carry exactly these five keys, no more.
        assertEquals(setOf("client_password", "device_id", "name", "model_name", "screen"), handshake.keys)
        waitFor { vm.status.value == ConnectionStatus.Connected }
    }

    @Test
    fun updateDownloadsEveryFileSavesAndShowsThePanels() {
        server = startStandIn()
        val vm = connect("ABC")

        waitFor { vm.configState.value.panels.isNotEmpty() }
        val download = File(app.filesDir, "download")
        assertArrayEquals(PNG, File(download, "a.png").readBytes())
        assertEquals("mp4", File(download, "b.mp4").readText())
        // The published state equals the saved one, so a restart would show the same panels.
        assertEquals(vm.configState.value, ConfigStorage.loadConfig(app))
        assertEquals(50, vm.configState.value.panels.single().width_percent)
    }

    @Test
    fun aRejectedCodeIsMarkedInvalidWithTheServersReasonAndNotRetried() {
        server = startStandIn()
        val vm = connect("XYZ")

        waitFor { vm.status.value is ConnectionStatus.InvalidCode }
        assertEquals(ConnectionStatus.InvalidCode("Unknown connect code"), vm.status.value)
        // Advancing the looper 60 seconds would fire any retry timer, so one request in total
        // means no retry was made.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        Thread.sleep(300)
        assertEquals(1, server!!.requestCount)
    }

    @Test
    fun anAuthCloseCodeOrAnHttp401OnTheUpgradeAlsoMarkTheCodeInvalid() {
        val raw = MockWebServer().also { rawServers += it }
        // The first queued response accepts the upgrade and closes at once with 4401 for the first
        // model; the second refuses the upgrade with 401 for the second model.
        raw.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.close(4401, "revoked")
            }
        }))
        raw.enqueue(MockResponse().setResponseCode(401))
        raw.start()
        System.setProperty(HttpClients.SERVER_PROPERTY, raw.url("/").toString())

        val closed = connect("ABC")
        waitFor { closed.status.value is ConnectionStatus.InvalidCode }
        // The close reason becomes the status message.
        assertEquals(ConnectionStatus.InvalidCode("revoked"), closed.status.value)
        val refused = connect("ABC")
        waitFor { refused.status.value is ConnectionStatus.InvalidCode }
        assertEquals(ConnectionStatus.InvalidCode("Server rejected connect code (HTTP 401)"), refused.status.value)
    }

    @Test
    fun threeFailuresBeforeAnySuccessMarkTheCodeInvalid() {
        pointAtNoServer()
        val vm = connect("ABC")

        // Port 1 refuses every attempt, and three failures before any success give InvalidCode
        // with this fixed message.
        waitFor { vm.status.value is ConnectionStatus.InvalidCode }
        assertEquals(
            ConnectionStatus.InvalidCode("Unable to reach server with this connect code."),
            vm.status.value
        )
    }

    /** Connects to a stand-in on a fixed port, so that it can come back on it after a drop. */
    private fun connectOnFixedPort(): Pair<Int, WebSocketViewModel> {
        val port = ServerSocket(0).use { it.localPort }
        server = startStandIn(port = port)
        val vm = connect("ABC")
        server!!.handshakes.poll(10, TimeUnit.SECONDS)!!
        waitFor { vm.status.value == ConnectionStatus.Connected }
        return port to vm
    }

    @Test
    fun afterASuccessADroppedConnectionShowsOfflineAndReconnects() {
        val (port, vm) = connectOnFixedPort()
        server!!.stop()
        server = startStandIn(port = port)
        val seen = mutableListOf<ConnectionStatus>()
        // The status is sampled on each poll, so a short Offline spell between the drop and the
        // reconnect is still recorded.
        waitFor {
            seen += vm.status.value
            server!!.handshakes.isNotEmpty() && vm.status.value == ConnectionStatus.Connected
        }
        assertTrue(seen.toString(), seen.any { it is ConnectionStatus.Offline })
    }

    @Test
    fun anAvailableNetworkReconnectsAtOnce() {
        val (port, vm) = connectOnFixedPort()
        server!!.stop()
        waitFor { vm.status.value is ConnectionStatus.Offline }
        server = startStandIn(port = port)

        // The main looper's clock stands still, so the backoff timer cannot be what reconnects.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Calling onAvailable on every registered callback simulates the network returning, and a
        // handshake within 10 s proves the reconnect came from it.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertEquals("ABC", server!!.handshakes.poll(10, TimeUnit.SECONDS)!!["client_password"])
    }

    @Test
    fun aReplacedSocketIsClosedAndNeitherItsCloseNorAManualOneCountsAsAFailure() {
        val closes = LinkedBlockingQueue<Int>()
        val raw = MockWebServer().also { rawServers += it }
        // Two upgrade responses are queued: one for the first socket and one for the socket that
        // retry opens.
        repeat(2) {
            raw.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    closes.add(code)
                    // Answering with the same code completes the close from the server side, as
                    // SignageServer's Session does.
                    webSocket.close(code, null)
                }
            }))
        }
        raw.start()
        System.setProperty(HttpClients.SERVER_PROPERTY, raw.url("/").toString())

        val vm = connect("ABC")
        waitFor { vm.status.value == ConnectionStatus.Connected }
        vm.retry()
        // retry closes the replaced socket with the normal closure code 1000.
        assertEquals(1000, closes.poll(10, TimeUnit.SECONDS))
        waitFor { raw.requestCount == 2 && vm.status.value == ConnectionStatus.Connected }
        vm.disconnectWebSocket()
        assertEquals(1000, closes.poll(10, TimeUnit.SECONDS))
        // The sleep and looper run let any late close or failure callback arrive, and the status
        // must still be Disconnected.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(ConnectionStatus.Disconnected, vm.status.value)
    }
}
