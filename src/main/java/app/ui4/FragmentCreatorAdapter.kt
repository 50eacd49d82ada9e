/*
 * A ViewPager2 adapter whose pages come from creator lambdas registered with addPage. The item
 * count is the list size, and createFragment invokes the creator at that position for each
 * fragment it needs.
 */
package app.ui4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class FragmentCreatorAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {
    val pageCreators = ArrayList<() -> Fragment>()

    override fun getItemCount(): Int = pageCreators.size

    override fun createFragment(position: Int): Fragment = pageCreators[position]()

    fun addPage(creator: () -> Fragment) {
        pageCreators.add(creator)
    }
}
