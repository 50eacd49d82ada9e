/*
 * Reacts to AppUpdateViewModel events by type. Type 0 stores the fetched AppVersionCover and shows
 * a version label. Type 1 posts a skip-update action on the event bus and then closes. Any other
 * type emits the download page link.
 */
package app.main2

import app.device.ActionType
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.AppVersionCover
import io.reactivex.rxjava3.functions.Consumer

/**
 * AppUpdateViewModel event consumer.
 */
class AppUpdateConsumer(
    private val viewModel: AppUpdateViewModel,
    val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                viewModel.apply {
                    val data = t as AppVersionCover
                    appVersion.onNext(data)
                    // While a download is flagged, the forced-update version is shown, otherwise
                    // the latest version. A null version leaves statusText unchanged.
                    val version = if (viewModel.isDownloading.value == true)
                        appVersion.value?.forceUpdateVer
                    else
                        appVersion.value?.latestVer
                    if (version != null) {
                        statusText.onNext(version)
                    }
                }
            }
            1 -> {
                viewModel.apply {
                    eventSubscribeManager.post(ActionEvent(ActionType.SKIP_UPDATE))
                    closeEvent.onNext(Unit)
                }
            }
            else -> {
                // Falls back to a fixed URL when there is no version cover or no extraLink.
                viewModel.apply { apkUrl.onNext(appVersion.value?.extraLink ?: "https://downloads.example/apk/download/android") }
            }
        }
    }
}
