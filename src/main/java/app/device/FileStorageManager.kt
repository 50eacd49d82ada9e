package app.device

import android.content.Context
import java.io.File

class FileStorageManager(@JvmField val context: Context) {
    fun getDirectory(
            fileDir: String,
            mkdirs: Boolean,
            deleteAll: Boolean
    ): File {
        val file = File("${context.getExternalFilesDir(null)}/$fileDir/")

        // File.deleteRecursively removes the file or the directory together with its contents.
        if (deleteAll) file.deleteRecursively()
        if (mkdirs && !file.exists()) file.mkdirs()
        // A new File for the same path is returned.
        return File("${context.getExternalFilesDir(null)}/$fileDir/")
    }
}
