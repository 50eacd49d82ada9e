/*
 * Reacts to one view model event per instance, choosing the branch by kind. Kind 0 shows a
 * confirmation dialog on the owner's child fragment manager, with the answer going to
 * GenericDelegate(owner, 11). Any other kind puts a fresh rank list into the owner's RankAdapter.
 */
package app.article.ui

import app.ui.GenericDelegate
import app.ui.adapter.RankAdapter
import app.util.UiUtil
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.server.response.GetPackageInfoCover

class PackageCallback(
    private val owner: PackageTabsFragment,
    private val kind: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> with(owner) {
                // Kind 0 is wired to addPackageEvent, so the value must be Unit; any other type
                // throws ClassCastException.
                val data: Unit = value as Unit
                UiUtil.showCommonDialog(
                    childFragmentManager,
                    CommonDialogModel(
                        getString(R.string.remove_ticket_title),
                        getString(R.string.this_product_merged),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        isCancelable = false,
                    ),
                    GenericDelegate(owner, 11),
                )
            }
            else -> with(owner) {
                // Kind 1 is wired to getPackageInfoCoverEvent; the cast throws if another type
                // arrives, and a null adapter skips the replace.
                val data: GetPackageInfoCover = value as GetPackageInfoCover
                (adapter.k() as RankAdapter?)?.replaceItems(data.rankList)
            }
        }
    }
}
