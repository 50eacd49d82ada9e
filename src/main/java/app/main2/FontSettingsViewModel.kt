/*
 * Holds no logic, only the state that FontSizeConsumer and FontScaleConsumer share. Nothing here
 * gives the subjects a starting value; FontSizeConsumer kind 0 seeds the limits and current
 * values, and saveRequested is a publish subject fired after a save.
 */
package app.main2

import android.app.Application
import app.device.SessionManager
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.module.main.model.FontDisplaySizeModel

class FontSettingsViewModel(
    application: Application,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {

    val fontSizeLimits = RxViewUtil.createBehaviorSubject<FontDisplaySizeModel>()
    val fontSizeBase = RxViewUtil.createBehaviorSubject<Pair<Float, Float>>()
    val displayBase = RxViewUtil.createBehaviorSubject<Pair<Float, Float>>()
    val fontSizeAlt = RxViewUtil.createBehaviorSubject<Pair<Float, Float>>()
    /**
     * Each scaled pair is its base pair times the rounded value, with an unset base counted as (1,
     * 1). For example, base (16, 20) at 1.05 gives (16.8, 21.0). fontSizeScaled uses fontSize,
     * while displayScaled and fontSizeAltScaled use displayScale.
     */
    val fontSizeScaled = RxViewUtil.createBehaviorSubject<Pair<Float, Float>>()
    val displayScaled = RxViewUtil.createBehaviorSubject<Pair<Float, Float>>()
    val fontSizeAltScaled = RxViewUtil.createBehaviorSubject<Pair<Float, Float>>()
    val fontSize = RxViewUtil.createBehaviorSubject<Float>()
    val displayScale = RxViewUtil.createBehaviorSubject<Float>()
    val fontSizeIncremented = RxViewUtil.createBehaviorSubject<Float>()
    val displayScaleDecremented = RxViewUtil.createBehaviorSubject<Float>()
    val saveRequested = RxViewUtil.createPublishSubject<Unit>()
}
