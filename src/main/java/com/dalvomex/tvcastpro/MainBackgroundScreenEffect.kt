/*
 * Reacts to connection status changes: on an invalid code it logs the reason, resets pairing and
 * sends the user to the config screen carrying that reason.
 */
package com.dalvomex.tvcastpro

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

@Composable
fun MainBackgroundScreenEffect(
    websocket: WebSocketViewModel,
    navController: NavHostController,
    status: State<ConnectionStatus>
) {
    val statusValue = status.value

    // Keyed on the status value, so the effect restarts each time that key changes.
    LaunchedEffect(statusValue) {
        when (statusValue) {
            is ConnectionStatus.InvalidCode -> {
                Log.w("MainBackgroundScreen", "Invalid code, resetting: ${statusValue.reason}")
                websocket.resetPairing()
                // Encoded so spaces or reserved characters in the reason cannot break the route's
                // query.
                val encodedReason = Uri.encode(statusValue.reason)
                navController.navigate("ConfigScreen?error=$encodedReason") {
                    // Drops main from the back stack, so Back does not return there.
                    popUpTo("main") { inclusive = true }
                }
            }
            else -> Unit
        }
    }
}
