/*
 * Downloads files by uuid into an app-private folder, reuses copies already there, and returns
 * FileProvider content URIs for them. getDownloadedFileUri fetches with the shared HTTP client
 * into a temporary part file that is renamed on success, and a cache hit gets its modification
 * time refreshed. The parallel variant runs one such call per uuid on the IO dispatcher.
 * pruneCacheIfNeeded deletes files with the oldest modification times until the folder fits its
 * quota.
 */
package com.dalvomex.tvcastpro

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.UUID

object FileStorage {

    private const val TAG = "FileStorage"
    private const val DOWNLOAD_DIR = "download"
    /**
     * 500 MiB, or 524,288,000 bytes; downloads never check it, so the folder can exceed it until
     * pruneCacheIfNeeded runs.
     */
    private const val CACHE_QUOTA_BYTES = 500L * 1024L * 1024L

    fun getDownloadedFileUri(context: Context, uuid: String): Uri? {
        val dir = File(context.filesDir, DOWNLOAD_DIR).also { it.mkdirs() }
        val file = File(dir, uuid)
        // Rejects a uuid such as "../x" that resolves outside the folder, before any network call.
        if (!isInsideDir(dir, file)) {
            Log.e(TAG, "Invalid file name: $uuid")
            return null
        }

        if (!file.exists()) {
            // Written under a name of its own and renamed once complete, so a killed or concurrent
            // download never leaves a partial file under the uuid.
            val part = File(dir, "$uuid.${UUID.randomUUID()}.part")
            try {
                val request = Request.Builder()
                    .url("https://api.castfiles.example/api/v1/file/$uuid")
                    .build()

                HttpClients.shared.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        response.body?.let { body ->
                            body.source().inputStream().use { input ->
                                part.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                            // Throwing lands in the catch below, which deletes the part file.
                            if (!part.renameTo(file)) throw IOException("Could not rename ${part.name}")
                        } ?: run {
                            Log.e(TAG, "Empty body for $uuid")
                            // Returning inside use still closes the response; no part file exists
                            // yet.
                            return null
                        }
                    } else {
                        Log.e(TAG, "Download failed: HTTP ${response.code} for $uuid")
                        return null
                    }
                }
                Log.i(TAG, "Downloaded ${file.name} (${file.length()} bytes)")
            } catch (e: IOException) {
                Log.e(TAG, "Download error for $uuid: ${e.message}", e)
                // Removes the partial file, which would otherwise stay in the folder.
                part.delete()
                return null
            }
        } else {
            // Touch so pruneCacheIfNeeded evicts least-recently-USED first, not just least-recently-written.
            file.setLastModified(System.currentTimeMillis())
        }

        return try {
            // The authority must match a provider declared for the package; a file outside that
            // provider's configured paths raises IllegalArgumentException.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "FileProvider URI failed: ${e.message}", e)
            null
        }
    }

    private fun isInsideDir(dir: File, file: File): Boolean = try {
        // canonicalPath resolves ".." and links; the trailing separator makes the folder itself
        // and siblings such as "download2" fail the prefix test.
        file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
    } catch (e: IOException) {
        false
    }

    // Downloads all files concurrently; failed downloads are left out of the result.
    suspend fun getDownloadedFileUrisParallel(context: Context, uuids: List<String>): List<Uri> =
        coroutineScope {
            // Results keep the order of uuids, minus failures; duplicate uuids each download into
            // their own part file.
            uuids.map { uuid ->
                async(Dispatchers.IO) { getDownloadedFileUri(context, uuid) }
            }.awaitAll().filterNotNull()
        }

    suspend fun pruneCacheIfNeeded(context: Context) = withContext(Dispatchers.IO) {
        val dir = File(context.filesDir, DOWNLOAD_DIR)
        if (!dir.exists()) return@withContext
        // A null listing ends the prune; part files of running downloads count toward the total.
        val files = dir.listFiles()?.filter { it.isFile } ?: return@withContext
        var total = files.sumOf { it.length() }
        if (total <= CACHE_QUOTA_BYTES) return@withContext
        // Example: at 600 MiB with oldest files of 80 and 50 MiB, both are deleted (520, then 470)
        // before stopping.
        for (candidate in files.sortedBy { it.lastModified() }) {
            if (total <= CACHE_QUOTA_BYTES) break
            val size = candidate.length()
            // A failed delete leaves total unchanged and the loop tries the next file.
            if (candidate.delete()) {
                total -= size
                Log.i(TAG, "pruned ${candidate.name} ($size bytes)")
            }
        }
    }
}
