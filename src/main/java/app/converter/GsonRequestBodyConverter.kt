/*
 * Turns a value into a JSON request body for Retrofit. The Gson TypeAdapter writes through a
 * JsonWriter from the shared Gson into an in-memory Okio buffer as UTF-8, and the buffer's bytes
 * become the body with a JSON media type.
 */
package app.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class GsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)

        adapter.write(jsonWriter, value)
        // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer, so they must
        // be closed before the buffer is read.
        jsonWriter.close()

        return buffer.readByteString().toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {

        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()

        private val UTF_8 = Charset.forName("UTF-8")
    }
}
