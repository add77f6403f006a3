/*
 * Holds a panel's type, its URL items and its placement as percentages.
 */
package com.dalvomex.tvcastpro

data class Panel(val type: String, val urls: List<Item>,val internal: Int?= 5, val x_percent: Int, val y_percent: Int, val width_percent: Int, val height_percent: Int)
