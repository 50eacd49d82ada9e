/*
 * Drives the APK update flow of AppUpdateViewModel by type. Type 0 records the downloading flag.
 * Type 1 starts the download and subscribes a type-3 instance as the completion Action, whose run
 * resolves the saved APK file. Any other type, used as a Consumer, hides the progress view unless
 * installing is explicitly false. All state lives in the view model's subjects, so each step only
 * reads and emits there.
 */
package app.main2

import app.util.addTo
import com.evneren.gdlottos.R
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * AppUpdateViewModel event consumer and download completion action.
 */
class AppUpdateHandler(
    private val updateVM: AppUpdateViewModel,
    val type: Int
) : Consumer<Any>, Action {

    override fun accept(p0: Any) {
        when (type) {
            0 -> {
                updateVM.run {
                    isDownloading.onNext(p0 as Boolean)
                }
            }
            1 -> {
                updateVM.run {
                    isDownloadVisible.onNext(true)
                    statusMessageRes.onNext(R.string.downloading)
                    val downloadUrl = appVersion.value?.latestApkLink
                    val fileName = appVersion.value?.filename
                    // The download runs and reports on an io thread, so progress, error messages
                    // and the completion run all emit from a background thread. The disposable
                    // joins the view model's disposables so it can be released with them.
                    customDownloadManager.downloadUpdate(fileName, downloadUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                            { progress -> downloadProgress.onNext(progress) },
                            { error -> message.onNext(error.message.toString()) },
                            AppUpdateHandler(this, 3),
                        ).addTo(disposables.value)
                }
            }
            else -> {
                updateVM.run {
                    // Null counts as installing here, so only an explicit false keeps the download
                    // view and its progress.
                    if (isInstalling.value != false) {
                        isDownloadVisible.onNext(false)
                        downloadProgress.onNext(0f)
                    }
                }
            }
        }
    }

    /**
     * Runs when the download completes and builds the path from the same appVersion filename that
     * was passed to downloadUpdate.
     */
    override fun run() {
        updateVM.run {
            statusMessageRes.onNext(R.string.installing)
            appVersion.let { version ->
                fileStorageManager.getDirectory("/gdlottos", false, false).run {
                    // A missing directory reports installation failure and leaves isInstalling and
                    // apkFile untouched.
                    if(exists()){
                        isInstalling.onNext(true)
                        // Adds .apk unless the name already ends in it, ignoring case. "update"
                        // gives update.apk, "Update.APK" stays as it is, and a null name gives
                        // android.apk.
                        apkFile.onNext(
                            File(
                                "$path${File.separator}${
                                    if (version.value?.filename?.endsWith(".apk", true) == true)
                                        version.value?.filename
                                    else (version.value?.filename ?: "android").plus(".apk")
                                }"
                            )
                        )
                    }else{
                        messageRes.onNext(R.string.installation_failed)
                    }
                }
            }
        }
    }
}
