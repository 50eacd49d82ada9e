package app.json

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The app's one Gson instance, for the JSON the session stores and the payloads it reads.
 */
class JsonParser private constructor() {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** toJson under the short name some callers use. */
    fun f(value: Any?): String = toJson(value)

    /** Null or blank text gives null. */
    fun <T> fromJson(type: Class<T>, json: String?): T? = if (json.isNullOrBlank()) null else gson.fromJson(json, type)

    fun <T> fromJson(type: Class<T>, json: JsonElement?): T? = if (json == null) null else gson.fromJson(json, type)

    fun <T> fromJson(type: java.lang.reflect.Type, json: String?): T? = if (json.isNullOrBlank()) null else gson.fromJson(json, type)

    companion object {
        private val INSTANCE = JsonParser()

        @JvmStatic
        fun instance(): JsonParser = INSTANCE

        @JvmStatic
        fun getInstance(): JsonParser = INSTANCE
    }
}
