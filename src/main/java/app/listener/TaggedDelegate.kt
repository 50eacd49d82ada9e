package app.listener

import app.article.ui.ArticleListFragment
import com.evneren.gdlottos.server.response.Article

/**
 * Shared listener object; [kind] selects what it acts for and [target] is the object it works on.
 * Kind 13: the article tapped in ArticleListFragment's list becomes its selected article.
 */
class TaggedDelegate constructor(val target: Any?, val kind: Int) : app.util.DateSelectedListener {

    fun onItemClicked(item: Any?) {
        when (kind) {
            13 -> (target as ArticleListFragment).selectedArticleHolder.onNext(item as Article)
        }
    }

    /** Kind 17: the date picked on HistoryFragment's second date field, as yyyy-MM-dd. */
    override fun onDateSelected(time: Long) {
        when (kind) {
            17 -> (target as wallet.history.HistoryFragment).searchSubject.onNext(app.util.DateFormatUtil.formatDate(time, "yyyy-MM-dd"))
        }
    }
}
