/*
 * Probes a fixed version endpoint on the IO dispatcher and returns true when any response arrives,
 * false on any exception. The probe client is built once, lazily, from HttpClients.shared with a
 * five-second call timeout.
 */
package com.dalvomex.tvcastpro

import android.util.Log
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object Reachability {
    private const val TAG = "Reachability"
    private val probeClient: OkHttpClient by lazy {
        HttpClients.shared.newBuilder().callTimeout(5, TimeUnit.SECONDS).build()
    }

    /** The probe client, for callers in Java. */
    @JvmStatic
    fun probeClientInstance(): OkHttpClient = probeClient

    suspend fun check(): Boolean = withContext(Dispatchers.IO) {
        try {
            val req = Request.Builder().url("https://api.service.example/api/v1/client/version").build()
            // Any HTTP status, even an error code, counts as reachable; the response is closed
            // unread.
            probeClient.newCall(req).execute().close()
            true
        } catch (e: IOException) {
            Log.d(TAG, "probe failed: ${e.message}")
            false
        } catch (e: Exception) {
            Log.d(TAG, "probe error: ${e.message}")
            false
        }
    }
}
