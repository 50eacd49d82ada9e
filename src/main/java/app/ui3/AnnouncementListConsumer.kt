/*
 * An RxJava Consumer that AnnouncementTabsFragment registers for two streams, with mode selecting
 * the behaviour. In mode 0 it takes the announcement list, replaces the items of the adapter in
 * adapterSubject, builds one pager page per announcement and installs a page-change callback. It
 * then disables swiping and links the tab strip to the pager. In any other mode it expects Unit
 * and closes the fragment.
 */
package app.ui3

import androidx.viewpager2.widget.ViewPager2
import app.tabs.TabStrategy
import app.util.f
import app.util.k
import app.ui.TaggedFunction0
import app.ui.binding.BetItemBinding
import app.ui4.FragmentCreatorAdapter
import com.evneren.gdlottos.server.response.Announcements
import com.google.android.material.tabs.TabLayoutMediator

// mode 0 shows the announcement list, any other mode dismisses the fragment
class AnnouncementListConsumer(
    val fragment: AnnouncementTabsFragment,
    val mode: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                // This is an unchecked cast; a value that is not a list throws here.
                val data = value as ArrayList<Announcements>
                fragment.adapterSubject.k()?.replaceItems(data)

                val pageChangeSubject = fragment.pageChangeSubject
                val binding = fragment.binding!! as BetItemBinding
                val viewPager = binding.pager
                val adapter: FragmentCreatorAdapter = FragmentCreatorAdapter(
                    fragmentManager = fragment.childFragmentManager,
                    lifecycle = fragment.lifecycle,
                )

                for (announcement in data) {
                    adapter.addPage(TaggedFunction0(announcement, 2))
                }

                viewPager.adapter = adapter

                // The callback is stored in pageChangeSubject so that the fragment's onDestroyView
                // can unregister this same instance.
                pageChangeSubject.f(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        fragment.selectedTabSubject.f(position)
                    }
                })

                viewPager.registerOnPageChangeCallback(pageChangeSubject.k()!!)
                // With swiping disabled, pages change only through the tabs or code.
                viewPager.isUserInputEnabled = false
                TabLayoutMediator(binding.layout, viewPager, TabStrategy(17)).attach()
            }
            else -> {
                // Any value other than Unit throws ClassCastException before dismiss.
                value as Unit
                fragment.dismiss()
            }
        }
    }
}
