package com.dalvomex.tvcastpro

/**
 * The data of a server message: the action ("update") and, for an update, the panel list as a
 * JSON string.
 */
data class Action(val action: String, val config: String)
