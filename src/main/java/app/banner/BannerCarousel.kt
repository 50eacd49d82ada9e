package app.banner

import androidx.viewpager2.widget.ViewPager2
import app.util.LifecycleDisposable
import app.util.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Auto-scrolls the home banner pager: every few seconds it moves to the next banner, wrapping to
 * the first after the last, until [disposable] is disposed or the screen's bag ends.
 */
class BannerCarousel(val viewPager: ViewPager2, val banners: List<String>?, disposeBag: LifecycleDisposable) {
    val disposable: Disposable = io.reactivex.rxjava3.core.Observable.interval(4, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            val count = banners?.size ?: 0
            if (count > 0) viewPager.currentItem = (viewPager.currentItem + 1) % count
        }, { it.message })
        .also { it.addTo(disposeBag) }
}
