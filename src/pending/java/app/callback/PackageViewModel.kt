/*
 * Holds the package screen's state in three RxJava BehaviorSubjects, so any subscriber immediately
 * gets the latest value and every later one. Nothing in this class links the subjects to each
 * other.
 */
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
    val selectedRankKey: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createValueSubject()
    /**
     * Declared nullable, so readers of the current value must null-check it.
     */
    val packageInfo: io.reactivex.rxjava3.subjects.BehaviorSubject<GetPackageInfoCover?> = RxViewUtil.createValueSubject()
    /**
     * Both the list and its elements are nullable, so consumers must handle a missing list and
     * null entries.
     */
    val packages: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<Package?>?> = RxViewUtil.createValueSubject()
}
