/*
 * Shows a dialog listing partnerships and forwards item clicks and close taps to a
 * ContactViewModel. onCreate reads the list stored under LIST and pushes it into partnershipsFlow.
 * When onViewCreated later subscribes the view model, the BehaviorSubject replays that stored
 * list. The view model's partnershipList comes back to ResultConsumer kind 0, which replaces the
 * adapter's items, and closeEvent comes back to kind 1, which dismisses the dialog.
 */
package app.ui3

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter2.PartnershipAdapter
import app.ui.CallbackDispatcher
import app.common.ListItemDecoration
import app.main.ContactInputConsumer
import app.main.ContactViewModel
import app.ui.binding.PartnershipBinding
import app.ui4.BaseScreenFragment
import app.util.RxViewUtil
import app.util.setDialogSize
import com.evneren.gdlottos.server.response.Partnership
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnershipFragment : BaseScreenFragment<PartnershipBinding>() {

    val viewModel: ContactViewModel by viewModel()

    /**
     * Has no default, so it holds a value only if onCreate found a list. Otherwise the view model
     * receives nothing from it.
     */
    val partnershipsFlow: BehaviorSubject<ArrayList<Partnership>> =
        RxViewUtil.createBehaviorSubject()
    /**
     * Lives in the fragment, not the view, so the same adapter is reused whenever the view is
     * recreated.
     */
    val partnershipAdapter: BehaviorSubject<PartnershipAdapter> =
        RxViewUtil.createBehaviorSubjectWithDefault(PartnershipAdapter())

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PartnershipBinding {
        val view = inflater.inflate(2131427425, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = 2131230982
        run {
            val closeImageView = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131231499
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            val binding = PartnershipBinding(view as LinearLayout, closeImageView, recyclerView)
            // Set at inflation, so each newly created view gets one decoration and the shared
            // adapter.
            binding.recyclerView.addItemDecoration(ListItemDecoration())
            binding.recyclerView.adapter = partnershipAdapter.value

            return binding
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            var list: ArrayList<Partnership>? = null
            val itemClass: KClass<*> = Partnership::class
            // Item types of String, Int or CharSequence are read as a raw Bundle value. Other
            // types are read as a Parcelable list only when the class implements Parcelable;
            // otherwise list stays null.
            if (itemClass != String::class && itemClass != Int::class && itemClass != CharSequence::class) {
                if (Parcelable::class.java.isAssignableFrom(Partnership::class.java)) {
                    // API 33 added the class-typed getParcelableArrayList. Older versions use the
                    // untyped overload.
                    list = if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelableArrayList("LIST", Partnership::class.java)
                    } else {
                        args.getParcelableArrayList("LIST")
                    }
                }
            } else {
                val value = args.get("LIST")
                if (value is ArrayList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    list = value as ArrayList<Partnership>
                }
            }
            // Nothing is emitted when the key is absent or holds no list.
            if (list != null) {
                partnershipsFlow.onNext(list)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so the dialog is resized again when it returns to the
        // foreground.
        setDialogSize(70)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)

        val inputBinding = binding!! as PartnershipBinding
        // Hands over disposeBag before the viewModel.observe calls below.
        viewModel.lifecycleDisposable.onNext(disposeBag)
        viewModel.observe(partnershipsFlow, ContactInputConsumer(viewModel, 0))
        viewModel.observe(partnershipAdapter.value!!.clickSubject, CallbackDispatcher(viewModel, 19))
        viewModel.observe(
            RxViewUtil.throttleClicks(inputBinding.closeImageView, 500L),
            ContactInputConsumer(viewModel, 1)
        )

        // These subscriptions use the fragment's own observe, so they deliver to the fragment's
        // consumers.
        observe(viewModel.partnershipList, ResultConsumer(this, 0))

        observe(viewModel.openPartnership, CallbackDispatcher(this, 17))
        observe(viewModel.closeEvent, ResultConsumer(this, 1))
    }
}
