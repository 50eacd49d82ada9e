/*
 * Turns view-model triggers into package work, with the branch chosen by kind. Kind 0 loads
 * package info, kind 1 applies a rank selection, and any other kind sends an update request. The
 * rank branch stores the chosen rank's id in packageMessage, and the update branch reads it back
 * as the request's rankId. So a selection has to happen before an update for the request to carry
 * a rank.
 */
package app.main2

import app.network.api.PackageApi
import app.cyradex.CyraDexCallback
import app.callback.ResponseHandler
import app.ui4.ViewState
import app.network.ConfigHolder
import app.util.f
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.body.UpdatePackageParam
import com.evneren.gdlottos.server.response.Package
import io.reactivex.rxjava3.functions.Consumer
class PackageListConsumer(
    val owner: PackageViewModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> {     // load package info
                o as Unit
                // The state is set to LOADING before the request starts. ResponseHandler(owner,
                // 21) handles success, and ErrorHandler2 handles failure.
                owner.viewState.f(ViewState.LOADING)
                owner.observe(
                    ConfigHolder.create(PackageApi::class.java, 60L).getPackage(),
                    ResponseHandler(owner, 21),
                    ErrorHandler2(owner, 1),
                )
            }

            1 -> {     // rank selected
                o as Int
                owner.statusCode.f(o)
                val pkg = owner.packageInfo.k()
                // getOrNull returns null for an index out of range, and then packageMessage keeps
                // its previous value.
                pkg?.rankList?.getOrNull(o)?.rankId?.let {
                    owner.packageMessage.f(it.toString())
                }
                owner.packages.f(
                    (pkg?.rankList?.getOrNull(o)?.packageData as ArrayList<Package?>? ?: return).mapTo(ArrayList()) {
                        // Only the four listed ids get icon lists. For example, a package with id
                        // "GNL" gets four drawables, and any other id passes through unchanged.
                        when (it?.id) {
                            "MPTSBKW" -> {
                                it?.providerImageDrawableIdList = arrayListOf(
                                    R.drawable.icon_provider_mpt,
                                    R.drawable.icon_provider_tsb,
                                    R.drawable.icon_provider_bkw,
                                    R.drawable.icon_provider_myanma_posts_and_telecommunications,
                                    R.drawable.icon_provider_telenor,
                                    R.drawable.icon_provider_atom,
                                    R.drawable.icon_provider_ooredoo,
                                )
                            }

                            "GNL" -> {
                                it?.providerImageDrawableIdList = arrayListOf(
                                    R.drawable.icon_provider_tiktok,
                                    R.drawable.icon_provider_facebook,
                                    R.drawable.icon_provider_messenger,
                                    R.drawable.icon_provider_tagged,
                                )
                            }

                            "H" -> {
                                it?.providerImageDrawableIdList = arrayListOf(
                                    R.drawable.icon_provider_h2,
                                )
                            }

                            "E" -> {
                                it?.providerImageDrawableIdList = arrayListOf(
                                    R.drawable.icon_provider_efootball,
                                )
                            }
                        }
                        it
                    }
                )
            }

            else -> {     // update package
                o as Unit
                // rankId comes from packageMessage, which is set only when a rank with a non-null
                // rankId was selected in branch 1.
                val request = UpdatePackageParam().apply { rankId = owner.packageMessage.k() }
                owner.viewState.f(ViewState.DISPLAY_LOADING)
                owner.observe(
                    ConfigHolder.create(PackageApi::class.java, 60L).updatePackage(request),
                    CyraDexCallback(3, owner, request),
                    ErrorHandler2(owner, 0),
                )
            }
        }
    }
}
