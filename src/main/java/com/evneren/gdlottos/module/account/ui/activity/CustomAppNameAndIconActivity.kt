/*
 * App icon picker: a list adapter shows the icons and sends its clicks to the view model. The view
 * model's list, reset and saved outputs refresh the items and the selected position. A reset
 * reloads through reloadSubject, and showLoadingSignal, whose subscription calls loadAppIcons, is
 * used in the last step of onCreate, after every subscription is in place.
 */
package com.evneren.gdlottos.module.account.ui.activity

import adapter.AppIconAdapter
import android.os.Bundle
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import app.ui.binding.ListOnlyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.f
import app.util.k
import app.callback.CustomAppIconViewModel

class CustomAppNameAndIconActivity : BaseActivity() {

    private val viewModel by viewModel<CustomAppIconViewModel>()
    val itemsSubject = RxViewUtil.createBehaviorSubject<AppIconAdapter>()
    val reloadSubject = RxViewUtil.createBehaviorSubject<Unit>()

    override fun showHomeAsUp(): Boolean = true
    override fun getToolbarTitle(): String = getString(R.string.custom_app_icon)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Binding
        val binding = ListOnlyBinding.inflate(layoutInflater)

        //Adapter
        val items = AppIconAdapter()
        itemsSubject.f(items)
        binding.listView.run {
            // Touches are not split across children, so two icons cannot be pressed at the same
            // time.
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
            adapter = itemsSubject.k()
        }
        bindLayout(binding)

        //Observe all the view model
        observeViewModel(viewModel)

        //Binding input with viewmodel
        viewModel.run {
            lifecycleDisposable.f(disposeBag)
            rxSubscribe(showLoadingSignal) { loadAppIcons() }
            // The !! throws if itemsSubject.k() returns null at this point.
            rxSubscribe(itemsSubject.k()!!.clickSubject) { onAppIconClick(it) }
            rxSubscribe(reloadSubject) { reloadAppIcons() }
        }

        //listen to view models
        viewModel.run {
            observe(appIconList) {
                itemsSubject.k()?.replaceItems(it)
                // Set after replaceItems so the selection refers to the new list.
                itemsSubject.k()?.selectedPosition = savedAppIcon.k()
            }
            observe(appIconReset) {
                // Reaches reloadAppIcons through the subscription on reloadSubject above.
                reloadSubject.f(Unit)
            }
            observe(appIconSaved) {
                itemsSubject.k()?.selectedPosition = it
                // The saved position is also handed to a CallbackDispatcher created for this
                // activity.
                app.main2.CallbackDispatcher(this@CustomAppNameAndIconActivity, 22).accept(it)
            }
        }

        //load API
        showLoadingSignal.f(Unit)
    }
}
