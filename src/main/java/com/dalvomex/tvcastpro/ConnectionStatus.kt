/*
 * Three payload-free states are singletons, while each failure state carries its own message text.
 */
package com.dalvomex.tvcastpro

// Possible states of the connection
sealed class ConnectionStatus {
    object Disconnected : ConnectionStatus()
    object Connecting : ConnectionStatus()
    object Connected : ConnectionStatus()
    data class InvalidCode(val reason: String) : ConnectionStatus()
    /**
     * Offline may hold no error text, since lastError defaults to null.
     */
    data class Offline(val lastError: String? = null) : ConnectionStatus()
    data class ServerError(val message: String) : ConnectionStatus()
}
