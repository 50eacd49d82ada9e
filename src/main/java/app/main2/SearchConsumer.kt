/*
 * Drives the article search. Action 0 stores the typed text. Action 1 reloads when the query is
 * non-empty, and otherwise copies a valid articles list into bookmarks. Every other action
 * reloads.
 */
package app.main2

import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
class SearchConsumer(private val api: ArticleListViewModel, private val action: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (action) {
            0 -> { api.searchQuery.f(value as String) }
            1 -> {
                val query = api.searchQuery
                val chip = api.articles
                if (!query.k().isNullOrEmpty()) api.loadArticles()
                else if (api.isListValid(chip.k())) chip.k()?.apply { api.bookmarks.f(this) }
            }
            2 -> { api.loadArticles() }
            else -> { api.loadArticles() }
        }
    }
}
