/*
 * Displays a list of contact cards backed by ContactUsViewModel2. onViewCreated binds the loading
 * subject and the adapter's card clicks to the view model. It then observes the view model's
 * contactUs and liveChatLink streams and attaches the adapter and layout manager. Last, it emits
 * loadingSubject once, so the already-bound view model receives that emission after everything is
 * connected.
 */
package app.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main2.CallbackDispatcher
import app.main2.CallbackHandler
import app.main2.ContactUsViewModel2
import app.ui.ObserverConsumer
import app.ui.adapter.ContactUsCardAdapter
import app.ui.binding.RecyclerListBinding2
import app.ui4.BaseBindingFragment
import app.util.ViewBindingUtil
import app.util.createDefaultBehaviorSubject
import com.evneren.gdlottos.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SectionListFragment : BaseBindingFragment<RecyclerListBinding2>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding2 {
        val root = inflater.inflate(R.layout.scr_list, container, false)
        val recyclerView = ViewBindingUtil.findChildViewById<RecyclerView>(root, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.recyclerView)}")
        return RecyclerListBinding2(
            root as LinearLayout,
            recyclerView
        )
    }

    private val viewModel: ContactUsViewModel2 by viewModel()

    /**
     * Created with a default adapter when the fragment is constructed, so value is already
     * non-null when onViewCreated reads it with !!.
     */
    val adapterHolder = createDefaultBehaviorSubject(ContactUsCardAdapter())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseViewModel(viewModel)
        with(binding!! as RecyclerListBinding2) {
            viewModel.lifecycleDisposable.onNext(disposeBag)
            viewModel.bind(loadingSubject, CallbackDispatcher(viewModel, 1))
            // Card clicks from the adapter's clickSubject reach the view model through this
            // binding.
            viewModel.bind(adapterHolder.value!!.clickSubject, CallbackHandler(viewModel, 0))
        }
        with(binding!! as RecyclerListBinding2) {
            observe(viewModel.contactUs, app.ui.CallbackDispatcher(this@SectionListFragment, 28))
            observe(viewModel.liveChatLink, ObserverConsumer(this@SectionListFragment, 28))
        }
        with(binding!! as RecyclerListBinding2) {
            recyclerView.adapter = adapterHolder.value
            recyclerView.isMotionEventSplittingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(packageContext)
        }
        // Emitted last, so the binding to the view model made above is already in place to receive
        // it.
        loadingSubject.onNext(Unit)
    }
}
