/*
 * Holds the update screen's state as Rx subjects that AppUpdateConsumer and AppUpdateHandler write
 * and the screen observes. Behavior subjects replay their latest value to each new subscriber,
 * starting from false or 0f where a default is set. apkFile and apkUrl are publish subjects, so
 * they reach current subscribers only.
 */
package app.main2

import android.app.Application
import app.device.ActionEventBus
import app.device.FileStorageManager
import app.device.StorageHolder
import app.ui4.BaseViewModel
import app.util.createBehaviorSubject
import app.util.createBehaviorSubjectWithDefault
import app.util.createPublishSubject
import com.evneren.gdlottos.server.response.AppVersionCover
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

/**
 * ViewModel for app update/download screen.
 * Handles APK download and installation.
 */
class AppUpdateViewModel(
    application: Application,
    val customDownloadManager: StorageHolder,
    val fileStorageManager: FileStorageManager,
    val eventSubscribeManager : ActionEventBus
) : BaseViewModel(application) {

    /**
     * Chooses between forceUpdateVer and latestVer for AppUpdateConsumer's version label.
     */
    val isDownloading: BehaviorSubject<Boolean?> = createBehaviorSubjectWithDefault(false)
    /**
     * Empty until AppUpdateConsumer type 0 stores a cover; the download link, filename and
     * fallback link are all read from it.
     */
    val appVersion: BehaviorSubject<AppVersionCover?> = createBehaviorSubject()
    val statusMessageRes: BehaviorSubject<Int?> = createBehaviorSubject()
    val statusText: BehaviorSubject<String?> = createBehaviorSubject()
    /**
     * Set true by the completion run when the download directory exists; the handler treats null
     * the same as true.
     */
    val isInstalling: BehaviorSubject<Boolean?> = createBehaviorSubjectWithDefault(false)

    // States
    val isDownloadVisible: BehaviorSubject<Boolean?> = createBehaviorSubjectWithDefault(false)

    /**
     * Reset to 0f whenever the download view is hidden.
     */
    val downloadProgress: BehaviorSubject<Float?> = createBehaviorSubjectWithDefault(0f)

    // Events
    val apkFile: PublishSubject<File> = createPublishSubject()
    val apkUrl: PublishSubject<String> = createPublishSubject()

}
