/*
 * Holds an integer code, an optional message and an Action payload.
 */
package com.dalvomex.tvcastpro

data class ServerResponse(
    val code: Int,
    val msg: String?,
    val data: Action
)
