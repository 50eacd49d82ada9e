/*
 * Lists ranked packages in a vertical RecyclerView whose RankAdapter sits in a behavior subject
 * shared with PackageCallback. onViewCreated feeds input streams to the view model: the
 * view-created signal, reload, item selection, the throttled proceed button and proceedEvent. It
 * then routes the view model's output events back to handlers on this fragment. viewCreatedEvent
 * fires last, after every subscription is in place, so the view model sees the first signal.
 */
package app.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.main2.PackageListConsumer
import app.main2.PackageViewModel
import app.main2.ReloadConsumer
import app.ui.BindingEventConsumer
import app.ui.FragmentEventConsumer
import app.ui.adapter.RankAdapter
import app.ui.binding.PackageTabsBinding
import app.ui4.BaseScreenFragment
import app.util.RxViewUtil
import app.util.f
import app.util.k
import org.koin.androidx.viewmodel.ext.android.viewModel

class PackageTabsFragment : BaseScreenFragment<PackageTabsBinding>() {

    // region viewModel
    val viewModel by viewModel<PackageViewModel>()
    // endregion

    // region variables
    val adapter = RxViewUtil.createBehaviorSubjectWithDefault(RankAdapter())
    val proceedEvent = RxViewUtil.createPublishSubject<Unit>()
    val viewCreatedEvent = RxViewUtil.createPublishSubject<Unit>()
    /**
     * Each read returns the base class's retrySignal, so reloads go to ReloadConsumer kind 0.
     */
    val reloadEvent get() = retrySignal
    // endregion

    // region life cycle
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PackageTabsBinding {
        // Touch blocking is turned off before the binding is inflated.
        setTouchBlocked(false)
        return PackageTabsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Disabling splitting means a multi-finger touch cannot reach two rows at once.
        recyclerView.setMotionEventSplittingEnabled(false)
        recyclerView.adapter = adapter.k()
        bindViewModel(viewModel)

        // region binding
        val inputBinding = binding!!
        viewModel.lifecycleDisposable.f(disposeBag)
        viewModel.consume(viewCreatedEvent, PackageListConsumer(viewModel, 0))
        viewModel.consume(reloadEvent, ReloadConsumer(viewModel, 0))
        viewModel.consume(adapter.k()!!.itemSelectEvent, PackageListConsumer(viewModel, 1))
        // Taps within 500ms of the previous one are dropped, so quick double taps send one reload
        // of kind 1.
        viewModel.consume(RxViewUtil.throttleClick(inputBinding.proceedButton, 500L), ReloadConsumer(viewModel, 1))
        viewModel.consume(proceedEvent, PackageListConsumer(viewModel, 2))

        val outputBinding = binding!!
        // The package info cover replaces the adapter's rank list, and an add-package event opens
        // the merge dialog through the kind 0 callback.
        consumeOn(viewModel.getPackageInfoCoverEvent, PackageCallback(this, 1))
        consumeOn(viewModel.removePackageEvent, BindingEventConsumer(7, this, outputBinding))

        consumeOn(viewModel.addPackageEvent, PackageCallback(this, 0))
        consumeOn(viewModel.transactionList, FragmentEventConsumer(this, 29))
        // endregion

        viewCreatedEvent.f(Unit)
    }
    // endregion

    fun <T : Any> consumeOn(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = observe(source, consumer)
}
