package com.sydanex.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The key/value store that the app shares with its Flutter side (the channel's
 * get/saveLocalStorageString|Bool), kept in the app's SharedPreferences.
 */
object LocalStorage {

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(ctx.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * A key never saved reads "".
     */
    fun getString(ctx: Context, key: String): String = prefs(ctx).getString(key, "") ?: ""

    fun saveString(ctx: Context, key: String, value: String) {
        prefs(ctx).edit().putString(key, value).apply()
    }

    fun getBool(ctx: Context, key: String, default: Boolean): Boolean = prefs(ctx).getBoolean(key, default)

    fun saveBool(ctx: Context, key: String, value: Boolean) {
        prefs(ctx).edit().putBoolean(key, value).apply()
    }
}
