/*
 * Requests articles from PackageApi.getAllBlog, using the current searchQuery as the filter, and
 * mirrors the request's progress in viewState. The first request callback sets DEFAULT and then
 * hands the result to CallbackHandler 18. The second sets ERROR and then hands it to
 * ResponseHandler 18. The consumers in this package read and write the four subjects.
 */
package app.main2

import android.app.Application
import app.network.api.PackageApi
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.network.ConfigHolder
import app.util.f
import app.util.k
import com.evneren.gdlottos.server.response.Article
import app.repository.MainRepository

class ArticleListViewModel(
    application: Application,
    val repository: MainRepository,
) : BaseViewModel(application) {

    val searchQuery = RxViewUtil.createBehaviorSubject<String>()
    val articles = RxViewUtil.createBehaviorSubject<ArrayList<Article>>()
    val bookmarks = RxViewUtil.createBehaviorSubject<ArrayList<Article>>()
    val selectedArticle = RxViewUtil.createBehaviorSubject<Article>()

    fun loadArticles() {
        viewState.f(ViewState.LOADING)
        // Set the query before calling this method, as SearchConsumer action 0 does.
        val titleFilter = searchQuery.k()
        val api = ConfigHolder.create(PackageApi::class.java, 60L)
        request(
            api.getAllBlog(titleFilter),
            { onArticlesLoaded(); app.callback.CallbackHandler(this, 18)(it) },
            { onArticleError(); app.callback.ResponseHandler(this, 18)(it) }
        )
    }

    private fun onArticlesLoaded() {
        viewState.f(ViewState.DEFAULT)
    }

    private fun onArticleError() {
        viewState.f(ViewState.ERROR)
    }
}
