/*
 * Gives views an AppsFlyerManager and adds no behaviour to BaseViewModel.
 */
package app.main

import android.app.Application
import app.device.AppsFlyerManager
import app.ui4.BaseViewModel

class AppsFlyerViewModel(
    application: Application,
    val appsFlyerManager: AppsFlyerManager
) : BaseViewModel(application)
