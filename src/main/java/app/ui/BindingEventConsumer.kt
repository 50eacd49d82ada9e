package app.ui

import app.article.ui.PackageTabsFragment
import app.ui.binding.PackageTabsBinding
import app.ui4.FragmentCreatorAdapter
import app.util.UiUtil
import com.evneren.gdlottos.server.response.Package
import io.reactivex.rxjava3.functions.Consumer

/**
 * [kind] 7: a rank was picked in the package popup (its packages arrive): the rank is highlighted
 * and proceed is enabled; its packages are shown as pages (PackageInfoFragment, TaggedFunction0 0).
 */
class BindingEventConsumer(val kind: Int, val fragment: PackageTabsFragment, val binding: PackageTabsBinding) : Consumer<Any> {
    override fun accept(t: Any) {
        fragment.adapter.value?.selectedPosition = fragment.viewModel.statusCode.value
        binding.proceedButton.isEnabled = true
        val pages = FragmentCreatorAdapter(fragment.childFragmentManager, fragment.lifecycle)
        @Suppress("UNCHECKED_CAST")
        (t as ArrayList<Package?>).filterNotNull().forEach { pages.addPage(TaggedFunction0(it, 0)) }
        binding.packagePager.adapter = pages
        UiUtil.show(binding.packagePager)
    }
}
