/*
 * Drives the wallet screen, binding a label, two icons and four cards to WalletViewModel.
 * inflateBinding verifies eight required child views before building CardGridBinding from the root
 * and seven of them. onViewCreated binds the base view model, feeds lifecycle subjects and
 * throttled clicks into it through EventActionConsumer or EventUnitConsumer, and maps its outputs
 * onto the label, cardC's visibility and Activity launches. It ends by emitting loadingSubject to
 * start the first load.
 */
package wallet.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui4.BaseBindingFragment
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import app.ui.binding.CardGridBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.f
import app.viewmodel.EventActionConsumer
import app.viewmodel.EventUnitConsumer
import app.viewmodel.WalletViewModel

class WalletFragment : BaseBindingFragment<CardGridBinding>() {

    val viewModel: WalletViewModel by viewModel()

    /**
     * Checks children one by one; missingId is set to each id just before its lookup, so the first
     * null lookup leaves exactly that id for the exception.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardGridBinding {
        val view = inflater.inflate(2131427458, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131230868
        val balanceVisibilityImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131230868) as ImageView?
        if (balanceVisibilityImageView != null) {
            missingId = 2131231061
            val depositMaterialCardView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231061) as MaterialCardView?
            if (depositMaterialCardView != null) {
                missingId = 2131231203
                val historyMaterialCardView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231203) as MaterialCardView?
                if (historyMaterialCardView != null) {
                    missingId = 2131231340
                    // Presence check only; this view is not passed to CardGridBinding.
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231340) as LottieAnimatorSwipeRefreshLayout?) != null) {
                        missingId = 2131231577
                        val refreshImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231577) as ImageView?
                        if (refreshImageView != null) {
                            missingId = 2131231773
                            val transferMaterialCardView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231773) as MaterialCardView?
                            if (transferMaterialCardView != null) {
                                missingId = 2131231821
                                val labelText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231821) as TextView?
                                if (labelText != null) {
                                    missingId = 2131231834
                                    val withdrawMaterialCardView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231834) as MaterialCardView?
                                    if (withdrawMaterialCardView != null) {
                                        // Arguments are positional, so their order must match
                                        // CardGridBinding's constructor.
                                        return CardGridBinding(
                                            view as LinearLayout,
                                            balanceVisibilityImageView,
                                            depositMaterialCardView,
                                            historyMaterialCardView,
                                            refreshImageView,
                                            transferMaterialCardView,
                                            labelText,
                                            withdrawMaterialCardView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; e.g. if only the TextView is missing, missingId still
        // holds the TextView's id and its resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseViewModel(viewModel)

        val binding = binding as CardGridBinding
        // One 500 ms throttle window shared by every card and icon click below.
        val cardDelay = 500L

        // Inputs
        viewModel.lifecycleDisposable.f(disposeBag)
        // EventActionConsumer takes parts 0-5 and EventUnitConsumer parts 0-4, and equal numbers
        // mean different inputs, e.g. 2 is successSubject on one and emptySubject on the other.
        viewModel.subscribeInput(loadingSubject, EventActionConsumer(viewModel, 0))
        viewModel.subscribeInput(errorSubject, EventUnitConsumer(viewModel, 1))
        viewModel.subscribeInput(successSubject, EventActionConsumer(viewModel, 2))
        viewModel.subscribeInput(emptySubject, EventUnitConsumer(viewModel, 2))
        viewModel.subscribeInput(
            RxViewUtil.throttleClicks(binding.iconA, cardDelay),
            EventActionConsumer(viewModel, 3)
        )
        viewModel.subscribeInput(
            RxViewUtil.throttleClicks(binding.cardA, cardDelay),
            EventUnitConsumer(viewModel, 3)
        )
        viewModel.subscribeInput(
            RxViewUtil.throttleClicks(binding.cardD, cardDelay),
            EventActionConsumer(viewModel, 4)
        )
        viewModel.subscribeInput(
            RxViewUtil.throttleClicks(binding.cardC, cardDelay),
            EventUnitConsumer(viewModel, 4)
        )
        viewModel.subscribeInput(
            RxViewUtil.throttleClicks(binding.cardB, cardDelay),
            EventActionConsumer(viewModel, 5)
        )
        // iconB feeds EventUnitConsumer part 0, while iconA above feeds EventActionConsumer part
        // 3.
        viewModel.subscribeInput(
            RxViewUtil.throttleClicks(binding.iconB, cardDelay),
            EventUnitConsumer(viewModel, 0)
        )
        // Events from eventSubscribeManager go to EventActionConsumer part 1.
        viewModel.subscribeInput(viewModel.eventSubscribeManager.events, EventActionConsumer(viewModel, 1))

        // Outputs
        observe(viewModel.walletBalanceText, BalanceBindingConsumer(binding, 0))
        observe(viewModel.isCreditTransferToggle, BalanceBindingConsumer(binding, 1))

        // balanceRefreshEvent opens DepositActivity, dialogEvent WithdrawActivity, transferEvent
        // TransferActivity and retryEvent HistoryActivity; the launched screen comes from the
        // consumer part, not the stream name.
        observe(viewModel.balanceRefreshEvent, DepositTransferClickConsumer(this, 0))
        observe(viewModel.dialogEvent, WithdrawHistoryClickConsumer(this, 0))
        observe(viewModel.transferEvent, DepositTransferClickConsumer(this, 1))
        observe(viewModel.retryEvent, WithdrawHistoryClickConsumer(this, 1))

        // Emitted after every subscription is in place, so the initial load reaches
        // EventActionConsumer part 0.
        loadingSubject.f(Unit)
    }
}
