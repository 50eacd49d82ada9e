/*
 * Screen that lists providers from NotificationViewModel as tappable text rows and returns the
 * chosen one to the caller. A SpinnerProviderModel from the launching intent goes into
 * selectedModel, and the view model is set up with a ProviderInput built from this activity. Taps
 * push row indices into selectedPosition. When selectedOutput emits, it is returned under the
 * "OBJECT" key and the activity ends; closeSignal ends the activity with no result.
 */
package com.evneren.gdlottos.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import com.evneren.gdlottos.base.SpinnerProviderModel
import app.ui4.BaseActivity
import databinding.SpinnerProviderPickerBinding
import input.ProviderInput
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.inbox.NotificationViewModel
import kotlin.reflect.KClass

class SpinnerProviderPickerActivity : BaseActivity() {

    private val viewModel: NotificationViewModel by viewModel()

    private lateinit var binding: SpinnerProviderPickerBinding

    /**
     * Both subjects are public, and the activity itself is handed to ProviderInput. selectedModel
     * is filled from the intent before that call.
     */
    val selectedModel = RxViewUtil.createBehaviorSubject<SpinnerProviderModel>()
    val selectedPosition = RxViewUtil.createPublishSubject<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            // The model arrives in the "OBJECT" extra and is read according to its type
            val type: KClass<*> = SpinnerProviderModel::class
            val extra: Any? = when (type) {
                String::class -> getStringExtra("OBJECT")
                Int::class -> getIntExtra("OBJECT", 0)
                Double::class -> getDoubleExtra("OBJECT", 0.0)
                Boolean::class -> getBooleanExtra("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(SpinnerProviderModel::class.java)) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // API 33 and later use the typed lookup. Older versions cast the untyped
                        // parcelable, which yields null if it is another type.
                        getParcelableExtra("OBJECT", SpinnerProviderModel::class.java)
                    } else {
                        getParcelableExtra<Parcelable>("OBJECT") as? SpinnerProviderModel
                    }
                } else {
                    null
                }
            }
            (extra as? SpinnerProviderModel)?.let {
                // Qualified with the activity because a bare this inside apply is the Intent.
                this@SpinnerProviderPickerActivity.selectedModel.onNext(it)
            }
        }
        binding = SpinnerProviderPickerBinding.inflate(layoutInflater)
        bindLayout(binding)
        observeViewModel(viewModel)

        viewModel.init(ProviderInput(this))

        val currentBinding = binding
        observe(viewModel.spinnerTitle) {
            currentBinding.toolbarLayout.toolbar.title = it
        }
        observe(viewModel.providerList) { list ->
            currentBinding.providerLayout.removeAllViews()
            list.forEachIndexed { index, label ->
                currentBinding.providerLayout.addView(TextView(this).apply {
                    text = label
                    // Each row emits its own index; for example, with labels [A, B], tapping B
                    // sends 1.
                    setOnClickListener { selectedPosition.onNext(index) }
                })
            }
        }
        observe(viewModel.selectedOutput) {
            setResult(Activity.RESULT_OK, Intent().putExtra("OBJECT", it))
            finish()
        }
        // Finishing here sets no result, so the caller receives the default canceled result.
        observe(viewModel.closeSignal) { finish() }

        showLoadingSignal.onNext(Unit)
    }

    override fun showHomeAsUp(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return ""
    }
}
