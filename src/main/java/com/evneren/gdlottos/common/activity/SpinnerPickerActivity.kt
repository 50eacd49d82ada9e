/*
 * Screen that lets the user pick one entry from a list supplied by InboxViewModel and hands the
 * choice back to the caller. It reads a SpinnerModel from the launching intent and passes it to
 * the view model through an anonymous Input, along with the lifecycle bag and the adapter's click
 * stream. It then shows the lists and titles the view model emits, and finishes on a selection or
 * a close signal.
 */
package com.evneren.gdlottos.common.activity

import app.adapter.SpinnerPickerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.gdlottos.base.SpinnerModel
import app.ui4.BaseActivity
import app.ui.binding.SpinnerPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.inbox.InboxViewModel
import kotlin.reflect.KClass

class SpinnerPickerActivity : BaseActivity() {

    private val viewModel: InboxViewModel by viewModel()

    private lateinit var binding: SpinnerPickerBinding

    /**
     * Holds the caller's model; it is filled from the intent before viewModel.init runs.
     */
    private val selectedModel = RxViewUtil.createBehaviorSubject<SpinnerModel>()

    /**
     * Created with a default adapter, so value is not null. The same instance is set on the list
     * and supplies itemClick, which ties row taps to the view model.
     */
    private val adapterSource = RxViewUtil
        .createBehaviorSubjectWithDefault<SpinnerPickerAdapter>(SpinnerPickerAdapter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            // The model arrives in the "OBJECT" extra and is read according to its type
            val type: KClass<*> = SpinnerModel::class
            // Since type is SpinnerModel::class, no primitive branch matches. The else branch
            // reads a parcelable if SpinnerModel implements Parcelable, and yields null otherwise.
            val extra: Any? = when (type) {
                String::class -> getStringExtra("OBJECT")
                Int::class -> getIntExtra("OBJECT", 0)
                Double::class -> getDoubleExtra("OBJECT", 0.0)
                Boolean::class -> getBooleanExtra("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(SpinnerModel::class.java)) {
                    // API 33 added the typed getParcelableExtra. Older versions use the untyped
                    // call with a safe cast, which gives null on a type mismatch.
                    if (Build.VERSION.SDK_INT >= 33) {
                        getParcelableExtra("OBJECT", SpinnerModel::class.java)
                    } else {
                        getParcelableExtra<Parcelable>("OBJECT") as? SpinnerModel
                    }
                } else {
                    null
                }
            }
            (extra as? SpinnerModel)?.let {
                selectedModel.onNext(it)
            }
        }
        binding = SpinnerPickerBinding.inflate(layoutInflater).apply {
            rvForm.apply {
                layoutManager = LinearLayoutManager(context)
                // Keeps a touch from being split across rows, so two items cannot be tapped at the
                // same time.
                isMotionEventSplittingEnabled = false
                setHasFixedSize(true)
                adapter = adapterSource.value
            }
        }
        bindLayout(binding)
        observeViewModel(viewModel)

        viewModel.init(object : InboxViewModel.Input {
            override fun activityLifecycle() = disposeBag
            override fun spinnerModel() = selectedModel
            override fun itemClick() = adapterSource.value!!.itemClick
        })

        val currentBinding = binding
        observe(viewModel.spinnerList) {
            (currentBinding.rvForm.adapter as? SpinnerPickerAdapter)?.setData(it)
        }
        observe(viewModel.spinnerTitle) {
            currentBinding.toolbarLayout.toolbar.title = it
            title = it
        }
        observe(viewModel.selectedOutput) {
            // Returns the choice under the same "OBJECT" key used for the input, then closes.
            setResult(Activity.RESULT_OK, Intent().putExtra("OBJECT", it))
            finish()
        }
        // Finishing here sets no result, so the caller gets the default canceled result.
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
