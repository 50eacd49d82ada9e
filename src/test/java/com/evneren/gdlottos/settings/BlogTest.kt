/*
 * Drives the blog screen: the category tabs, the article lists on the first and third pager pages,
 * a tag chip that moves the pager to its category, and the detail dialog opened from an article
 * row. Pages are found by the tags ViewPager2's FragmentStateAdapter gives its fragments. Each
 * RecyclerView is measured and laid out by hand before its rows are read.
 */
package com.evneren.gdlottos.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.article.ui.ArticleDetailFragment
import app.article.ui.ArticleListFragment
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.AppTestSupport.waitFor
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The blog: category tabs from all-blog, each page's articles, a category chip, the detail dialog. */
@RunWith(RobolectricTestRunner::class)
class BlogTest {
    /**
     * Reads AppTestSupport.server when each test instance is built, before the screen is created.
     */
    init { AppTestSupport.server }

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Answers null while the page has no view or no bound rows, so waitFor keeps waiting;
     * otherwise it answers the titles in row order.
     */
    private fun titles(page: ArticleListFragment): List<String>? {
        val list = page.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.blogTitleTextView).text.toString() }.takeIf { it.isNotEmpty() }
    }

    /**
     * FragmentStateAdapter tags each page f plus its item id, which equals the position unless the
     * adapter overrides getItemId.
     */
    private fun page(blog: BlogActivity, index: Int): ArticleListFragment? =
        blog.supportFragmentManager.findFragmentByTag("f$index") as ArticleListFragment?

    @Test
    fun tabsArticlesCategoriesAndDetail() {
        val blog = Robolectric.buildActivity(BlogActivity::class.java).setup().get()
        val tabs = blog.findViewById<TabLayout>(R.id.referralTabLayout)
        // Tab labels live in each tab's custom view, not in the tab text; the block answers null
        // until the tabs exist.
        val labels = waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.nameTxt).text.toString() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("All", "Guides", "News"), labels)

        val all = waitFor { page(blog, 0) }
        // The All page lists every article, which gives two titles.
        assertEquals(listOf("How to read a 4D result", "3 pm draws are here"), waitFor { titles(all) })

        // Moving to index 2 makes the pager create the News page, tagged f2.
        blog.findViewById<ViewPager2>(R.id.announcementViewPager).currentItem = 2
        val news = waitFor { page(blog, 2) }
        // The size check waits until the News page shows exactly one row.
        assertEquals(listOf("3 pm draws are here"), waitFor { titles(news)?.takeIf { it.size == 1 } })

        // The first article's "Guides" chip shows the Guides tab.
        val row = all.view!!.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        val chips = row.findViewById<RecyclerView>(R.id.tagRecyclerView)
        // The chip list is laid out in a 400-tall box so its first chip exists before it is
        // clicked.
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        chips.layout(0, 0, 1080, 400)
        chips.getChildAt(0).performClick()
        // Index 1 is the Guides tab.
        assertEquals(1, waitFor { blog.findViewById<ViewPager2>(R.id.announcementViewPager).currentItem.takeIf { it == 1 } })

        row.performClick()
        // The detail opens as a child fragment of the All page, not of the activity.
        val detail = waitFor { all.childFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>().firstOrNull()?.view }
        assertEquals("How to read a 4D result", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        // trim drops whitespace around the content before the comparison.
        assertEquals("Each draw gives 23 winning numbers.", detail.findViewById<TextView>(R.id.tvContent).text.toString().trim())
    }
}
