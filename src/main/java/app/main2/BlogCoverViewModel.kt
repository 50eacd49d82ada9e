/*
 * Runs one blog request and reports its outcome through viewState: DEFAULT in the first callback
 * and ERROR in the second. Each result then goes to the handler named in the class comment. The
 * filter is always an empty string, unlike ArticleListViewModel, so searchQuery plays no part
 * here.
 */
package app.main2

import android.app.Application
import app.device.ActionEventBus
import app.network.api.PackageApi
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.network.ConfigHolder
import app.util.f
import com.evneren.gdlottos.server.response.AllBlogCover
import app.repository.MainRepository

/**
 * Loads the blog covers and tracks the request in viewState; the response goes to
 * app.callback.ResponseHandler 17 (covers) and errors to app.callback.CallbackHandler 17.
 */
class BlogCoverViewModel(
    application: Application,
    val repository: MainRepository,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    val covers = RxViewUtil.createBehaviorSubject<AllBlogCover>()
    val selectedIndex = RxViewUtil.createBehaviorSubject<Int>()

    fun loadCovers() {
        viewState.f(ViewState.LOADING)
        val api = ConfigHolder.create(PackageApi::class.java, 60L)
        // Each callback changes viewState before it calls its handler, so the handler already sees
        // DEFAULT or ERROR.
        request(
            api.getAllBlog(""),
            { onCoversLoaded(); app.callback.ResponseHandler(this, 17)(it) },
            { onError(); app.callback.CallbackHandler(this, 17)(it) }
        )
    }

    private fun onCoversLoaded() {
        viewState.f(ViewState.DEFAULT)
    }

    private fun onError() {
        viewState.f(ViewState.ERROR)
    }
}
