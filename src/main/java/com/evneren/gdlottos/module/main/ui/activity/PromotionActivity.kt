/*
 * Shows a list of promotions in a RecyclerView and connects it to a PromotionViewModel through Rx
 * streams. onCreate inflates the layout and fails fast if the list view is missing. It then
 * creates the adapter, configures the list and calls setupBinding. setupBinding feeds the loading
 * signal and the adapter's clickSubject into the view model, and routes the view model's
 * promotionMessage and promotions outputs back to this activity. The adapter must be created
 * before setupBinding runs, because setupBinding reads its click stream.
 */
package com.evneren.gdlottos.module.main.ui.activity

import app.ui.adapter.PromotionCoverAdapter
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui4.BaseActivity
import app.ui.binding.RecyclerRelativeBinding
import com.evneren.gdlottos.R
import app.main2.CallbackDispatcher
import app.main2.CallbackHandler
import app.main2.PromotionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.ui.CallbackDispatcher as ActivityObserverConsumer
import app.ui.ObserverConsumer
import app.util.RxViewUtil
import app.util.f
import app.util.k

class PromotionActivity : BaseActivity() {


    companion object{
        const val DEFAULT_FLAG = 0
    }

    // State Definition
    val viewModel: PromotionViewModel by viewModel()

    // Adapter Definition
    val promotionAdapter: BehaviorSubject<PromotionCoverAdapter> = RxViewUtil.behaviorSubject()

    // Override function
    fun getServiceStatus(): Boolean = true




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout views, failing when the list view is missing
        val view = layoutInflater.inflate(2131427378, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131231546)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231546)
            )
        val binding = RecyclerRelativeBinding(view as RelativeLayout, recyclerView)

        promotionAdapter.f(PromotionCoverAdapter())
        recyclerView.layoutManager = LinearLayoutManager(this)
        // With splitting off, a multi-touch gesture is not dispatched to two different rows at
        // once.
        recyclerView.isMotionEventSplittingEnabled = false
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not force a full relayout of the list.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = promotionAdapter.k()

        bindLayout(binding)
        setupBinding()
    }

    private fun setupBinding() {
        observeViewModel(viewModel)

        // Inputs
        viewModel.lifecycleDisposable.f(disposeBag)
        viewModel.observe(showLoadingSignal, CallbackHandler(viewModel, 1))
        viewModel.observe(promotionAdapter.k()!!.clickSubject, CallbackDispatcher(viewModel, 2))

        // Outputs
        subscribe(viewModel.promotionMessage, ActivityObserverConsumer(this, 25))
        subscribe(viewModel.promotions, ObserverConsumer(this, 23))

        // Emitted last, after every input and output is connected, so anything the view model
        // publishes in response reaches the subscribed outputs.
        showLoadingSignal.f(Unit)
    }

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.promotion)

}
