package app.ui

import app.article.ui.PackageTabsFragment
import io.reactivex.rxjava3.functions.Consumer

/** [kind] 29: the package popup's choice was saved, so the popup closes. */
class FragmentEventConsumer(val fragment: PackageTabsFragment, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        fragment.dismissAllowingStateLoss()
    }
}
