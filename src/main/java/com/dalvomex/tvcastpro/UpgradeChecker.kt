package com.dalvomex.tvcastpro

import android.util.Log
import com.google.gson.Gson
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Check-on-launch updater: GET the version endpoint, compare against the
 * running versionCode, return the manifest if an update is available.
 *
 *   GET https://api.update-server.example/api/v1/client/version
 *   → { "code": 0, "data": { "version_code":..., "version_name":"...",
 *                            "url":"...", "required":false, "notes":"..." } }
 *
 * Every failure (non-2xx response, missing body, parse or network error) is
 * swallowed and treated as "no update".
 */
object UpgradeChecker {
    private const val TAG = "UpgradeChecker"

    /**
     * Property names match the JSON keys so Gson maps them without annotations.
     */
    data class VersionInfo(
        val version_code: Int,
        val version_name: String,
        val url: String,
        val required: Boolean = false,
        val notes: String? = null
    )

    private data class Envelope(
        val code: Int,
        val msg: String?,
        val data: VersionInfo?
    )

    suspend fun checkForUpdate(currentVersionCode: Int): VersionInfo? = withContext(Dispatchers.IO) {
        return@withContext try {
            // Reuse the shared HttpClients client.
            val req = Request.Builder()
                .url("https://api.update-server.example/api/v1/client/version")
                .build()
            // use closes the response on every path, including the early returns.
            HttpClients.shared.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) {
                    Log.d(TAG, "version check returned HTTP ${resp.code} — skip")
                    return@withContext null
                }
                val body = resp.body ?: return@withContext null
                // The body charset comes from its content type when present, otherwise a default.
                val raw = body.string()
                val env = Gson().fromJson(StringReader(raw), Envelope::class.java)
                // A missing data object yields null before the code is checked.
                val info = env.data ?: return@withContext null
                // Only a strictly newer build counts: current 42 with server 42 gives null, while
                // 43 returns the info. A nonzero envelope code also means no update.
                if (env.code != 0 || info.version_code <= currentVersionCode) return@withContext null
                Log.i(TAG, "update available: ${info.version_name} (${info.version_code})")
                info
            }
        } catch (e: Exception) {
            Log.d(TAG, "version check failed: ${e.message}")
            null
        }
    }
}
