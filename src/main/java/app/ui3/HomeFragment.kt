/*
 * Screen fragment that shows a list in a RecyclerView driven by HotNumberViewModel. onViewCreated
 * attaches the adapter and binds the view model. It then feeds the view model its input streams:
 * an initial load signal, refresh, and three throttled button clicks, each paired with a consumer
 * and an integer code. Next it subscribes consumers to four view-model outputs. The first load
 * request is emitted last, once every input and output is wired, so it reaches the subscription
 * made on loadSignal.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapter2.RandomHotNumberAdapter
import app.main.ActionConsumer
import app.main.HotNumberViewModel
import app.main.ReloadConsumer
import app.ui.ObserverConsumer
import app.ui.binding.FragmentHomeBinding
import app.ui4.BaseScreenFragment
import app.util.createBehaviorSubjectWithDefault
import app.util.createPublishSubject
import app.ui3.BlogNavigationConsumer
import app.util.setDialogWidthPercent
import app.util.throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseScreenFragment<FragmentHomeBinding>() {

  // <editor-fold desc="ViewModel & Adapter">
  val viewModel: HotNumberViewModel by viewModel()

  /**
   * Held in a subject created with a default adapter, whose current value is read when the
   * RecyclerView is set up.
   */
  val adapter = createBehaviorSubjectWithDefault(RandomHotNumberAdapter())
  val loadSignal = createPublishSubject<Unit>()
  // </editor-fold>

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
    setHasOptionsMenu(true)
    return FragmentHomeBinding.inflate(inflater, container, false)
  }

  override fun onResume() {
    super.onResume()
    setDialogWidthPercent(90)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding!! as FragmentHomeBinding).recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext())
      // Keeps touch events from being split across child views, so only one list row at a time
      // receives a touch.
      isMotionEventSplittingEnabled = false
      adapter = this@HomeFragment.adapter.value
    }
    bindViewModel(viewModel)

    // <editor-fold desc="Input">
    val homeBinding = binding!! as FragmentHomeBinding
    // Hands the fragment's dispose bag to the view model before any of the observeInput calls
    // below.
    viewModel.lifecycleDisposable.onNext(disposeBag)
    viewModel.observeInput(loadSignal, ActionConsumer(viewModel, 0))
    viewModel.observeInput(refreshSignal, ReloadConsumer(viewModel, 0))
    // Each click stream here is throttled with a 500 ms window.
    viewModel.observeInput(homeBinding.randomImageView.throttleClick(500L), ReloadConsumer(viewModel, 1))
    viewModel.observeInput(homeBinding.dreamLibraryButton.throttleClick(500L), ActionConsumer(viewModel, 1))
    viewModel.observeInput(homeBinding.blogButton.throttleClick(500L), ReloadConsumer(viewModel, 2))
    // </editor-fold>

    // <editor-fold desc="Output">
    observe(viewModel.randomNumber, ObserverConsumer(homeBinding, 19))
    observe(viewModel.hotNumbers, BlogNavigationConsumer(this, 0))
    observe(viewModel.openWebEvent, ObserverConsumer(this, 20))
    observe(viewModel.refreshEvent, BlogNavigationConsumer(this, 1))
    // </editor-fold>

    loadSignal.onNext(Unit)
  }

}
