/*
 * Shows one Article from the fragment arguments as a cancelable dialog screen with a banner image,
 * title, subtitle and body text. createBinding inflates the layout and checks that each required
 * view exists. onCreate puts the article into articleHolder, and onViewCreated then copies it into
 * the views; this relies on onCreate running before onViewCreated in the fragment lifecycle.
 * onResume reapplies the dialog size each time the screen comes back to the foreground.
 */
package app.article.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.LoadingFragment
import app.ui4.BaseScreenFragment
import app.util.ViewBindingUtil
import app.util.createBehaviorSubject
import app.util.setDialogSize
import app.util.setVisibleIf
import app.util.toHtmlSpanned
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.Article
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class ArticleDetailFragment : BaseScreenFragment<LoadingFragment>() {

    /**
     * Holds the article read from the arguments. It has no value when no usable article was
     * passed, and in that case onViewCreated leaves the views as the layout defines them.
     */
    private val articleHolder = createBehaviorSubject<Article>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingFragment {
        isCancelable = true
        val root = inflater.inflate(R.layout.scr_article_detail, container, false)
        // Each lookup throws with the view's resource name, so a layout that lacks one of these
        // IDs fails at inflation rather than later as a null view.
        val ivBanner = ViewBindingUtil.findChildViewById<SimpleDraweeView>(root, R.id.ivBanner)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivBanner)}")
        val tvContent = ViewBindingUtil.findChildViewById<MaterialTextView>(root, R.id.tvContent)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvContent)}")
        val tvSubTitle = ViewBindingUtil.findChildViewById<MaterialTextView>(root, R.id.tvSubTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvSubTitle)}")
        val tvTitle = ViewBindingUtil.findChildViewById<MaterialTextView>(root, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvTitle)}")
        // The layout root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        return LoadingFragment(root as LinearLayout, ivBanner, tvContent, tvSubTitle, tvTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let { args ->
            val article = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("OBJECT", Article::class.java)
            } else {
                args.getParcelable<Parcelable>("OBJECT") as? Article
            }
            article?.let(articleHolder::onNext)
        }
    }

    override fun onResume() {
        super.onResume()
        setDialogSize(90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!! as LoadingFragment) {
            val tvContent = tvContent
            val tvSubTitle = tvSubTitle
            val tvTitle = tvTitle
            // With no article stored, this block is skipped and no text, image or visibility is
            // set.
            articleHolder.value?.let { article ->
                ivBanner.setImageURI(article.banner?.mobile)
                tvTitle.text = article.title
                tvSubTitle.text = article.description?.toHtmlSpanned()
                tvContent.text = article.content?.toHtmlSpanned()
                tvTitle.setVisibleIf(article.title?.isNotEmpty(), false)
                tvSubTitle.setVisibleIf(article.description?.isNotEmpty(), false)
                tvContent.setVisibleIf(article.content?.isNotEmpty(), false)
            }
        }
    }
}
