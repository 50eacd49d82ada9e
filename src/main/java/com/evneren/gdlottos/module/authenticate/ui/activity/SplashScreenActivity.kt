/*
 * Shows the splash screen and drives startup through StartupViewModel, which receives this
 * activity as a SplashInput. If the reported version code differs from the build's own, a blocking
 * update dialog opens; a match calls startProcess. Progress text and completion update the label
 * and hide the progress bar, and finished master data calls bindDisposeBag before openMain. At
 * creation, permissionGranted decides between calling bindDisposeBag at once and emitting the
 * loading signal. The notification permission answer for request code 1 either closes the prompt
 * or opens a settings or permission dialog.
 */
package com.evneren.gdlottos.module.authenticate.ui.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import app.ui4.BaseActivity
import com.evneren.gdlottos.BuildConfig
import com.evneren.gdlottos.R
import app.ui.binding.SplashScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionRationale
import splash.SplashInput
import app.auth.viewmodel.StartupViewModel

class SplashScreenActivity : BaseActivity() {

    companion object {
        /**
         * Position 0 in grantResults, the only result read.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun showHomeAsUp(): Boolean = false

    override fun getToolbarTitle(): String = ""

    private lateinit var binding: SplashScreenBinding

    private val viewModel: StartupViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashScreenBinding.inflate(layoutInflater)
        bindLayout(binding)

        observeViewModel(viewModel)

        viewModel.setupInput(SplashInput(this))

        observe(viewModel.versionResult) {
            // Compared as strings: build 20 against "20" continues, while "21" or "19" force the
            // dialog, and so does "020", which does not match as text.
            val force = BuildConfig.VERSION_CODE.toString() != it.versionCode

            if (force) {
                val forceRegisterString = getString(R.string.version_update_info1, getString(R.string.current_version))
                showForceRegisterDialog(forceRegisterString)
            } else {
                startProcess()
            }
        }

        observe(viewModel.versionText) { binding.updateText.text = it }

        observe(viewModel.versionDone) { binding.progressbar.isVisible = false }

        observe(viewModel.masterDataDone) {
            bindDisposeBag()
            openMain()
        }

        if (permissionGranted) {
            bindDisposeBag()
        } else {
            showLoadingSignal.onNext(Unit)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            if (grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {
                closeSignal.onNext(Unit)
                return
            }
            if (grantResults.first() == PackageManager.PERMISSION_DENIED) {
                // Without a rationale to show, the user can only grant the permission from the settings.
                if (!PermissionRationale.shouldShow(
                        this,
                        "android.permission.POST_NOTIFICATIONS",
                    )
                ) {
                    // Reached when no rationale can be shown, so the settings dialog is the only
                    // route left to grant the permission.
                    val message = getString(R.string.app_permission_info3, getString(R.string.app_permission_info_notification))
                    showSettingsDialog(message)
                    return
                }
                // Below Android 13 (API 33), a denial that still has a rationale ends here with no
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val message = getString(R.string.app_permission_info3, getString(R.string.app_permission_info_notification))
                    val positiveString = getString(R.string.dialog_go_to_setting)
                    showPermissionDialog(message, positiveString, arrayOf("android.permission.POST_NOTIFICATIONS"))
                }
            }
        }
    }
}
