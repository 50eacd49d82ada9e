/*
 * Shows a pull-to-refresh list of UserList entries backed by UserListViewModel2. The adapter is
 * kept in a behavior subject that the consumer classes read through adapter.value. onViewCreated
 * feeds fragment subjects and adapter clicks into the view model through UserSelectConsumer kinds
 * 0 to 2 and RefreshConsumer kind 3. It then observes the view model's outputs, sending replaced
 * lists and selection mode to ResultConsumer, and appended pages and selected users to
 * UserListConsumer.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.UserListAdapter
import app.ui4.BaseBindingFragment
import app.ui4.BaseListAdapter
import app.callback.UserListViewModel2
import app.ui.binding.RefreshListBinding
import app.callback.RefreshConsumer
import app.callback.UserSelectConsumer
import app.util.RxViewUtil
import app.widget.ItemClickListener
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottos.server.response.UserList
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserListFragment : BaseBindingFragment<RefreshListBinding>() {

    private val viewModel: UserListViewModel2 by viewModel()

    /**
     * Created with the fragment rather than the view, so the same adapter is reused each time the
     * view is built.
     */
    val adapter = RxViewUtil.behaviorSubject<UserListAdapter>(UserListAdapter())

    override fun inflateBinding(
        viewLayoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): RefreshListBinding {
        val view = viewLayoutInflater.inflate(2131427450, viewGroup, false)
        // The layout root must be a LottieAnimatorSwipeRefreshLayout; any other root fails this
        // cast with a ClassCastException.
        val layout = view as LottieAnimatorSwipeRefreshLayout
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131231574)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(2131231574)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return RefreshListBinding(layout, recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Without splitting, a second finger cannot start a touch on another row while the
            // first is still down.
            recyclerView.isMotionEventSplittingEnabled = false
            recyclerView.adapter = adapter.value
            // The cast requires the adapter to remain a BaseListAdapter<UserList>.
            recyclerView.addOnScrollListener(ItemClickListener(adapter.value as BaseListAdapter<UserList>, dialogSubject))
        }

        bindBaseViewModel(viewModel)
        viewModel.run {
            lifecycleDisposable.onNext(this@UserListFragment.disposeBag)
            // Showing the page and pulling to refresh load page 1; the end of the list loads the next page.
            subscribe(this@UserListFragment.loadingSubject, UserSelectConsumer(this, 1))
            // Adapter clicks go in as kind 0, and empty-state and loading signals both go in as
            // kind 1. dialogSubject, which is also handed to ItemClickListener, goes in as kind 2.
            subscribe(this@UserListFragment.adapter.value!!.clickSubject, UserSelectConsumer(this, 0))
            subscribe(this@UserListFragment.emptySubject, UserSelectConsumer(this, 1))
            subscribe(this@UserListFragment.dialogSubject, UserSelectConsumer(this, 2))
            subscribe(eventSubscribeManager.events, RefreshConsumer(this, 3))
        }
        // UserListConsumer kind 1 opens the rename dialog for the selected user, and kind 0
        // appends bank pages. ResultConsumer kind 0 replaces the whole list, and kind 1 toggles
        // selection mode.
        observe(viewModel.selectedUser, UserListConsumer(this, 1))
        observe(viewModel.filteredUserList, ResultConsumer(this, 0))
        observe(viewModel.bankUserList, UserListConsumer(this, 0))
        observe(viewModel.selectionModeSubject, ResultConsumer(this, 1))
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            // Only becoming visible pushes loadingSubject, which the subscription above passes to
            // UserSelectConsumer kind 1.
            loadingSubject.onNext(Unit)
        }
    }

}
