package app.util

import android.net.Uri
import android.util.Base64
import android.content.Context
import java.io.ByteArrayOutputStream

/**
 * Reads a Uri and returns its content as a Base64-encoded string, or null on failure.
 */
fun readUriAsBase64(activity: Context, uri: Uri?): String? {
    return try {
        val inputStream = uri?.let { activity.contentResolver.openInputStream(it) }
        try {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var read: Int
            while (true) {
                // A null uri or a null stream ends the loop at once, so the result is an empty string
                // rather than null.
                val n = inputStream?.read(buffer) ?: break
                read = n
                if (read == -1) break
                output.write(buffer, 0, read)
            }
            val bytes = output.toByteArray()
            Base64.encodeToString(bytes, Base64.DEFAULT)
        } finally {
            inputStream?.close()
        }
    } catch (e: Exception) {
        null
    }
}

/** readUriAsBase64 as an object, as the deposit screen calls it. */
object ImageEncoder {
    @JvmStatic fun readUriAsBase64(activity: Context, uri: Uri?) = app.util.readUriAsBase64(activity, uri)
}
