/*
 * Keeps the package screen in step with the stored package info. Any kind other than 0 stores an
 * incoming GetPackageInfoCover in packageInfo. Kind 0 ignores its argument and rebuilds packages
 * from packageInfo for the rank matching selectedRankKey. So packageInfo must already hold a value
 * for kind 0 to publish anything but an empty list.
 */
package app.callback

import app.main2.PackageViewModel
import app.util.f
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.GetPackageInfoCover
import com.evneren.gdlottos.server.response.Package

class PackageInfoConsumer(private val viewModel: PackageViewModel, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val info = viewModel.packageInfo.k()
                // Last rank whose key matches the selected one, else the first rank
                var index = 0
                // Example: with rank keys A, B, A and A selected, index ends as 2; with no match,
                // index stays 0.
                info?.rankList?.forEachIndexed { i, rank ->
                    if (rank?.rankKey.equals(viewModel.selectedRankKey.k(), false)) {
                        index = i
                    }
                }
                val list = ArrayList<Package?>()
                // An empty rankList or a missing packageData yields an empty package list.
                val packages = (viewModel.packageInfo.k()?.rankList?.getOrNull(index)?.packageData as? ArrayList<Package?>) ?: ArrayList<Package?>()
                // Packages with ids MPTSBKW, GNL, H or E get a fixed provider icon list. Other ids
                // keep whatever list they had, and null entries are still added, so the order
                // follows packageData.
                packages.forEach { data ->
                    when (data?.id) {
                        "MPTSBKW" -> { data?.providerImageDrawableIdList = arrayListOf(R.drawable.icon_provider_mpt, R.drawable.icon_provider_tsb, R.drawable.icon_provider_bkw, R.drawable.icon_provider_myanma_posts_and_telecommunications, R.drawable.icon_provider_telenor, R.drawable.icon_provider_atom, R.drawable.icon_provider_ooredoo) }
                        "GNL" -> { data?.providerImageDrawableIdList = arrayListOf(R.drawable.icon_provider_tiktok, R.drawable.icon_provider_facebook, R.drawable.icon_provider_messenger, R.drawable.icon_provider_tagged) }
                        "H" -> { data?.providerImageDrawableIdList = arrayListOf(R.drawable.icon_provider_h2) }
                        "E" -> { data?.providerImageDrawableIdList = arrayListOf(R.drawable.icon_provider_efootball) }
                    }
                    list.add(data)
                }
                viewModel.packages.f(list)
            }
            else -> {
                val info = o as GetPackageInfoCover
                viewModel.packageInfo.f(info)
            }
        }
    }
}
