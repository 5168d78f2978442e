package com.example.quickdrinkvendor.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored values, every one kept as a String. initialize must run once in the process
 * (Splash does) before get, save or cleardata.
 */
object SharedPreferenceHelper {
    private lateinit var preferences: SharedPreferences

    fun initialize(context: Context) {
        preferences = context.getSharedPreferences("quickdrinkvendor", Context.MODE_PRIVATE)
    }

    /** The stored text, or "" when the key was never saved. */
    fun get(key: String): String {
        return preferences.getString(key, "") ?: ""
    }

    /** Stores value.toString(); null is stored as "". */
    fun save(key: String, value: Any?) {
        preferences.edit().putString(key, (value ?: "").toString()).apply()
    }

    fun cleardata() {
        preferences.edit().clear().apply()
    }
}
