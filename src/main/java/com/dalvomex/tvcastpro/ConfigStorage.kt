package com.dalvomex.tvcastpro

import android.content.Context
import com.google.gson.Gson

/**
 * Keeps the pairing (connect code and last panel list) as Gson JSON in SharedPreferences.
 */
object ConfigStorage {
    private const val PREFS = "config"
    private const val KEY = "config"

    fun saveConfig(context: Context, config: Config) {
        // apply() writes to disk later, but the in-memory prefs change at once, so a loadConfig
        // right after sees the new value.
        prefs(context).edit().putString(KEY, Gson().toJson(config)).apply()
    }

    /** The saved config, or an unpaired one (empty connect code) when nothing is saved. */
    fun loadConfig(context: Context): Config =
        prefs(context).getString(KEY, null)?.let { Gson().fromJson(it, Config::class.java) }
            ?: Config(connectID = "", panels = emptyList())

    fun clear(context: Context) {
        prefs(context).edit().remove(KEY).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
