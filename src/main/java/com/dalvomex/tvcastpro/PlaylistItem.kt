/*
 * Pairs a local media URI with its type string, such as image or video.
 */
package com.dalvomex.tvcastpro

import android.net.Uri

data class PlaylistItem(val uri: Uri, val type: String)
