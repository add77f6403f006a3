package com.dalvomex.tvcastpro

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

object HttpClients {
    /**
     * Set to a base URL such as http://127.0.0.1:8080 to send every request, REST and WebSocket
     * alike, to that server with its path kept; read on each request.
     */
    const val SERVER_PROPERTY = "tvcast.server"

    val shared: OkHttpClient by lazy { buildSharedClient() }

    @JvmStatic
    fun buildSharedClient(): OkHttpClient = OkHttpClient.Builder()
        .hostnameVerifier(CustomHostnameVerifier())
        .addInterceptor { chain ->
            val request = chain.request()
            // This is read on every request, so tests can repoint the client while it runs. A
            // malformed value makes toHttpUrl throw, and the request fails.
            val server = System.getProperty(SERVER_PROPERTY)?.toHttpUrl()
            if (server == null) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder()
                    .scheme(server.scheme)
                    .host(server.host)
                    .port(server.port)
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
        .build()
}
