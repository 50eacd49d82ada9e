package app.ui4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class FragmentCreatorAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : J0.b_2(fragmentManager, lifecycle) {
    val pageCreators = ArrayList<() -> Fragment>()

    /**
     * Read live from pageCreators, so an added page is counted at once.
     */
    override fun c(): Int = pageCreators.size

    fun addPage(creator: () -> Fragment) {
        pageCreators.add(creator)
    }
}
