/*
 * Turns a panel's URL items into playlist items, keeping only those already downloaded, each with
 * its given type or one guessed from the URI ending.
 */
package com.dalvomex.tvcastpro

import android.content.Context

fun loadMixedMediaItems(panel: Panel, context: Context): List<PlaylistItem> {
    return panel.urls.mapNotNull { urlItem ->
        val uriString = urlItem.uri
        // Example: empty type with "a.JPG" gives image, with "clip.mp4" gives video.
        val type = when {
            urlItem.type.isNotEmpty() -> urlItem.type
            uriString.endsWith("png", ignoreCase = true) ||
            uriString.endsWith("jpg", ignoreCase = true) ||
            uriString.endsWith("jpeg", ignoreCase = true) -> "image"
            else -> "video"
        }
        FileStorage.getDownloadedFileUri(context, uriString)?.let { uri ->
            PlaylistItem(uri = uri, type = type)
        }
    }
}
