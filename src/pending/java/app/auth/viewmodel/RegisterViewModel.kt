/*
 * Declares a BaseViewModel subclass whose only work is an init block that calls RxViewUtil
 * factories: twenty-eight behavior subject calls, two of them given an empty-string default, then
 * seven publish subjects typed Any. It declares no fields, methods or overrides, so anything a
 * screen reads from it comes from BaseViewModel. The register handlers in this package are built
 * against RegisterViewModel2 instead.
 */
package app.auth.viewmodel

import android.app.Application
import app.ui4.BaseViewModel
import app.util.RxViewUtil

class RegisterViewModel(application: Application) : BaseViewModel(application) {

    init {
        // The created subjects are not kept
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        // This call and the one two lines down use the variant that takes a starting value; the
        // others are made without one.
        RxViewUtil.createBehaviorSubjectWithDefault("")
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubjectWithDefault("")
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createBehaviorSubject()
        RxViewUtil.createPublishSubject<Any>()
        RxViewUtil.createPublishSubject<Any>()
        RxViewUtil.createPublishSubject<Any>()
        RxViewUtil.createPublishSubject<Any>()
        RxViewUtil.createPublishSubject<Any>()
        RxViewUtil.createPublishSubject<Any>()
        RxViewUtil.createPublishSubject<Any>()
    }
}
