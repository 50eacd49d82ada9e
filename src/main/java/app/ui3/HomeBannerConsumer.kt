/*
 * Reacts to Rx emissions for the home screen in one of two modes fixed by `type`. In mode 0 it
 * takes a `HomeDataCover` and fills the banner pager with one page per banner, or a single empty
 * page. It attaches the tab indicator and starts a new `BannerCarousel` only when there are two or
 * more banners. In every other mode it takes a String and hands it to `SwitchRunnable` on the
 * activity's UI thread.
 */
package app.ui3

import androidx.core.view.isVisible
import app.banner.BannerCarousel
import app.dispatch.SwitchRunnable
import app.tabs.TabStrategy
import app.ui.binding.HomeBinding
import app.ui4.FragmentCreatorAdapter
import app.util.UiUtil
import com.evneren.gdlottos.server.response.HomeDataCover
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.functions.Consumer
class HomeBannerConsumer(
    private val fragment: BetTabsFragment,
    private val binding: HomeBinding,
    private val type: Int,
) : Consumer<Any>
{

    /**
     * Argument order picks the mode: (fragment, binding) builds the String mode 1.
     */
    constructor(fragment: BetTabsFragment, binding: HomeBinding) : this(fragment, binding, 1)
    /**
     * Reversed order (binding, fragment) builds the banner mode 0.
     */
    constructor(binding: HomeBinding, fragment: BetTabsFragment) : this(fragment, binding, 0)

    /**
     * A wrong item type for the mode throws ClassCastException from the cast in that branch.
     */
    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val cover = t as HomeDataCover
                // This uses the constructor's binding; from the next declaration onward, `binding`
                // means the fragment's own binding instead.
                binding.bannerLayout.isVisible = true
                val banners = cover.banners

                val binding = fragment.binding as HomeBinding

                val tabLayout = binding.tabLayout

                // banners
                val adapter = FragmentCreatorAdapter(fragment.childFragmentManager, fragment.lifecycle).apply {
                    val viewPager = binding.bannerViewPager
                    viewPager.adapter = this
                    // Null and empty banner lists take the same path, so the pager always ends up
                    // with at least one page.
                    if (!banners.isNullOrEmpty()) {
                        banners.forEach { banner ->
                            this.addPage(BannerPage(banner, 0))
                        }
                    } else {
                        this.addPage(EmptyPage(0))
                    }
                    viewPager.adapter = this
                    TabLayoutMediator(tabLayout, viewPager, TabStrategy(13)).attach()
                    // With 3 banners this starts a carousel; with 1, 0 or null it hides the tabs
                    // instead.
                    if ((banners?.size ?: 0) > 1) {
                        (fragment.selectedKey as? BannerCarousel)?.run { disposable.dispose() }
                        fragment.selectedKey = BannerCarousel(viewPager, banners, fragment.disposeBag)
                        tabLayout.isVisible = true
                    } else {
                        UiUtil.setInvisibleOrGone(tabLayout, false)
                    }
                }
            }
            else -> {
                val respond = t as String
                // If the fragment has no activity, nothing is posted.
                fragment.activity?.runOnUiThread(SwitchRunnable(2, binding, respond))
            }
        }
    }

}
