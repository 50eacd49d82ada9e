/*
 * Dialog fragment that shows a package cover's data in a pager. onCreate copies the STRING title
 * and the OBJECT cover from its arguments into two subjects. onViewCreated subscribes the view
 * model to those subjects and to retrySignal, observes its packages with a callback bound to the
 * pager, and then triggers retrySignal once. onDestroy unregisters any page-change callback held
 * in pagerCallback.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.callback.PackageInfoConsumer
import app.main2.PackageViewModel
import app.ui.binding.TabPagerBinding
import app.ui4.BaseScreenFragment
import app.util.RxViewUtil
import app.util.ValidationHelper
import app.util.f
import app.util.k
import com.evneren.gdlottos.server.response.GetPackageInfoCover
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class TabPagerFragment : BaseScreenFragment<TabPagerBinding>() {
    /**
     * NONE locking is enough because the view model is only read in onViewCreated, on the main
     * thread. Koin resolves it against this fragment's viewModelStore.
     */
    private val viewModel: PackageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PackageViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }
    /**
     * BehaviorSubjects replay their latest value to new subscribers, so what onCreate hands them
     * still reaches the subscriptions made later in onViewCreated.
     */
    val titleSource: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject<String>()
    val coverSource: io.reactivex.rxjava3.subjects.BehaviorSubject<GetPackageInfoCover> = RxViewUtil.createBehaviorSubject<GetPackageInfoCover>()
    val pagerCallback = RxViewUtil.createBehaviorSubject<ViewPager2.OnPageChangeCallback>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, neither subject is given a value.
        val args = getArguments() ?: return
        val title = args.getString("STRING")
        if (title != null) {
            this.titleSource.f(title)
        }
        // The typed getParcelable overload exists only from API 33. The as? cast turns a missing
        // or wrong-typed object into null, and a null cover is skipped.
        val cover = (if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("OBJECT", GetPackageInfoCover::class.java)
        } else {
            args.getParcelable<Parcelable>("OBJECT")
        }) as? GetPackageInfoCover
        if (cover != null) {
            this.coverSource.f(cover)
        }
    }

    override fun onDestroy() {
        // Any exception from reading the binding or unregistering the callback is caught and
        // ignored.
        val callbackSubject = this.pagerCallback
        super.onDestroy()
        try {
            val activeCallback = callbackSubject.k()
            if (activeCallback != null) {
                val tabPagerBinding = this.binding!! as TabPagerBinding
                tabPagerBinding.pager.unregisterOnPageChangeCallback(activeCallback)
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        ValidationHelper.setDialogWidthPercent(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(this.viewModel)
        val vm = this.viewModel
        vm.lifecycleDisposable.f(this.disposeBag)
        vm.subscribe(this.retrySignal, PackageInfoConsumer(vm, 0))
        vm.subscribe(this.titleSource, CallbackDispatcher(vm, 4))
        vm.subscribe(this.coverSource, PackageInfoConsumer(vm, 1))
        observe(vm.packages, DispatchingCallback(0, this, this.binding!! as TabPagerBinding))
        // Triggered last, after every subscription and the packages observer exist, so the
        // consumer subscribed to retrySignal above receives it.
        this.retrySignal.f(Unit)
    }
}
