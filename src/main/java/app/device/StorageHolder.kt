package app.device

import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.net.URL

class StorageHolder(
        @JvmField val fileStorage: FileStorageManager
) {
    /**
     * Downloads [url] into the app's gdlottos directory as [fileName] (".apk" added when missing,
     * "android.apk" without a name), emitting the progress in percent, then completes.
     */
    fun downloadUpdate(fileName: String?, url: String?): Observable<Float> = Observable.create { emitter ->
        val name = if (fileName?.endsWith(".apk", true) == true) fileName else (fileName ?: "android").plus(".apk")
        val connection = URL(url).openConnection()
        val total = connection.contentLengthLong
        connection.getInputStream().use { input ->
            File(fileStorage.getDirectory("/gdlottos", true, false), name).outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    done += read
                    if (total > 0) emitter.onNext(done * 100f / total)
                }
            }
        }
        emitter.onNext(100f)
        emitter.onComplete()
    }
}
