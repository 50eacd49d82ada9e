/*
 * A RecyclerView holder base that roots the holder at the binding's root view. As a KoinComponent
 * it gives subclasses store dependencies that are each resolved lazily, on first access rather
 * than when the holder is constructed.
 */
package app.ui4

import androidx.recyclerview.widget.RecyclerView
import app.device.ActionEventBus
import app.device.AppHelper
import app.device.ResourceHelper
import app.device.SessionHolder
import app.device.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewHolder(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    protected val mainStore: SessionManager by inject()
    protected val settingsStore: AppHelper by inject()
    protected val accountStore: ResourceHelper by inject()
    protected val userStore: ActionEventBus by inject()
    protected val ticketStore: SessionHolder by inject()
}
