package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import config.LoadConfig
import io.reactivex.rxjava3.functions.Consumer
import k7.d_2
import k7.e_2
import k7.f_2
import app.util.LifecycleDisposable
import util.addTo
import java.util.Objects

object RemoteConfigHelper {

    fun observeUntilDisposed(
        disposeBag: LifecycleDisposable,
        function: () -> Unit
    ) {
        val mapper1 = LoadConfig(function, 3)
       var func =  d_2(
            mapper1
        )
        val subscribeImmediately = r7.a_2.b;
        Objects.requireNonNull(subscribeImmediately, "scheduler is null");
        val onError = f_2(func, subscribeImmediately);
        val mapper10 = e_2(onError, subscribeImmediately);
        val observer = UnitCallbackConsumer<Any?>(function)
        val  subscribe = ErrorLogConsumer<Throwable>(function)
        val consumer2 =io.reactivex.rxjava3.internal.observers.LambdaObserver(observer, subscribe);
        mapper10.a(consumer2);
        consumer2.addTo(disposeBag)

    }

    fun fetchRemoteConfig(disposeBag: LifecycleDisposable, callback: (() -> Unit)) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .setFetchTimeoutInSeconds(10)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { observeUntilDisposed(disposeBag, callback) }
            .addOnFailureListener { observeUntilDisposed(disposeBag, callback) }
    }

    // Invokes the callback when the stream fails
    private class ErrorLogConsumer<T>(val function: () -> Unit) : Consumer<T> {
        override fun accept(items: T) {
            val error = items as Throwable
            function()

            error.message
        }
    }

    private class UnitCallbackConsumer<T>(val function: () -> Unit) : Consumer<T> {
        override fun accept(items: T) {
            val result = items as Unit
            function()
        }
    }
}
