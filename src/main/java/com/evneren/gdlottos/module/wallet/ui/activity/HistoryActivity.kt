package com.evneren.gdlottos.module.wallet.ui.activity

import android.os.Bundle
import app.deposit.HistoryEventHandler
import app.main2.CallbackDispatcher
import app.model.WithdrawType
import app.ui.binding.ActivityHistoryBinding
import app.ui4.BaseActivity
import app.util.f
import app.viewmodel.HistoryMasterEventConsumer
import app.viewmodel.HistoryMasterRefreshConsumer
import app.viewmodel.HistoryMasterViewModel
import com.evneren.gdlottos.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The wallet's history screen: one tab per history-master-data entry (CallbackDispatcher 3), each a
 * HistoryFragment. The OPEN_TYPE extra (a WithdrawType name) picks the tab shown first
 * (CallbackHandler 24 → masterDataCount → HistoryEventHandler).
 */
class HistoryActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ActivityHistoryBinding

    val viewModel: HistoryMasterViewModel by viewModel()

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.history)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.lifecycleDisposable.f(disposeBag)

        // The tab to open on comes before the load, so CallbackHandler 24 sees it.
        intent?.getStringExtra("OPEN_TYPE")?.let { name ->
            WithdrawType.values().firstOrNull { it.name == name }?.let { HistoryMasterEventConsumer(viewModel, 0).accept(it) }
        }

        observe(viewModel.masterDataList, CallbackDispatcher(this, 3))
        observe(viewModel.masterDataCount, HistoryEventHandler(this, 1))
        observe(eventBus.events, HistoryEventHandler(this, 0))
        viewModel.observe(showLoadingSignal, HistoryMasterRefreshConsumer(viewModel, 0))

        showLoadingSignal.f(Unit)
    }
}
