/*
 * Shows a swipe-refresh list of articles and connects its inputs and outputs to
 * ArticleListViewModel. onCreate copies the optional search string and the preloaded article list
 * from the arguments into behavior subjects. onViewCreated sets up the RecyclerView and its
 * adapter, binds those subjects and the inherited loading, empty, error and success subjects to
 * the view model, and observes the view model's bookmarks and selectedArticle streams.
 * setMenuVisibility emits loadingSubject whenever the fragment's menu becomes visible.
 */
package app.article.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.TaggedDelegate
import app.main2.ArticleListViewModel
import app.main2.ArticleResultConsumer
import app.main2.SearchConsumer
import app.ui.ObserverConsumer
import app.ui.adapter.ArticleAdapter
import app.ui.binding.SwipeRecyclerBinding
import app.ui4.BaseBindingFragment
import app.util.ViewBindingUtil
import app.util.createBehaviorSubject
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottos.server.response.Article
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleListFragment : BaseBindingFragment<SwipeRecyclerBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeRecyclerBinding {
        val root = inflater.inflate(R.layout.scr_list_swipe, container, false)
        return SwipeRecyclerBinding(
            root as LottieAnimatorSwipeRefreshLayout,
            ViewBindingUtil.findChildViewById<RecyclerView>(root, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.recyclerView)}")
        )
    }

    private val viewModel: ArticleListViewModel by viewModel()

    /**
     * Filled from the arguments in onCreate, before onViewCreated binds them to the view model; a
     * missing argument key means nothing is emitted into the subject.
     */
    private val stringInput = createBehaviorSubject<String>()
    private val articleListHolder = createBehaviorSubject<ArrayList<Article>>()
    val adapterHolder = createBehaviorSubject<ArticleAdapter>()
    val selectedArticleHolder = createBehaviorSubject<Article>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let { args ->
            args.getString("STRING")?.let(stringInput::onNext)
            // API 33 and later use the class-checked getParcelableArrayList overload; earlier
            // releases use the generic one.
            val list = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelableArrayList("LIST", Article::class.java)
            } else {
                args.getParcelableArrayList<Article>("LIST")
            }
            list?.let(articleListHolder::onNext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = (binding!! as SwipeRecyclerBinding).recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Turning off motion event splitting stops one multi-touch gesture from pressing two rows
        // at once. setHasFixedSize tells RecyclerView that adapter changes do not resize the list
        // view itself.
        recyclerView.isMotionEventSplittingEnabled = false
        recyclerView.setHasFixedSize(true)
        adapterHolder.onNext(ArticleAdapter(TaggedDelegate(this, 13)))
        // The adapter is read back from adapterHolder, so the subject and the RecyclerView hold
        // the same instance.
        recyclerView.adapter = adapterHolder.value
        bindBaseViewModel(viewModel)
        viewModel.lifecycleDisposable.onNext(disposeBag)
        viewModel.bind(stringInput, SearchConsumer(viewModel, 0))
        viewModel.bind(articleListHolder, ArticleResultConsumer(viewModel, 0))
        viewModel.bind(loadingSubject, SearchConsumer(viewModel, 1))
        viewModel.bind(selectedArticleHolder, ArticleResultConsumer(viewModel, 1))
        viewModel.bind(emptySubject, SearchConsumer(viewModel, 2))
        viewModel.bind(errorSubject, ArticleResultConsumer(viewModel, 2))
        viewModel.bind(successSubject, SearchConsumer(viewModel, 3))
        observe(viewModel.bookmarks, ObserverConsumer(this, 27))
        observe(viewModel.selectedArticle, app.ui.CallbackDispatcher(this, 27))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Fires on every show, not just the first, so loadingSubject emits again each time the
        // menu becomes visible.
        if (menuVisible)
            loadingSubject.onNext(Unit)
    }
}
