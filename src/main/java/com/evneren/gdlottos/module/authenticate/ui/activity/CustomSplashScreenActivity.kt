/*
 * Shows the launch screen, hands this activity to StartupViewModel as a CustomSplashInput, and
 * reacts to what the view model emits. A version result either opens a blocking update dialog or
 * calls startProcess. Version text and completion update the label and hide the progress bar.
 * Finished master data calls bindDisposeBag and then openMain. The notification permission answer
 * for request code 1 either closes the prompt or leads to a settings or permission dialog.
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
import splash.CustomSplashInput
import app.auth.viewmodel.StartupViewModel

class CustomSplashScreenActivity : BaseActivity() {

    companion object {
        /**
         * Index into grantResults; only the first result is read.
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

        viewModel.setupInput(CustomSplashInput(this))

        observe(viewModel.versionResult) {
            // Any mismatch counts, not only an older build: with VERSION_CODE 12, a reported "13"
            // or "11" both show the dialog, and only "12" goes on to startProcess.
            val isForceUpdate = BuildConfig.VERSION_CODE.toString() != it.versionCode
            if (isForceUpdate) {
                val forceRegisterString =
                    getString(
                        R.string.version_update_info1,
                        getString(R.string.current_version),
                    )
                showForceRegisterDialog(forceRegisterString)
            } else {
                startProcess()
            }
        }

        observe(viewModel.versionText) {
            binding.updateText.text = it
        }

        observe(viewModel.versionDone) {
            binding.progressbar.isVisible = false
        }

        observe(viewModel.masterDataDone) {
            bindDisposeBag()
            openMain()
        }

        // Checked once at creation; when false, the loading signal is emitted instead and
        // bindDisposeBag is left to the master data observer above.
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
        // Only request code 1 with at least one result is handled; an empty array, as when the
        // request is cancelled, does nothing.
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
                    val message =
                        getString(
                            R.string.app_permission_info3,
                            getString(R.string.app_permission_info_notification),
                        )
                    showSettingsDialog(message)
                    return
                }
                // With a rationale available, the dialog is only shown from Android 13 (API 33),
                // the first level with POST_NOTIFICATIONS; below that a denial ends here with no
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val message =
                        getString(
                            R.string.app_permission_info3,
                            getString(R.string.app_permission_info_notification),
                        )
                    val positiveString = getString(R.string.dialog_go_to_setting)
                    showPermissionDialog(message, positiveString, arrayOf("android.permission.POST_NOTIFICATIONS"))
                }
            }
        }
    }
}
