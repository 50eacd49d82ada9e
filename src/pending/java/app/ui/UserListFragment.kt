package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapter.UserListAdapter
import app.ui4.BaseBindingFragment
import app.base.BaseCustomAdapter
import app.callback.UserListViewModel2
import app.ui.binding.RefreshListBinding
import app.userlist.UserListInput
import app.util.RxViewUtil
import app.widget.ItemClickListener
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottos.server.response.UserList
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserListFragment : BaseBindingFragment() {

    private val viewModel: UserListViewModel2 by viewModel()

    /**
     * Consumers read the adapter through this subject's value and do nothing while it is null.
     */
    val adapter = RxViewUtil.behaviorSubject(UserListAdapter())

    override fun inflateBinding(
        viewLayoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding {
        val view = viewLayoutInflater.inflate(2131427450, viewGroup, false)
        // The root must be this layout type, or the cast throws before the child lookup runs.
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
        (binding!! as RefreshListBinding).run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Keeps a multi-touch gesture on the first touched row, so two rows cannot be pressed
            // at once.
            recyclerView.isMotionEventSplittingEnabled = false
            recyclerView.adapter = adapter.value
            // The cast requires the adapter to remain a BaseCustomAdapter<UserList>.
            recyclerView.h(ItemClickListener(adapter.value as BaseCustomAdapter<UserList>, dialogSubject))
        }

        bindViewModel(viewModel)
        viewModel.run {
            UserListInput(this@UserListFragment)
            screenStateSubject.onNext(this@UserListFragment.screenState())
            subscribe(this@UserListFragment.loadingSubject) { refresh() }
            // This throws if the adapter subject holds null at this point.
            subscribe(this@UserListFragment.adapter.value!!.clickSubject) { userSelect() }
            subscribe(this@UserListFragment.errorSubject) { refresh() }
            subscribe(this@UserListFragment.successSubject) { userSelect() }
            subscribe(this@UserListFragment.emptyStateSubject) { refresh() }
            subscribe(this@UserListFragment.dialogSubject) { userSelect() }
            subscribe(eventManager.refreshSubject) { refresh() }
        }
        // The kind argument picks the branch. UserListConsumer 1 opens the rename dialog and 0
        // appends. ResultConsumer 0 replaces the list and 1 sets selection mode.
        bindSubject(viewModel.selectedUser, UserListConsumer(this, 1))
        bindSubject(viewModel.filteredUserList, ResultConsumer(this, 0))
        bindSubject(viewModel.bankUserList, UserListConsumer(this, 0))
        bindSubject(viewModel.selectionModeSubject, ResultConsumer(this, 1))
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            loadingSubject.onNext(Unit)
        }
    }

}
