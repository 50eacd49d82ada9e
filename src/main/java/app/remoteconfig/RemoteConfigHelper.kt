package app.remoteconfig

import app.network.ConfigHolder
import com.evneren.gdlottos.server.remote_config.RemoteConfigModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.LifecycleDisposable
import app.util.addTo

object RemoteConfigHelper {

    fun observeUntilDisposed(
        disposeBag: LifecycleDisposable,
        function: () -> Unit
    ) {
        // Loads app_config on the io scheduler; the callback runs after it, whether it worked or not.
        Observable.fromCallable { loadAppConfig() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(UnitCallbackConsumer<Any>(function), ErrorLogConsumer<Throwable>(function))
            .addTo(disposeBag)

    }

    /** Reads Remote Config `app_config` into [ConfigHolder] (the base URL of every API). */
    fun loadAppConfig() {
        ConfigHolder.saveAndNotify(Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("app_config"), RemoteConfigModel::class.java))
    }

    fun fetchRemoteConfig(disposeBag: LifecycleDisposable, callback: (() -> Any?)) = fetchRemoteConfig(disposeBag) { _: Boolean -> callback() }

    /** [callback] gets whether the fetch itself succeeded. */
    fun fetchRemoteConfig(disposeBag: LifecycleDisposable, callback: (Boolean) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .setFetchTimeoutInSeconds(10)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { observeUntilDisposed(disposeBag) { callback(true) } }
            .addOnFailureListener { observeUntilDisposed(disposeBag) { callback(false) } }
    }

    /** The Remote Config `error_message` text when [showDialog] is set, else null. */
    fun getErrorMessage(showDialog: Boolean): String? =
        if (showDialog) FirebaseRemoteConfig.getInstance().getString("error_message") else null

    /** The Remote Config `maintenance` text when [isFirstLaunch] is set, else null. */
    fun getMaintenance(isFirstLaunch: Boolean): String? =
        if (isFirstLaunch) FirebaseRemoteConfig.getInstance().getString("maintenance") else null

    // Invokes the callback when the stream fails
    private class ErrorLogConsumer<T : Any>(val function: () -> Unit) : Consumer<T> {
        override fun accept(items: T) {
            val error = items as Throwable
            function()

            error.message
        }
    }

    private class UnitCallbackConsumer<T : Any>(val function: () -> Unit) : Consumer<T> {
        override fun accept(items: T) {
            val result = items as Unit
            function()
        }
    }
}
