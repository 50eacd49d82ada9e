package app.callback

import com.evneren.gdlottos.server.response.GetPackageInfoCover
import com.evneren.gdlottos.server.response.Package

class PackageInfoConsumer(private val viewModel: PackageViewModel, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val info = viewModel.packageInfo.k()
                // Last rank whose key matches the selected one, else the first rank
                var index = 0
                // There is no break, so the last case-sensitive match wins. If nothing matches,
                // index stays 0.
                info?.rankList?.forEachIndexed { i, rank ->
                    if (rank?.rankKey.equals(viewModel.selectedRankKey.k(), false)) {
                        index = i
                    }
                }
                val list = ArrayList<Package?>()
                // The cast is not nullable, so this throws on an empty rankList or a missing
                // packageData.
                val packages = viewModel.packageInfo.k()?.rankList?.get(index)?.packageData as ArrayList<Package?>
                // Ids not listed keep their existing drawable list. Every entry, null included, is
                // copied in order.
                packages.forEach { data ->
                    when (data?.id) {
                        "MPTSBKW" -> { data?.providerImageDrawableIdList = arrayListOf(2131165624, 2131165650, 2131165689, 2131165671, 2131165673, 2131165672, 2131165680) }
                        "GNL" -> { data?.providerImageDrawableIdList = arrayListOf(2131165546, 2131165618, 2131165644, 2131165702) }
                        "H" -> { data?.providerImageDrawableIdList = arrayListOf(2131165543) }
                        "E" -> { data?.providerImageDrawableIdList = arrayListOf(2131165463) }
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
