package br.com.cyvitia.app.utils

import android.content.Context
import android.content.SharedPreferences
import br.com.cyvitia.app.MyApplication

/**
 * Session store (tokens, user and anonymous profile ids, review counters) in the
 * PREFERENCES_FILE preferences; cleared on logout.
 */
class AppPreferences private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PreferencesConstants.PREFERENCES_FILE, Context.MODE_PRIVATE)

    fun getContent(key: String): String {
        // A missing key and a stored empty value both read as "", so callers cannot tell them
        // apart.
        return preferences.getString(key, "") ?: ""
    }

    fun setContent(key: String, value: String) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the value.
        preferences.edit().putString(key, value).apply()
    }

    fun clearSharePreferences() {
        preferences.edit().clear().apply()
    }

    companion object {
        // Android keeps one SharedPreferences per file, so each call may wrap it anew. Fragments
        // pass their activity, which is null once detached: the application's context serves then.
        fun getInstance(context: Context?): AppPreferences = AppPreferences(context ?: MyApplication.context)
    }
}
