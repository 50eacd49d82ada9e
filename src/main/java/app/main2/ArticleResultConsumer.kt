/*
 * Routes a value into ArticleListViewModel by kind: 0 stores it as the article list and 1 as
 * selectedArticle; any other kind ignores the value and reloads articles. A wrong type for kind 0
 * or 1 throws ClassCastException.
 */
package app.main2

import com.evneren.gdlottos.server.response.Article
import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
class ArticleResultConsumer(private val target: ArticleListViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                target.articles.f(value as ArrayList<Article>)
            }
            1 -> { target.selectedArticle.f(value as Article) }
            else -> { target.loadArticles() }
        }
    }
}
