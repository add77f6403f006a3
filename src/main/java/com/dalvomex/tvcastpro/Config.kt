/*
 * Pairs a connect ID with a list of panels; both are reassignable.
 */
package com.dalvomex.tvcastpro

data class Config(var connectID: String, var panels: List<Panel>)
