/*
 * Runs the language-picker screen. onCreate inflates and binds the icon-list layout, lets the base
 * class observe LanguageViewModel, then wires the view to it in setupViewModel. Throttled clicks
 * on the three rows go to the view model through LanguageConsumer and LanguageSelectConsumer. The
 * languageChanged and language streams flow back to the activity and the binding. viewCreated
 * fires last, after every subscription exists.
 */
package com.evneren.gdlottos.module.main.ui.activity

import android.os.Bundle
import app.ui4.BaseActivity
import app.ui.binding.IconListBinding
import app.ui.CallbackDispatcher
import app.ui.ObserverConsumer
import com.evneren.gdlottos.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.main2.LanguageConsumer
import app.main2.LanguageSelectConsumer
import app.main2.LanguageViewModel

class ChangeLanguageActivity : BaseActivity() {

    private val viewModel: LanguageViewModel by viewModel()
    private lateinit var binding: IconListBinding
    private val viewCreated = RxViewUtil.createPublishSubject<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IconListBinding.inflate(layoutInflater)
        bindLayout(binding)
        observeViewModel(viewModel)
        binding.setupViewModel(viewModel)
        viewCreated.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.language)

    override fun showHomeAsUp(): Boolean = true

    private fun IconListBinding.setupViewModel(viewModel: LanguageViewModel) {
        // The activity's disposeBag is handed over before the subscribe calls below, so the view
        // model already holds it when those subscriptions are made.
        viewModel.lifecycleDisposable.onNext(disposeBag)
        viewModel.subscribe(viewCreated, LanguageConsumer(viewModel, 0))
        // Each row's clicks pass through throttleClicks with a 500L window, so quick repeated taps
        // on one row do not all reach the consumer.
        viewModel.subscribe(
            RxViewUtil.throttleClicks(firstRow, 500L),
            LanguageSelectConsumer(viewModel, 0)
        )
        viewModel.subscribe(
            RxViewUtil.throttleClicks(secondRow, 500L),
            LanguageConsumer(viewModel, 1)
        )
        viewModel.subscribe(
            RxViewUtil.throttleClicks(thirdRow, 500L),
            LanguageSelectConsumer(viewModel, 1)
        )

        observe(viewModel.languageChanged, CallbackDispatcher(this@ChangeLanguageActivity, 23))
        observe(viewModel.language, ObserverConsumer(this, 22))
    }
}
