/*
 * Dispatches on kind. Kind 0 handles a secondary swipe-row click. Every other kind handles
 * remote-config completion: it reads the "app_config" string, tells registered listeners when the
 * active values hold it, parses it into a RemoteConfigModel and saves it through ConfigHolder.
 * onReady is called directly only after a successful save; every failure path passes observer and
 * onReady to RemoteConfigHelper.handleConfigFailure.
 */
package app.ui.holder

import android.util.Log

import android.view.View

import app.dispatch.MultiRunnable

import app.remoteconfig.ConfigRepository

import app.remoteconfig.RemoteConfigHelper

import app.ui.binding.SwipeRowBinding

import app.network.ConfigHolder

import app.util.JsonParser

import app.util.LifecycleDisposable

import app.util.RoundAdapter

import com.evneren.gdlottos.server.remote_config.RemoteConfigModel

import org.json.JSONException

class ClickHandler(
    private val binding: Any,
    private val listener: Any,
    private val callback: Any,
    private val kind: Int,
) : (Any) -> Any {
    operator override fun invoke(input: Any): Any = when (kind) {
        0 -> run {
            // Each cast throws ClassCastException when kind 0 is built with other types.
            val binding = binding as SwipeRowBinding; val adapter = listener as RoundAdapter; val holder = callback as SwipeRowViewHolder
            input as View
            binding.swipeLayout.e(true)
            adapter.onSecondarySwipeAction(holder.b())
            Unit
        }
        else -> {
            val observer = binding as LifecycleDisposable
            val repo     = listener as ConfigRepository
            // The cast only checks for a zero-argument function; the Unit return type is erased.
            val onReady  = callback as () -> Unit
            val isSuccess = input as Boolean
            // Reads "app_config" from the active values, falling back to the defaults
            repo.configStore.let { configModel ->
                var rawConfig = configModel.activeConfigs.getContainer()
                    ?.let { try { it.b.getString("app_config") } catch (e: JSONException) { null } }
                // Listeners are notified only when the active values hold the key, never on the
                // default fallback.
                if (rawConfig != null) {
                    configModel.activeConfigs.getContainer()?.let { updated ->
                        synchronized(configModel.listeners) {
                            for (listener in configModel.listeners) {
                                configModel.executor.execute(MultiRunnable(18, listener, updated))
                            }
                        }
                    }
                } else {
                    // When the defaults also lack the key, a warning is logged and rawConfig
                    // becomes "", which leads to the failure path below.
                    rawConfig = configModel.defaultConfigs.getContainer()
                        ?.let { try { it.b.getString("app_config") } catch (e: JSONException) { null } }
                        ?: run { Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key 'app_config'."); "" }
                }
                // Example: key absent from both active and default values gives "", so
                // handleConfigFailure runs and onReady is not called directly.
                if (rawConfig.isNotEmpty()) {
                    try {
                        // Parsing, the cast and the save share one try, so an exception from any
                        // of them goes to handleConfigFailure.
                        ConfigHolder.saveAndNotify(JsonParser.getInstance().fromJson(RemoteConfigModel::class.java, rawConfig) as RemoteConfigModel)
                        onReady()
                    } catch (e: Exception) {
                        RemoteConfigHelper.handleConfigFailure(observer, onReady)
                        e.message
                    }
                } else {
                    RemoteConfigHelper.handleConfigFailure(observer, onReady)
                }
            }
            Unit
        }
    }
}
