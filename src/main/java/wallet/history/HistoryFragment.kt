/*
 * Hosts a swipe-to-refresh history list with a filter panel, wiring user input into
 * HistoryViewModel and its outputs back onto the views. A keyword can arrive through fragment
 * arguments in onCreate, and onViewCreated then builds a HistoryAdapter for it, installs that
 * adapter and attaches a load-more scroll listener. Every subject and throttled click is fed to
 * the view model through a consumer whose integer selects the action, and each observed output
 * goes to a consumer or lambda. Becoming menu-visible emits on loadingSubject, which reaches the
 * view model through HistorySignalConsumer part 0.
 */
package wallet.history

import adapter.HistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseBindingFragment
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottos.server.response.HistoryData
import app.ui.binding.CardFormBinding
import app.ui.binding.SwipeListPanelBinding
import listener.LoadMoreListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.ValidationHelper
import app.util.f
import app.util.k
import app.viewmodel.HistorySignalConsumer
import app.viewmodel.HistoryDataConsumer
import wallet.history.OrderEventConsumer
import wallet.history.WalletEventConsumer
import app.viewmodel.HistoryViewModel

class HistoryFragment : BaseBindingFragment<SwipeListPanelBinding>() {

    val viewModel: HistoryViewModel by viewModel()

    /**
     * Filled by onCreate from the "STRING" argument; onViewCreated reads it with k() and, only
     * when a value is present, swaps in an adapter built for it.
     */
    val keywordSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createSubject()
    /**
     * Starts with a default adapter, so the adapter assignment and the k()!! in onViewCreated have
     * a value even when no keyword was given.
     */
    val historyRequestSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<HistoryAdapter> = RxViewUtil.createDefaultSubject(HistoryAdapter(""))

    val searchSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createSubject()

    val resetSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createSubject()

    /**
     * Looks up the panel first and the RecyclerView second; the root itself is cast to
     * LottieAnimatorSwipeRefreshLayout, so a layout with another root type fails with
     * ClassCastException.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeListPanelBinding {
        val view = inflater.inflate(2131427439, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131231047
        val panelView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231047) as View?
        if (panelView != null) {
            val panel = CardFormBinding.bind(panelView)
            val layout = view as LottieAnimatorSwipeRefreshLayout
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231574) as RecyclerView?
            if (recyclerView != null) {
                return SwipeListPanelBinding(layout, panel, recyclerView)
            }
            // Reached only when the panel was found but the RecyclerView was not.
            missingId = 2131231574
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs before onViewCreated, so the keyword is already stored when the adapter is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("STRING")?.let {
            keywordSubject.f(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as SwipeListPanelBinding

        // Example: arguments holding "abc" under "STRING" give HistoryAdapter("abc"), which
        // replaces the default before it is attached.
        keywordSubject.k()?.let {
            historyRequestSubject.f(HistoryAdapter(it))
        }
        val recyclerView = binding.recyclerView
        // Read after the possible replacement above, so the keyword adapter, not the default, is
        // the one shown and wired up.
        recyclerView.adapter = historyRequestSubject.k()
        // Throws ClassCastException if the held adapter is not a BaseListAdapter.
        val adapter = historyRequestSubject.k() as BaseListAdapter<HistoryData?>
        // The listener gets the same adapter instance and dialogSubject, which is later subscribed
        // to HistorySignalConsumer part 7.
        recyclerView.addOnScrollListener(LoadMoreListener(adapter, dialogSubject))

        bindBaseViewModel(viewModel)

        // Inputs
        val panel = binding.panel
        viewModel.lifecycleDisposable.f(disposeBag)
        // The same number means different inputs on the two consumer types, e.g. 6 is
        // successSubject on HistorySignalConsumer and emptySubject on HistoryDataConsumer.
        viewModel.subscribeInput(loadingSubject, HistorySignalConsumer(viewModel, 0))
        viewModel.subscribeInput(errorSubject, HistoryDataConsumer(viewModel, 5))
        viewModel.subscribeInput(successSubject, HistorySignalConsumer(viewModel, 6))
        viewModel.subscribeInput(emptySubject, HistoryDataConsumer(viewModel, 6))
        viewModel.subscribeInput(dialogSubject, HistorySignalConsumer(viewModel, 7))
        viewModel.subscribeInput(keywordSubject, HistoryDataConsumer(viewModel, 7))
        // Relies on the adapter held in historyRequestSubject; row clicks from it go to
        // HistoryDataConsumer part 0.
        viewModel.subscribeInput(historyRequestSubject.k()!!.clickSubject, HistoryDataConsumer(viewModel, 0))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.amountInput), HistorySignalConsumer(viewModel, 1))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.priceInput), HistoryDataConsumer(viewModel, 1))
        viewModel.subscribeInput(resetSubject, HistorySignalConsumer(viewModel, 2))
        viewModel.subscribeInput(searchSubject, HistoryDataConsumer(viewModel, 3))
        // secondButton gets a 0 ms throttle window while firstButton gets 250 ms.
        viewModel.subscribeInput(RxViewUtil.throttleClicks(panel.secondButton, 0L), HistorySignalConsumer(viewModel, 4))
        viewModel.subscribeInput(RxViewUtil.throttleClicks(panel.firstButton, 250L), HistoryDataConsumer(viewModel, 4))
        viewModel.subscribeInput(viewModel.eventManager.events, HistorySignalConsumer(viewModel, 5))

        // Outputs
        observe(viewModel.startDate) { panel.amountInput.setEditTextText(it) }
        observe(viewModel.endDate) { panel.priceInput.setEditTextText(it) }
        // A first page replaces the rows, a later page is added after them.
        observe(viewModel.historyEmpty, OrderEventConsumer(this, 1))
        observe(viewModel.historyState, WalletEventConsumer(this, 1))
        observe(viewModel.loadMore, OrderEventConsumer(this, 2))
        observe(viewModel.refreshTrigger, WalletEventConsumer(this, 2))
        // Validation codes become label text via ValidationHelper; historyValidation marks
        // priceInput and masterValidation marks amountInput.
        observe(viewModel.historyValidation) { panel.priceInput.setCustomSpinnerTextError(ValidationHelper.toValidateLabel(packageContext, it)) }
        observe(viewModel.masterValidation) { panel.amountInput.setCustomSpinnerTextError(ValidationHelper.toValidateLabel(packageContext, it)) }
        observe(viewModel.historySelected, OrderEventConsumer(this, 3))
        observe(viewModel.historyDetail, WalletEventConsumer(this, 3))
        observe(viewModel.showDetail, WalletEventConsumer(this, 0))
        observe(viewModel.showDatePicker, OrderEventConsumer(this, 0))
    }

    /**
     * Only the switch to visible emits on loadingSubject, so each time the page becomes
     * menu-visible a load is requested through HistorySignalConsumer part 0.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            loadingSubject.f(Unit)
        }
    }
}
