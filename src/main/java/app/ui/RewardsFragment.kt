package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BonusCommissionAdapter
import app.callback.BonusViewModel
import app.callback.CommissionConsumer
import app.callback.ValidationConsumer
import app.ui.binding.SwipeListBinding
import app.ui4.BaseBindingFragment
import app.util.RxViewUtil
import app.util.f
import app.util.k
import app.widget.ItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "My Rewards" tab of MyReferralActivity: the user's affiliate commissions, paged, with a
 * start/end date filter (apply and reset); a row opens its detail sheet (BonusCommissionFragment).
 */
class RewardsFragment : BaseBindingFragment<SwipeListBinding>() {
    private val viewModel: BonusViewModel by viewModel()

    val adapterSubject = RxViewUtil.createBehaviorSubject<BonusCommissionAdapter>(BonusCommissionAdapter())
    val startDateSubject = RxViewUtil.createBehaviorSubject<String>("")
    val endDateSubject = RxViewUtil.createBehaviorSubject<String>("")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeListBinding =
        SwipeListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseViewModel(viewModel)
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapterSubject.k()
        binding.recyclerView.addOnScrollListener(ItemClickListener(adapterSubject.k()!!, dialogSubject))

        // Inputs. Showing the page, pulling down, applying or resetting the filter start again
        // from page 1; the end of the list asks for the next page while there is one.
        val vm = viewModel
        vm.lifecycleDisposable.f(disposeBag)
        val fromFirstPage = { _: Any -> vm.isRefresh.f(true) }
        vm.subscribe(loadingSubject.doOnNext(fromFirstPage), CommissionConsumer(vm, 5))
        vm.subscribe(emptySubject.doOnNext(fromFirstPage), CommissionConsumer(vm, 6))
        vm.subscribe(dialogSubject.filter { vm.loadMore.k() == true }.doOnNext { vm.isRefresh.f(false) }, CommissionConsumer(vm, 6))
        vm.subscribe(adapterSubject.k()!!.clickSubject, CommissionConsumer(vm, 4))
        vm.subscribe(startDateSubject, ValidationConsumer(vm, 0))
        vm.subscribe(endDateSubject, CommissionConsumer(vm, 1))
        vm.subscribe(RxViewUtil.throttleClicks(binding.panel.firstButton, 500L).doOnNext(fromFirstPage), ValidationConsumer(vm, 3))
        // One click listener per view: the reset click is shared by its two consumers.
        val resetClicks = RxViewUtil.throttleClicks(binding.panel.secondButton, 500L).share()
        vm.subscribe(resetClicks.doOnNext(fromFirstPage), CommissionConsumer(vm, 3))
        observe(RxViewUtil.throttleClicks(binding.panel.amountInput, 500L).map { startDateSubject.k().orEmpty() }, ValidationHandler(this, binding))
        observe(RxViewUtil.throttleClicks(binding.panel.priceInput, 500L).map { endDateSubject.k().orEmpty() }, FormEventHandler(this, binding))
        observe(resetClicks, FormEventHandler(binding, this, 1))

        // Outputs
        observe(vm.bonusCommissions, ListUpdateHandler(this, 0))
        observe(vm.selectedBonusCommission, CommissionOpenHandler(this, 0))
        observe(vm.startDateValidation, ValidationHandler(binding, this))
        observe(vm.endDateValidation, FormEventHandler(binding, this, 2))
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            loadingSubject.onNext(Unit)
        }
    }
}
