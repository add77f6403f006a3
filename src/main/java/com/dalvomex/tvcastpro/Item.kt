/*
 * A data class pairing a uri string with a type string.
 */
package com.dalvomex.tvcastpro

data class Item(val uri: String, val type: String)
