/*
 * Reads and writes primitive values and strings in the app's private shared preferences, choosing
 * the typed getter or putter from the runtime type of the value passed.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * get(0, key) reads an Int and get("", key) reads a String; a null or other default returns
     * null without reading.
     */
    operator fun get(defaultValue: Any?, key: String): Any? {
        return when (defaultValue) {
            is String -> prefs.getString(key, defaultValue)
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Int -> prefs.getInt(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            is Long -> prefs.getLong(key, defaultValue)
            else -> null
        }
    }

    /**
     * apply() writes in the background; a null or unsupported value throws inside the edit block,
     * so the edit is never applied.
     */
    operator fun set(value: Any?, key: String) {
        prefs.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw IllegalArgumentException("Unsupported type when set")
            }
        }.apply()
    }

    // The same write under the names the callers use, value first.
    fun put(value: Any?, key: String) = set(value, key)
    fun save(value: Any?, key: String) = set(value, key)
    /**
     * A null string reaches the else branch of set and throws.
     */
    fun putString(value: String?, key: String) = set(value, key)
    fun setString(value: String?, key: String) = set(value, key)
    fun setBoolean(value: Boolean, key: String) = set(value, key)
    fun saveInt(value: Int, key: String) = set(value, key)
}
