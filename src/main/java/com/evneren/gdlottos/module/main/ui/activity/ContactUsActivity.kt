/*
 * Shows the contact details in a list. onCreate puts a ContactUsAdapter into the recycler view and
 * binds the layout. setupViewModel then connects ContactUsViewModel before viewCreated fires. The
 * adapter's clickSubject feeds the view model. The view model's list, success and error messages,
 * and its title, email, phone and address texts are observed back into the activity through
 * ContactUsConsumer and ContactIntentConsumer.
 */
package com.evneren.gdlottos.module.main.ui.activity

import app.ui.adapter.ContactUsAdapter
import android.os.Bundle
import app.ui4.BaseActivity
import app.ui.binding.EmptyListBinding
import app.ui.ObserverConsumer
import com.evneren.gdlottos.R
import app.ui.callbacks.ContactIntentConsumer
import app.ui.callbacks.ContactUsConsumer
import app.main2.CallbackDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.main2.ContactUsViewModel

class ContactUsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE_K = 0
    }

    private val viewModel: ContactUsViewModel by viewModel()
    /**
     * Created with the adapter already inside, so value is non-null. onCreate and setupViewModel
     * both read this one instance, which keeps the displayed list and the subscribed click stream
     * on the same adapter.
     */
    val adapterRelay = RxViewUtil.createDefaultBehaviorSubject(ContactUsAdapter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmptyListBinding.inflate(layoutInflater)
        binding.recyclerView.adapter = adapterRelay.value

        bindLayout(binding)
        observeViewModel(viewModel)
        setupViewModel(viewModel)
        viewCreated.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.contact_us)

    override fun showHomeAsUp(): Boolean = true

    /**
     * Property initializers run when the activity is constructed, so this subject exists before
     * onCreate uses it, even though it is declared below onCreate.
     */
    private val viewCreated = RxViewUtil.createPublishSubject<Unit>()

    private fun setupViewModel(viewModel: ContactUsViewModel) {
        viewModel.lifecycleDisposable.onNext(disposeBag)
        viewModel.subscribe(viewCreated, CallbackDispatcher(viewModel, 0))
        viewModel.subscribe(adapterRelay.value!!.clickSubject, ObserverConsumer(viewModel, 29))

        observe(viewModel.contactUsList, ContactUsConsumer(this, 0))
        observe(viewModel.errorMessage, ContactIntentConsumer(this, 0))
        observe(viewModel.successMessage, ContactUsConsumer(this, 1))
        observe(viewModel.titleText, ContactIntentConsumer(this, 1))
        observe(viewModel.emailText, ContactUsConsumer(this, 2))
        observe(viewModel.phoneText, ContactIntentConsumer(this, 2))
        observe(viewModel.addressText, ContactUsConsumer(this, 3))
    }
}
