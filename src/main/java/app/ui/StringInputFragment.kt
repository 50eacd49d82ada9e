/*
 * Shows a dialog-style screen that edits a single string through a ReferralNameViewModel. A string
 * passed in the arguments under "STRING" is held in stringSelectedSubject. Once the view exists,
 * listen feeds the view model that subject, each text change of amountInput, and the throttled
 * taps on the cancel and confirm buttons. observe then sends nameData, validateData and
 * submitEvent back to the binding and the fragment. The dialog window is made transparent and
 * untitled before the view is built, and is resized on every resume.
 */
package app.ui

import app.callback.ReferralNameConsumer
import app.callback.ReferralNameViewModel
import app.callback.ValidateResultConsumer
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.util.f
import app.ui.binding.ButtonBarSpinnerBinding
import app.ui4.BaseScreenFragment
import com.evneren.gdlottos.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.ValidationHelper
import io.reactivex.rxjava3.subjects.BehaviorSubject
class StringInputFragment : BaseScreenFragment<ButtonBarSpinnerBinding>() {
    val stringSelectedSubject: BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()
    private val viewModel: Lazy<ReferralNameViewModel> = viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonBarSpinnerBinding {
        return ButtonBarSpinnerBinding.inflate(inflater, container, false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { init ->
            init.getString("STRING")?.let {
                stringSelectedSubject.f(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must be called before the window's content is set, so both window changes
        // come ahead of super.onCreateView. When the fragment has no dialog, the safe calls skip
        // them.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, when the dialog's window already exists, so the width is applied
        // again each time the screen returns.
        ValidationHelper.setDialogWidthPercent(this, 90)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.bindViewModel(viewModel.value)

        val binding = binding!!
        val referralNameViewModel = viewModel.value
        referralNameViewModel.lifecycleDisposable.f(disposeBag)
        referralNameViewModel.listen(stringSelectedSubject, ReferralNameConsumer(referralNameViewModel, 0))
        referralNameViewModel.listen(binding.amountInput.textChanges(), ReferralNameConsumer(referralNameViewModel, 1))
        referralNameViewModel.listen(
            RxViewUtil.throttleClicks(binding.cancelButton, 500L),
            ValidateResultConsumer(referralNameViewModel, 0)
        )
        referralNameViewModel.listen(
            RxViewUtil.throttleClicks(binding.confirmButton, 500L),
            ReferralNameConsumer(referralNameViewModel, 2)
        )
        this.observe(viewModel.value.nameData, BindingActionConsumer(2, binding, this))
        this.observe(viewModel.value.validateData, FragmentActionConsumer(this, 2))
        this.observe(viewModel.value.submitEvent, CallbackDispatcher(this, 2))
    }
}
