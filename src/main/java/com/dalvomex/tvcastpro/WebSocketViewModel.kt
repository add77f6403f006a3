/*
 * Keeps one WebSocket to the pairing server open, exposes the connect config and connection status
 * as Compose state, and applies panel updates that the server pushes. connectWebSocket creates a
 * ClientListener for each socket and records it as activeListener. Callbacks from any other
 * listener are ignored. Failures go through registerFailure and then attemptReconnect, which waits
 * with a growing delay. Auth rejections, or three failures before the first successful open, make
 * the state a sticky InvalidCode that stops all reconnecting. When the system reports a network as
 * available, the backoff is skipped and a connect is made at once.
 */
package com.dalvomex.tvcastpro

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.io.StringReader
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** WebSocket close codes with which the server refuses the connect code, as HTTP 401 and 403. */
val AUTH_REJECTED_CLOSE_CODES = setOf(4401, 4403)

class WebSocketViewModel(
    application: Application,
    initialConfig: Config
) : AndroidViewModel(application) {

    private val _configState = mutableStateOf(initialConfig)
    val configState: State<Config> get() = _configState

    private val _status = mutableStateOf<ConnectionStatus>(ConnectionStatus.Disconnected)
    val status: State<ConnectionStatus> get() = _status

    // Recomputed only when _status changes, so Connecting, Offline and InvalidCode all read as
    // false.
    val isConnected: State<Boolean> = derivedStateOf { _status.value is ConnectionStatus.Connected }

    private val deviceInfoProvider = DeviceInfoProvider(application)
    // Read once at construction; every handshake sent by onOpen reuses this snapshot.
    private val deviceInfo = deviceInfoProvider.getDeviceInfo()

    private val client = HttpClients.shared
    private var webSocket: WebSocket? = null
    /** The current socket's listener; callbacks of a replaced or manually closed socket are ignored. */
    @Volatile private var activeListener: ClientListener? = null
    private var reconnectJob: Job? = null

    // Drives the backoff delay in attemptReconnect, and is reset to 0 by onOpen, retry,
    // disconnectWebSocket and network availability.
    private var reconnectAttempts = 0
    // Counts failures since the last successful open, and only matters while hasEverConnected is
    // false.
    private var consecutiveFailures = 0
    // Decides in registerFailure whether a failure shows Offline or counts toward marking the code
    // invalid.
    private var hasEverConnected = false
    // Blocks attemptReconnect and the network callback; it is set by disconnectWebSocket and
    // markInvalidCode and cleared only by connectWebSocket.
    private var isManualDisconnect = false

    // ConnectivityManager callback: when a network becomes available,
    // we force-reconnect immediately instead of waiting for backoff.
    private val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Log.i("WebSocketVM", "network available, forcing immediate reconnect")
            reconnectAttempts = 0
            consecutiveFailures = 0
            reconnectJob?.cancel()
            // Fires for each network that becomes available, even while connected;
            // connectWebSocket then replaces the live socket with a new one.
            if (_status.value !is ConnectionStatus.InvalidCode && _configState.value.connectID.isNotEmpty() && !isManualDisconnect) {
                connectWebSocket()
            }
        }
    }

    init {
        try {
            connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback
            )
        } catch (t: Throwable) {
            // If registration fails, reconnects still happen, but only through the backoff loop.
            Log.w("WebSocketVM", "registerNetworkCallback failed", t)
        }
    }

    private fun attemptReconnect() {
        if (isManualDisconnect || _status.value is ConnectionStatus.InvalidCode) return
        // At most one pending reconnect exists, so failures that arrive during the wait do not
        // stack delays.
        if (reconnectJob?.isActive == true) return

        reconnectJob = viewModelScope.launch {
            reconnectAttempts++
            val delayTime = (min(reconnectAttempts, 10) * 2000L).coerceAtMost(20_000L)
            // The delay grows linearly and is capped: attempt 1 waits 2000 ms, attempt 5 waits
            // 10000 ms, and attempt 10 or later waits 20000 ms.
            Log.d("WebSocketVM", "Reconnect attempt #$reconnectAttempts in ${delayTime}ms")
            delay(delayTime)
            // No longer pending: a failure of this connect may arrive before the job completes.
            reconnectJob = null
            connectWebSocket()
        }
    }

    fun connectWebSocket() {
        // With no connect code nothing is opened; resetPairing relies on this to stay idle.
        if (_configState.value.connectID.isEmpty()) {
            Log.w("WebSocketVM", "connectID is empty, skipping connection")
            _status.value = ConnectionStatus.Disconnected
            return
        }
        // InvalidCode stays until something sets another status, as resetPairing does, so no
        // connect path gets past here meanwhile.
        if (_status.value is ConnectionStatus.InvalidCode) {
            Log.w("WebSocketVM", "Skipping reconnect — code marked invalid")
            return
        }

        // Clearing the flag here re-enables the reconnect loop for this new connection.
        isManualDisconnect = false
        _status.value = ConnectionStatus.Connecting

        val request = Request.Builder()
            .url("wss://api.service.example/api/v1/client/register")
            .build()

        // A socket still open or connecting is closed first, so that only one stays live.
        webSocket?.close(1000, "Reconnect")
        val listener = ClientListener()
        // The listener is registered before the socket exists, so the new socket's first callback
        // already passes the identity check, while the replaced socket's close callbacks fail it.
        activeListener = listener
        webSocket = client.newWebSocket(request, listener)
    }

    // With silent set, the current status is left as is; updateConfig uses this just before
    // connectWebSocket sets Connecting.
    fun disconnectWebSocket(silent: Boolean = false) {
        isManualDisconnect = true
        reconnectAttempts = 0
        reconnectJob?.cancel()
        // Dropping the listener first makes the close callbacks of this socket no-ops, so the
        // close does not trigger registerFailure or a reconnect.
        activeListener = null
        webSocket?.close(1000, "Manual disconnect")
        webSocket = null
        if (!silent) _status.value = ConnectionStatus.Disconnected
    }

    override fun onCleared() {
        reconnectJob?.cancel()
        webSocket?.close(1000, "ViewModel cleared")
        try {
            // Undoes the registration made in init so the callback does not outlive the ViewModel.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (t: Throwable) {
            Log.w("WebSocketVM", "unregisterNetworkCallback failed", t)
        }
    }

    /** Reset pairing — clears saved config and forces disconnect. */
    fun resetPairing() {
        disconnectWebSocket()
        hasEverConnected = false
        consecutiveFailures = 0
        // An empty connectID makes connectWebSocket and the network callback skip connecting until
        // a new code is set.
        _configState.value = Config(connectID = "", panels = emptyList())
        ConfigStorage.clear(getApplication())
        _status.value = ConnectionStatus.Disconnected
    }

    /** Cancels any pending reconnect and connects again unless the code was marked invalid. */
    fun retry() {
        // Skips any backoff wait still pending and connects immediately with a fresh attempt
        // count.
        reconnectJob?.cancel()
        reconnectAttempts = 0
        if (_status.value !is ConnectionStatus.InvalidCode) {
            connectWebSocket()
        }
    }

    fun updateConfig(newConfig: Config) {
        val previous = _configState.value.connectID
        _configState.value = newConfig
        ConfigStorage.saveConfig(getApplication(), newConfig)
        // A change only to the panels is saved but keeps the current socket.
        if (newConfig.connectID != previous) {
            // The new code starts as never connected, so three failures can again mark it invalid.
            hasEverConnected = false
            consecutiveFailures = 0
            disconnectWebSocket(silent = true)
            connectWebSocket()
        }
    }

    private fun markInvalidCode(reason: String) {
        _status.value = ConnectionStatus.InvalidCode(reason)
        // Setting the manual flag stops attemptReconnect and the network callback from reopening a
        // connection with the rejected code.
        isManualDisconnect = true
        reconnectJob?.cancel()
        webSocket?.close(1000, "invalid code")
        webSocket = null
    }

    // Example: before any open, failures one and two show Connecting and the third marks the code
    // invalid; after one open, every failure shows Offline with its reason.
    private fun registerFailure(reason: String) {
        consecutiveFailures++
        _status.value = when {
            hasEverConnected -> ConnectionStatus.Offline(reason)
            consecutiveFailures >= 3 -> {
                markInvalidCode("Unable to reach server with this connect code.")
                // Returning here skips the assignment below, so InvalidCode set by markInvalidCode
                // is not overwritten.
                return
            }
            else -> ConnectionStatus.Connecting
        }
    }

    inner class ClientListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (this !== activeListener) return
            val handshake: Map<String, String?> = mapOf(
                "client_password" to configState.value.connectID,
                "device_id" to deviceInfo.deviceId,
                "name" to deviceInfo.manufacturer,
                "model_name" to deviceInfo.model,
                "screen" to deviceInfo.resolution
            )
            Log.d("WebSocketVM", "onOpen, sending handshake")
            // Connected is set as soon as the socket opens, before the server has answered the
            // handshake.
            reconnectAttempts = 0
            hasEverConnected = true
            consecutiveFailures = 0
            _status.value = ConnectionStatus.Connected
            webSocket.send(Gson().toJson(handshake))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (this !== activeListener) return
            // Parse on IO; mutate Compose state on Main.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val gson = Gson()
                    val serverResponse = gson.fromJson(StringReader(text), ServerResponse::class.java)

                    // Rejection can also arrive inside an open connection as a message code, and
                    // is handled like an HTTP 401 or 403.
                    if (serverResponse.code == 401 || serverResponse.code == 403) {
                        val reason = serverResponse.msg ?: "Connect code rejected by server"
                        Log.w("WebSocketVM", "Server rejected pairing (code=${serverResponse.code}): $reason")
                        withContext(Dispatchers.Main) {
                            markInvalidCode(reason)
                        }
                        return@launch
                    }

                    if (serverResponse.code == 0 && serverResponse.data.action == "update") {
                        // The TypeToken carries the generic List<Panel> type, which Gson could not
                        // recover from a plain class literal.
                        val panelListType = object : com.google.gson.reflect.TypeToken<List<Panel>>() {}.type
                        val panels: List<Panel> = gson.fromJson(
                            serverResponse.data.config,
                            panelListType
                        )

                        val allFiles = panels.flatMap { it.urls.map { u -> u.uri } }
                        // Runs on IO before the new panels are published, and the result is not
                        // used here.
                        FileStorage.getDownloadedFileUrisParallel(getApplication(), allFiles)
                        FileStorage.pruneCacheIfNeeded(getApplication())

                        withContext(Dispatchers.Main) {
                            // copy keeps the current connectID and replaces only the panels, and
                            // the merged config is then persisted.
                            _configState.value = _configState.value.copy(panels = panels)
                            ConfigStorage.saveConfig(getApplication(), _configState.value)
                        }
                    }
                } catch (e: com.google.gson.JsonSyntaxException) {
                    // Only JSON syntax errors are caught; the bad message is dropped and the
                    // connection stays open.
                    Log.e("WebSocketVM", "Bad server message: $text", e)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Logged before the identity check, so failures of replaced sockets still appear in
            // the log.
            Log.e("WebSocketVM", "onFailure", t)
            if (this !== activeListener) return

            val httpCode = response?.code
            // The server refused the WebSocket upgrade itself, which is final, so no failure is
            // counted and no reconnect follows.
            if (httpCode == 401 || httpCode == 403) {
                markInvalidCode("Server rejected connect code (HTTP $httpCode)")
                return
            }

            val reason = when (t) {
                // Every SSL failure is treated as transient; the reconnect loop retries it.
                is javax.net.ssl.SSLHandshakeException -> {
                    val msg = t.message.orEmpty()
                    when {
                        msg.contains("Connection closed by peer", ignoreCase = true) -> "SSL handshake dropped"
                        msg.contains("Remote host closed connection", ignoreCase = true) -> "SSL handshake dropped"
                        // A handshake whose cause is a socket timeout counts as dropped, not as a
                        // certificate problem.
                        t.cause is java.net.SocketTimeoutException -> "SSL handshake dropped"
                        else -> "SSL certificate error"
                    }
                }
                is java.net.SocketTimeoutException -> "Connection timed out"
                is java.io.IOException -> "Network error: ${t.message}"
                else -> "Unknown error: ${t.message}"
            }

            // The status is updated before reconnecting, because attemptReconnect returns early
            // once registerFailure has marked the code invalid.
            registerFailure(reason)
            attemptReconnect()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.w("WebSocketVM", "onClosing code=$code reason=$reason")
            if (this !== activeListener) return
            // Only the close codes 4401 and 4403 mark the code invalid here; other codes are
            // handled when onClosed arrives.
            if (code in AUTH_REJECTED_CLOSE_CODES) {
                markInvalidCode(reason.ifBlank { "Connect code rejected" })
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.w("WebSocketVM", "onClosed code=$code reason=$reason")
            if (this !== activeListener) return
            // Once the code is marked invalid, the closing of that rejected socket is not counted
            // as another failure.
            if (_status.value is ConnectionStatus.InvalidCode) return
            registerFailure("Connection closed: $reason")
            attemptReconnect()
        }
    }
}
