/*
 * Stand-in for the signage server, for runs and tests on this machine only. The real server
 * commands the TVs and is not rebuilt; this one listens on 127.0.0.1 (okhttp's MockWebServer) and
 * answers from its input: the connect codes it knows, a panel list (JSON), a folder of files and,
 * optionally, a version. The app reaches it through the system property tvcast.server.
 *
 *   WebSocket /api/v1/client/register  the handshake's client_password is a known code: the panel
 *                                      list as an update; else {"code":401,"msg":...}
 *   GET /api/v1/file/{uuid}            that file from the folder, else 404
 *   GET /api/v1/client/version         {"code":0,"data":{...}} with the version, else 404
 */
package stubs

import com.google.gson.Gson
import java.io.File
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class SignageServer(
    private val codes: Set<String>,
    private val panelsJson: String,
    private val filesDir: File,
    private val versionCode: Int? = null,
    private val versionName: String? = null
) : Dispatcher() {
    private val gson = Gson()
    private val server = MockWebServer()

    /** Every handshake received, in order. */
    val handshakes = LinkedBlockingQueue<Map<String, Any?>>()

    /** Requests answered so far, WebSocket upgrades included. */
    val requestCount: Int get() = server.requestCount

    /** Starts listening and returns the base URL for tvcast.server. */
    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return "http://127.0.0.1:${server.port}"
    }

    /** Stops listening and drops every open connection. */
    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl?.pathSegments.orEmpty()
        return when {
            segments == listOf("api", "v1", "client", "register") ->
                MockResponse().withWebSocketUpgrade(Session())
            segments.size == 4 && segments.take(3) == listOf("api", "v1", "file") -> file(segments[3])
            segments == listOf("api", "v1", "client", "version") && versionCode != null -> json(
                mapOf(
                    "code" to 0,
                    "data" to mapOf(
                        "version_code" to versionCode,
                        "version_name" to versionName.orEmpty(),
                        "url" to "/api/v1/file/update.apk",
                        "required" to false
                    )
                )
            )
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun file(name: String): MockResponse {
        val file = File(filesDir, name)
        if (!file.isFile || file.canonicalFile.parentFile != filesDir.canonicalFile) {
            return MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(Buffer().write(file.readBytes()))
    }

    private fun json(value: Any) = MockResponse()
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(value))

    private inner class Session : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            @Suppress("UNCHECKED_CAST")
            val handshake = gson.fromJson(text, Map::class.java) as Map<String, Any?>
            handshakes.add(handshake)
            val answer = if (handshake["client_password"] in codes) {
                mapOf("code" to 0, "data" to mapOf("action" to "update", "config" to panelsJson))
            } else {
                mapOf("code" to 401, "msg" to "Unknown connect code")
            }
            webSocket.send(gson.toJson(answer))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }
    }
}

/**
 * Starts the stand-in by hand:
 * PORT CODES(comma-separated) PANELS_JSON_FILE FILES_DIR [VERSION_CODE VERSION_NAME]
 */
fun main(args: Array<String>) {
    val server = SignageServer(
        codes = args[1].split(",").toSet(),
        panelsJson = File(args[2]).readText(),
        filesDir = File(args[3]),
        versionCode = args.getOrNull(4)?.toInt(),
        versionName = args.getOrNull(5)
    )
    println("signage stand-in listening at ${server.start(args[0].toInt())}")
}
