package app.callback

import android.app.Application
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.GetPackageInfoCover
import com.evneren.gdlottos.server.response.Package

class PackageViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Compared case-sensitively with each rankKey, and packages is rebuilt from packageInfo.
     */
    val selectedRankKey: s7.a_2<String> = RxViewUtil.createValueSubject()
    val packageInfo: s7.a_2<GetPackageInfoCover?> = RxViewUtil.createValueSubject()
    val packages: s7.a_2<ArrayList<Package?>?> = RxViewUtil.createValueSubject()
}
