/*
 * A WorkManager worker that copies the bytes at a URL taken from SharedValues into a file obtained
 * from StorageUtil. It publishes an integer under the PROGRESS key through setProgressAsync: 0
 * first, percentages while copying, and 100 on success. The URL and app name are read once, when
 * the worker is constructed. Any exception inside the try turns the result into Result.failure().
 */
package com.evneren.gdlottos.util

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import shared.SharedValues

import storage.StorageUtil

import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.HashMap

class WorkerUtil(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    var url: String? = ""
    var appName: String? = ""

    init {
        // as? yields null for a missing or non-String entry; URL(null) then throws inside the try
        // and the work fails.
        url = SharedValues.map["APP_URL"] as? String
        appName = SharedValues.map["APP_NAME"] as? String
    }

    // Downloads the file at url into /gdlotto/<appName>/ and reports the progress
    override fun doWork(): Result {
        var hashMap = HashMap<String, Any?>()
        hashMap["PROGRESS"] = 0
        val data = Data.Builder().putAll(hashMap).build()
        setProgressAsync(data)
        val context = applicationContext
        StorageUtil.getFile(
            context,
            "/gdlotto",
            true,
            true
        )
        val file =
            StorageUtil.getFile(
                context,
                "/gdlotto/$appName/",
                false,
                false
            )
        Log.wtf("robin", file.path)
        var isSuccessful = true

        try {
            val url1 = URL(url)
            val conection = url1.openConnection()
            // contentLength is taken from this connection, while the bytes are read from a second
            // stream opened by url1.openStream().
            conection.connect()

            // input stream to read file - with 8k buffer
            val inputStream: InputStream = BufferedInputStream(url1.openStream(), 8192)
            inputStream.use {

            // Output stream to write file
            val outputStream: OutputStream = FileOutputStream(file)
            outputStream.use {
            // The value is -1 when the length is unknown; progress then stays -1, and -1 % 10 is
            // -1, so nothing is reported between 0 and 100.
            val lenghtOfFile = conection.contentLength
            val data1 = ByteArray(1024)
            var total: Long = 0
            var count: Int
            while (inputStream.read(data1).also { count = it } != -1) {
                total += count.toLong()

                // writing data to file
                outputStream.write(data1, 0, count)

                // report progress in steps of 10 percent
                val progress = if (lenghtOfFile > 0) (total * 100 / lenghtOfFile).toInt().toLong() else -1L
                // With 2000 bytes, the chunk ending at 1024 gives 51 and is skipped, while the
                // last chunk gives 100 and is reported. Consecutive chunks at the same multiple of
                // ten each report it again.
                if(progress%10 == 0L)
                {
                    hashMap = HashMap<String, Any?>()
                    hashMap["PROGRESS"] = progress.toInt()
                    val progressdata = Data.Builder().putAll(hashMap).build()
                    setProgressAsync(progressdata)
                }
            }

            // flushing output
            outputStream.flush()

            // closing streams
            outputStream.close()
            inputStream.close()
            }
            }
        } catch (e: Exception) {
            isSuccessful = false
        }
        // 100 is sent here even when the length was unknown.
        return if (isSuccessful) {
            hashMap = HashMap<String, Any?>()
            hashMap["PROGRESS"] = 100
            val progressdata = Data.Builder().putAll(hashMap).build()
            setProgressAsync(progressdata)

            // Indicate whether the work finished successfully with the Result
            Result.success()
        } else Result.failure()
    }
}
