package com.dalvomex.tvcastpro

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.SignageServer

@RunWith(RobolectricTestRunner::class)
class WebSocketViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var server: SignageServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(HttpClients.SERVER_PROPERTY)
    }

    private fun connect(code: String) = WebSocketViewModel(app, Config(code, emptyList())).also {
        it.connectWebSocket()
    }

    @Test
    fun connectSendsTheHandshakeAndGoesOnline() {
        server = startStandIn()
        val vm = connect("ABC")

        val handshake = server!!.handshakes.poll(10, TimeUnit.SECONDS)!!
        assertEquals("ABC", handshake["client_password"])
        assertEquals(setOf("client_password", "device_id", "name", "model_name", "screen"), handshake.keys)
        waitFor { vm.status.value == ConnectionStatus.Connected }
    }

    @Test
    fun updateDownloadsEveryFileSavesAndShowsThePanels() {
        server = startStandIn()
        val vm = connect("ABC")

        waitFor { vm.configState.value.panels.isNotEmpty() }
        val download = File(app.filesDir, "download")
        assertEquals("png", File(download, "a.png").readText())
        assertEquals("mp4", File(download, "b.mp4").readText())
        assertEquals(vm.configState.value, ConfigStorage.loadConfig(app))
        assertEquals(50, vm.configState.value.panels.single().width_percent)
    }

    @Test
    fun aRejectedCodeIsMarkedInvalidWithTheServersReasonAndNotRetried() {
        server = startStandIn()
        val vm = connect("XYZ")

        waitFor { vm.status.value is ConnectionStatus.InvalidCode }
        assertEquals(ConnectionStatus.InvalidCode("Unknown connect code"), vm.status.value)
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        Thread.sleep(300)
        assertEquals(1, server!!.requestCount)
    }

    @Test
    fun threeFailuresBeforeAnySuccessMarkTheCodeInvalid() {
        pointAtNoServer()
        val vm = connect("ABC")

        waitFor { vm.status.value is ConnectionStatus.InvalidCode }
        assertEquals(
            ConnectionStatus.InvalidCode("Unable to reach server with this connect code."),
            vm.status.value
        )
    }

    @Test
    fun afterASuccessADroppedConnectionShowsOfflineAndReconnects() {
        // A fixed port lets the stand-in come back on it after it dropped the connection.
        val port = ServerSocket(0).use { it.localPort }
        server = startStandIn(port = port)
        val vm = connect("ABC")
        server!!.handshakes.poll(10, TimeUnit.SECONDS)!!
        waitFor { vm.status.value == ConnectionStatus.Connected }

        server!!.stop()
        server = startStandIn(port = port)
        val seen = mutableListOf<ConnectionStatus>()
        waitFor {
            seen += vm.status.value
            server!!.handshakes.isNotEmpty() && vm.status.value == ConnectionStatus.Connected
        }
        assertTrue(seen.toString(), seen.any { it is ConnectionStatus.Offline })
    }
}
