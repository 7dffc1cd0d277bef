package br.com.cyvitia.app.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Flags and recent searches kept in the PREFERENCES_FILE_FIXO preferences, which logout does
 * not clear.
 */
class AppPreferencesFixo private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PreferencesConstants.PREFERENCES_FILE_FIXO, Context.MODE_PRIVATE)

    fun getContentBoolean(key: String): Boolean {
        // A flag that was never set reads as false.
        return preferences.getBoolean(key, false)
    }

    fun setContentBoolean(key: String, value: Boolean) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        preferences.edit().putBoolean(key, value).apply()
    }

    // A JSON list of terms; an empty list when none were stored yet.
    fun getListSearch(key: String): String {
        return preferences.getString(key, "[]") ?: "[]"
    }

    fun setListSearch(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        // Android keeps one SharedPreferences per file, so each call may wrap it anew; none
        // without a context.
        fun getInstance(context: Context?): AppPreferencesFixo? = context?.let { AppPreferencesFixo(it) }
    }
}
